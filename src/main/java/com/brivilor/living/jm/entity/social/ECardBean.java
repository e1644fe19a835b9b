/*
 * Holds one electronic-card entry as mutable string properties, read and written through matching
 * getters and setters, with no logic beyond storage. Per the field notes, the same shape carries
 * either a card or a dynamic post, told apart by UCK013, with a media address in UCE326. Nothing
 * here checks that the fields that are filled in agree with that choice.
 */
package com.brivilor.living.jm.entity.social;

/**
 * Describe: 融客通电子名片
 */
public class ECardBean {
     
	/**
	 * 产品编号
	 */
	private String UCE320;
	/**
	 * 名片类别
	 */
	private String UCE321;
	/**
	 * 业务ID
	 */
	private String UCE322;
	/**
	 * 单位ID
	 */
	private String UCE323;
	/**
	 * 单位代码
	 */
	private String AAB004;
	/**
	 * 所属地区
	 */
	private String AAB092;
	/**
	 * 名片内容
	 */
	private String AAE004;
	/**
	 * 内容类型
	 */
	private String AAE005;
	/**
	 * 附加类型
	 */
	private String AAE006;
	
	/**
	 * 内容ID
	 */
	private String UCE324;
	/**
	 * 动态类型
	 */
	private String UCE325;
	/**
	 * 媒体内容地址
	 */
	private String UCE326;
	/**
	 * 名片编号
	 */
	private String UCE330;
	/**
	 * 更新时间
	 */
	private String UCK022;
	/**
	 * 评论数量
	 */
	private String UCK012;
	/**
	 * 0(名片） 1（动态）
	 */
	private String UCK013;
	/**
	 * 续交次数
	 */
	private String AAB301;
	/**
	 * 续交次数描述
	 */
	private String AAB301REMARK;
	
	
	
	
	
	public String getUCE320() {
		return UCE320;
	}
	public void setUCE320(String uCE320) {
		UCE320 = uCE320;
	}
	public String getUCE321() {
		return UCE321;
	}
	public void setUCE321(String uCE321) {
		UCE321 = uCE321;
	}
	public String getUCE322() {
		return UCE322;
	}
	public void setUCE322(String uCE322) {
		UCE322 = uCE322;
	}
	public String getUCE330() {
		return UCE330;
	}
	public void setUCE330(String uCE330) {
		UCE330 = uCE330;
	}
	public String getUCE323() {
		return UCE323;
	}
	public void setUCE323(String uCE323) {
		UCE323 = uCE323;
	}
	public String getAAB004() {
		return AAB004;
	}
	public void setAAB004(String aAB004) {
		AAB004 = aAB004;
	}
	public String getAAB092() {
		return AAB092;
	}
	public void setAAB092(String aAB092) {
		AAB092 = aAB092;
	}
	public String getAAE004() {
		return AAE004;
	}
	public void setAAE004(String aAE004) {
		AAE004 = aAE004;
	}
	public String getAAE005() {
		return AAE005;
	}
	public void setAAE005(String aAE005) {
		AAE005 = aAE005;
	}
	/**
	 * UCK022 stores the update time as raw text, with no parsing or format check.
	 */
	public String getUCK022() {
		return UCK022;
	}
	public void setUCK022(String uCK022) {
		UCK022 = uCK022;
	}
	/**
	 * AAB301 and its REMARK text are stored separately; updating one leaves the other unchanged.
	 */
	public String getAAB301() {
		return AAB301;
	}
	public void setAAB301(String aAB301) {
		AAB301 = aAB301;
	}
	public String getAAB301REMARK() {
		return AAB301REMARK;
	}
	public void setAAB301REMARK(String aAB301REMARK) {
		AAB301REMARK = aAB301REMARK;
	}	
	public String getAAE006() {
		return AAE006;
	}
	public void setAAE006(String aAE006) {
		AAE006 = aAE006;
	}
	public String getUCE324() {
		return UCE324;
	}
	public void setUCE324(String uCE324) {
		UCE324 = uCE324;
	}
	public String getUCE325() {
		return UCE325;
	}
	public void setUCE325(String uCE325) {
		UCE325 = uCE325;
	}
	public String getUCE326() {
		return UCE326;
	}
	public void setUCE326(String uCE326) {
		UCE326 = uCE326;
	}
	/**
	 * UCK012 is a count held as a string. Callers must parse it before doing arithmetic, and it is
	 * null if it was never set.
	 */
	public String getUCK012() {
		return UCK012;
	}
	public void setUCK012(String uCK012) {
		UCK012 = uCK012;
	}
	/**
	 * UCK013 is documented as 0 for a card and 1 for a dynamic, kept as text; any other string, or
	 * null, passes through unchanged.
	 */
	public String getUCK013() {
		return UCK013;
	}
	public void setUCK013(String uCK013) {
		UCK013 = uCK013;
	}
	
	
	
}
