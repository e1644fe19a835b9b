/*
 * Holds one message record as mutable string properties. These cover sender and receiver ids, type
 * and status codes, the receive time, the receiver's mute state and a delete flag, along with
 * fields for the person, the organisation, the administrator and the invited member. Each property
 * has a getter and setter that store and return the value unchanged, so every field is null until
 * set, and no code keeps coded fields in step with their REMARK text. The accessors for UCF020 and
 * for the person and organisation fields come before the rest, but declaration order has no effect
 * on behaviour.
 */
package com.brivilor.living.jm.entity.social;

/**
 * Describe: 消息内容实体类
 */
public class MessageBean {
	
	/**
	 * 接收人编号
	 */
	private String UCF021;
	
	/**
	 * 发送人编号
	 */
	private String UCF022;
	/**
	 * 消息类型
	 */
	private String UCF023;
	/**
	 * 消息状态
	 */
	private String UCF024;
	/**
	 * 接收时间
	 */
	private String UCF025;
	/**
	 * 接收时间描述
	 */
	private String UCF025REMARK;
	/**
	 * 接收方屏蔽状态
	 */
	private String UCF026;
	/**
	 * 接收方屏蔽状态描述
	 */
	private String UCF026REMARK;
	/**
	 * 是否删除(0.否1.是)
	 */
	private String UCF006;
	/**
	 * 融客通消息编号
	 */
	private String UCF027;
	
	/**
	 * 消息主键
	 */
	private String UCF020;
	
	/**
	 * 接收人编号
	 */
	private String AAC001;
	
	/**
	 * 接收人姓名
	 */
	private String AAC003;
	
	/**
	 * 个人用户一卡通账号
	 */
	private String AAC186;
	
	
	/**
	 * 单位登记号
	 */
	private String AAB001;
	
	/**
	 * 企业名称
	 */
	private String AAB004;
	/**
	 * 管理员单位类别
	 */
	private String UCE385_GL;
	/**
	 * 管理员单位代码
	 */
	private String AAB004_GL;
	
	/**
	 * 单位登记类别
	 */
	private String UCK012;
	
	//来源于融客通成员表
		
	/**
	 * 被邀请人单位类别
	 */
	private String UCE385_CJ;
	
	/**
	 * 被邀请人单位代码 
	 */
	private String AAB004_CJ;
	
	/**
	 * 被邀请人身份
	 */
	private String UCE309_CJ;
	
	/**
	 * 被邀请人编号
	 */
	private String AAC003_CJ;
	

	/**
	 * Per its note, UCF020 is the message key; nothing here enforces that it is unique or
	 * non-null.
	 */
	public String getUCF020() {
		return UCF020;
	}
	/**
	 * AAC001 and UCF021 are both labelled as the receiver's number, but they are separate fields,
	 * and setting one leaves the other unchanged.
	 */
	public String getAAC001() {
		return AAC001;
	}

	public String getAAC003() {
		return AAC003;
	}

	public String getAAC186() {
		return AAC186;
	}

	public String getAAB001() {
		return AAB001;
	}

	public String getAAB004() {
		return AAB004;
	}

	
	
	public void setUCF020(String uCF020) {
		UCF020 = uCF020;
	}
	public void setAAC001(String aAC001) {
		AAC001 = aAC001;
	}
	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}
	public void setAAC186(String aAC186) {
		AAC186 = aAC186;
	}
	public void setAAB001(String aAB001) {
		AAB001 = aAB001;
	}
	public void setAAB004(String aAB004) {
		AAB004 = aAB004;
	}	
	public String getUCF021() {
		return UCF021;
	}
	public void setUCF021(String uCF021) {
		UCF021 = uCF021;
	}
	public String getUCF022() {
		return UCF022;
	}
	public void setUCF022(String uCF022) {
		UCF022 = uCF022;
	}
	public String getUCF023() {
		return UCF023;
	}
	public void setUCF023(String uCF023) {
		UCF023 = uCF023;
	}
	public String getUCF024() {
		return UCF024;
	}
	public void setUCF024(String uCF024) {
		UCF024 = uCF024;
	}
	public String getUCF025() {
		return UCF025;
	}
	public void setUCF025(String uCF025) {
		UCF025 = uCF025;
	}
	public String getUCF025REMARK() {
		return UCF025REMARK;
	}
	public void setUCF025REMARK(String uCF025REMARK) {
		UCF025REMARK = uCF025REMARK;
	}
	public String getUCF026() {
		return UCF026;
	}
	public void setUCF026(String uCF026) {
		UCF026 = uCF026;
	}
	public String getUCF026REMARK() {
		return UCF026REMARK;
	}
	public void setUCF026REMARK(String uCF026REMARK) {
		UCF026REMARK = uCF026REMARK;
	}
	/**
	 * UCF006 is documented as 0 for not deleted and 1 for deleted. It is a String, so checks must
	 * compare text such as "1" rather than numbers.
	 */
	public String getUCF006() {
		return UCF006;
	}
	public void setUCF006(String uCF006) {
		UCF006 = uCF006;
	}
	public String getUCF027() {
		return UCF027;
	}
	public void setUCF027(String uCF027) {
		UCF027 = uCF027;
	}
	public String getUCE385_GL() {
		return UCE385_GL;
	}
	public void setUCE385_GL(String uCE385_GL) {
		UCE385_GL = uCE385_GL;
	}
	public String getAAB004_GL() {
		return AAB004_GL;
	}
	public void setAAB004_GL(String aAB004_GL) {
		AAB004_GL = aAB004_GL;
	}
	public String getUCK012() {
		return UCK012;
	}
	public void setUCK012(String uCK012) {
		UCK012 = uCK012;
	}
	/**
	 * The four _CJ fields describe the invited member and are independent of the sender and
	 * receiver fields.
	 */
	public String getUCE309_CJ() {
		return UCE309_CJ;
	}
	public void setUCE309_CJ(String uCE309_CJ) {
		UCE309_CJ = uCE309_CJ;
	}
	public String getAAC003_CJ() {
		return AAC003_CJ;
	}
	public void setAAC003_CJ(String aAC003_CJ) {
		AAC003_CJ = aAC003_CJ;
	}
	public String getUCE385_CJ() {
		return UCE385_CJ;
	}
	public void setUCE385_CJ(String uCE385_CJ) {
		UCE385_CJ = uCE385_CJ;
	}
	public String getAAB004_CJ() {
		return AAB004_CJ;
	}
	public void setAAB004_CJ(String aAB004_CJ) {
		AAB004_CJ = aAB004_CJ;
	}
	
	
	
	
}
