/*
 * Represents one comment row in an expandable list built on the BaseRecyclerViewAdapterHelper
 * library. As an AbstractExpandableItem of CommentBean it can hold child comments of the same
 * type, and as a MultiItemEntity it reports an item type that selects its layout. setItemType
 * writes the same number into both itemType and level, so a comment's view type and nesting depth
 * start out equal; only setLevel can make them differ afterwards. The other fields are plain
 * strings about the commenter, the comment and its parent, plus paging flags for loading replies.
 */
package com.brivilor.living.jm.entity.social;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Describe: 评论内容bean实体类
 */
public class CommentBean extends AbstractExpandableItem<CommentBean> implements MultiItemEntity {
	
	/**
	 * 评论人编号
	 */
	private String AAC001;
	/**
	 * 评论人姓名
	 */
	private String AAC003;
	/**
	 * 评论人头像
	 */
	private String AAC186;
	/**
	 * 用户分类电话ID
	 */
	private String UPK001;
	/**
	 * 机构编号
	 */
	private String AAB001;
	/**
	 * 单位代码
	 */
	private String AAB004;
	/**
	 * 单位类别
	 */
	private String UCE385;
	/**
	 * 企业性质
	 */
	private String AAB004_JG;
	/**
	 * 顺序号
	 */
	private String UCF041;
	/**
	 * 评论类型
	 */
	private String UCF046;
	/**
	 * 样式
	 */
	private String UCF037;
	/**
	 * 样式描述
	 */
	private String UCF037REMARK ;
	/**
	 * 有效期
	 */
	private String UCF038;
	/**
	 * 有效期描述
	 */
	private String UCF038REMARK;
	
	/**
	 * UCF040 融客通动态_评论编号
	 */
	private String UCF040;
	
	/**
	 * 父节点
	 */
	private String UCF058;
	/**
	 * 被回复内容
	 */
	private UCF058Bean ucf058Bean;
	/**
	 * 是否有回复
	 */
	private int HF;

	/**
	 * itemType is 0 until setItemType runs; getItemType returns it so the adapter can look up the
	 * view type.
	 */
	private int itemType;
	
	/**
	 * replyPage starts at 1, so the first page of replies asked for is page 1; isLoadEnd and
	 * isLastIndex are false until set.
	 */
	private int replyPage = 1;
	private int level;
	private boolean isLoadEnd;
	private boolean isLastIndex; //子评论最后一项
	
	
	@Override
	public int getItemType() {
		return itemType;
	}
	/**
	 * Use this rather than setLevel alone when building items, because it keeps level equal to
	 * itemType: setItemType(1) gives getItemType() == 1 and getLevel() == 1, while a later
	 * setLevel(2) leaves itemType at 1.
	 */
	public void setItemType(int itemType) {
		this.itemType = itemType;
		this.level =itemType;
	}
	
	/**
	 * The expandable adapter reads this depth. It holds whatever setItemType or setLevel wrote
	 * last, and 0 by default.
	 */
	@Override
	public int getLevel() {
		return level;
	}

	public String getUCF040() {
		return UCF040;
	}
	public void setUCF040(String uCF040) {
		UCF040 = uCF040;
	}
	public String getAAC001() {
		return AAC001;
	}
	public void setAAC001(String aAC001) {
		AAC001 = aAC001;
	}
	public String getAAC003() {
		return AAC003;
	}
	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}
	public String getAAC186() {
		return AAC186;
	}
	public void setAAC186(String aAC186) {
		AAC186 = aAC186;
	}
	public String getUPK001() {
		return UPK001;
	}
	public void setUPK001(String uPK001) {
		UPK001 = uPK001;
	}
	public String getAAB001() {
		return AAB001;
	}
	public void setAAB001(String aAB001) {
		AAB001 = aAB001;
	}
	public String getAAB004() {
		return AAB004;
	}
	public void setAAB004(String aAB004) {
		AAB004 = aAB004;
	}
	public String getUCE385() {
		return UCE385;
	}
	public void setUCE385(String uCE385) {
		UCE385 = uCE385;
	}
	public String getAAB004_JG() {
		return AAB004_JG;
	}
	public void setAAB004_JG(String aAB004_JG) {
		AAB004_JG = aAB004_JG;
	}
	public String getUCF041() {
		return UCF041;
	}
	public void setUCF041(String uCF041) {
		UCF041 = uCF041;
	}
	public String getUCF046() {
		return UCF046;
	}
	public void setUCF046(String uCF046) {
		UCF046 = uCF046;
	}
	public String getUCF037() {
		return UCF037;
	}
	public void setUCF037(String uCF037) {
		UCF037 = uCF037;
	}
	public String getUCF037REMARK() {
		return UCF037REMARK;
	}
	public void setUCF037REMARK(String uCF037REMARK) {
		UCF037REMARK = uCF037REMARK;
	}
	public String getUCF038() {
		return UCF038;
	}
	public void setUCF038(String uCF038) {
		UCF038 = uCF038;
	}
	public String getUCF038REMARK() {
		return UCF038REMARK;
	}
	public void setUCF038REMARK(String uCF038REMARK) {
		UCF038REMARK = uCF038REMARK;
	}
	public String getUCF058() {
		return UCF058;
	}
	public void setUCF058(String uCF058) {
		UCF058 = uCF058;
	}	
	public UCF058Bean getUcf058Bean() {
		return ucf058Bean;
	}
	public void setUcf058Bean(UCF058Bean ucf058Bean) {
		this.ucf058Bean = ucf058Bean;
	}
	public int getHF() {
		return HF;
	}
	public void setHF(int hF) {
		HF = hF;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	public int getReplyPage() {
		return replyPage;
	}
	public void setReplyPage(int replyPage) {
		this.replyPage = replyPage;
	}
	public boolean isLoadEnd() {
		return isLoadEnd;
	}
	public void setLoadEnd(boolean isLoadEnd) {
		this.isLoadEnd = isLoadEnd;
	}
	public boolean isLastIndex() {
		return isLastIndex;
	}
	public void setLastIndex(boolean isLastIndex) {
		this.isLastIndex = isLastIndex;
	}	
	
	
	
}
