/*
 * Holds one piece of message or post content as mutable strings: body text, creation time text,
 * parent id, content key, sequence and style codes, and the poster's person and organisation
 * fields. Every accessor stores and returns its value unchanged, so each field is null until its
 * setter runs.
 */
package com.brivilor.living.jm.entity.social;

/**
 * Describe: 消息内容实体类
 */
public class MessageContentBean {
     
	/**
	 * 终端来源
	 */
	private String type;
	/**
	 * 正文
	 */
	private String UCF031;
	/**
	 * 创建时间
	 */
	private String UCF042REMARK;
	/**
	 * 父节点
	 */
	private String UCF058;
	/**
	 * 最后回复时间
	 */
	private String UCF046;
	/**
	 * 动态内容主键
	 */
	private String UCF040;
	/**
	 * 顺序号
	 */
	private String UCF041;
	/**
	 * 样式
	 */
	private String UCF043;
	/**
	 * 显示形式
	 */
	private String UCF043_1;
	/**
	 * UPK001 用户分类电话ID
	 */
	private String UPK001;
	/**
	 * AAC186 个人用户一卡通账号
	 */
	private String AAC186;
	//来源于AAC002_ALL
	/**
	 * AAC001_ALL 个人身份证号码
	 */
	private String AAC001;
	
	
	//来源于aab_all
	/**
	 * AAB001_ALL 单位编号
	 */
	private String AAB001;
	
	/**
	 * AAB004_ALL 企业名称
	 */
	private String AAB004;
	
	//来源于ucf006_all
	/**
	 * AAB004 单位代码
	 */
	private String AAB004_JG;
	/**
	 * UCE385 单位类别
	 */
	private String UCE385;
	
	/**
	 * type holds the source terminal as free text; nothing here checks it.
	 */
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public String getUCF040() {
		return UCF040;
	}
	public void setUCF040(String uCF040) {
		UCF040 = uCF040;
	}
	
	/**
	 * The field notes name sources with an _ALL suffix, but the fields and their accessors use the
	 * plain names, such as getAAC001.
	 */
	public String getAAC001() {
		return AAC001;
	}
	public void setAAC001(String aAC001) {
		AAC001 = aAC001;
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
	/**
	 * AAB004_JG and AAB004 are separate fields: per their notes one holds the organisation code
	 * and the other the company name, and setting one leaves the other unchanged.
	 */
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
	/**
	 * UCF043_1 holds the display form and is kept apart from the UCF043 style code; the two are
	 * set separately.
	 */
	public String getUCF043_1() {
		return UCF043_1;
	}
	public void setUCF043_1(String uCF043_1) {
		UCF043_1 = uCF043_1;
	}
	
	public String getUCF043() {
		return UCF043;
	}
	public void setUCF043(String uCF043) {
		UCF043 = uCF043;
	}

	
	public String getUCF031() {
		return UCF031;
	}
	public void setUCF031(String uCF031) {
		UCF031 = uCF031;
	}
	public String getUCF042REMARK() {
		return UCF042REMARK;
	}
	public void setUCF042REMARK(String uCF042REMARK) {
		UCF042REMARK = uCF042REMARK;
	}
	/**
	 * UCF058 refers to a parent node by id only; no parent object is held or checked.
	 */
	public String getUCF058() {
		return UCF058;
	}
	public void setUCF058(String uCF058) {
		UCF058 = uCF058;
	}
	public String getUCF046() {
		return UCF046;
	}
	public void setUCF046(String uCF046) {
		UCF046 = uCF046;
	}
	
	
}
