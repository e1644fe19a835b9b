/*
 * Holds one work-experience record of a person as plain mutable string properties. Each property
 * is read and written through its own getter and setter, with no conversion, validation or
 * defaults. Coded fields such as AAB019, AAB056, AAB022 and ACB215 sit beside a matching REMARK
 * field, so the code and its display text are stored separately, and nothing here keeps them in
 * step. A new instance has every field null until a setter runs.
 */
package com.brivilor.living.jm.entity.resume;

/**
 * Describe: 工作经历bean实体类
 */
public class UserWorkExperienceBean {
	
	
	/**
	 * 人员编号
	 */
	private String AAC001;
	/**
	 * 工作经历ID
	 */
	private String ACC210;
	/**
	 * 公司ID
	 */
	private String AAC0B0;
	/**
	 * 企业性质
	 */
	private String AAB004;
	/**
	 * 所属行业
	 */
	private String AAB019;
	/**
	 * 所属行业描述
	 */
	private String AAB019REMARK;
	/**
	 * 公司规模
	 */
	private String AAB056;
	/**
	 * 公司规模描述
	 */
	private String AAB056REMARK;
	
	/**
	 * 公司公司职能描述
	 */
	private String AAB022REMARK;
	/**
	 * 公司公司职能code
	 */
	private String AAB022;
	/**
	 * 工作职能
	 */
	private String ACB215;
	/**
	 * 工作职能描述
	 */
	private String ACB215REMARK;
	/**
	 * 起始日期
	 */
	private String AAE030;
	/**
	 * 结束日期
	 */
	private String AAE031;
	/**
	 * 是否是现职公司（0.是，1.否）
	 */
	private String ACB217;
	/**
	 * 证明人联系方式
	 */
	private String ACB21A;
	/**
	 * 证明人联系方式描述
	 */
	private String ACB21AREMARK;
	/**
	 * 离职原因
	 */
	private String AAC0B4;
	
	
	
	/**
	 * AAC001 ties the record to a person; like every getter here, it returns the stored reference
	 * unchanged, or null if it was never set.
	 */
	public String getAAC001() {
		return AAC001;
	}
	public void setAAC001(String aAC001) {
		AAC001 = aAC001;
	}
	public String getACC210() {
		return ACC210;
	}
	public void setACC210(String aCC210) {
		ACC210 = aCC210;
	}
	public String getAAC0B0() {
		return AAC0B0;
	}
	public void setAAC0B0(String aAC0B0) {
		AAC0B0 = aAC0B0;
	}
	public String getAAB004() {
		return AAB004;
	}
	public void setAAB004(String aAB004) {
		AAB004 = aAB004;
	}
	public String getAAB019() {
		return AAB019;
	}
	public void setAAB019(String aAB019) {
		AAB019 = aAB019;
	}
	public String getAAB019REMARK() {
		return AAB019REMARK;
	}
	public void setAAB019REMARK(String aAB019REMARK) {
		AAB019REMARK = aAB019REMARK;
	}
	public String getAAB056() {
		return AAB056;
	}
	public void setAAB056(String aAB056) {
		AAB056 = aAB056;
	}
	public String getAAB056REMARK() {
		return AAB056REMARK;
	}
	public void setAAB056REMARK(String aAB056REMARK) {
		AAB056REMARK = aAB056REMARK;
	}
	public String getAAB022() {
		return AAB022;
	}
	public void setAAB022(String aAB022) {
		AAB022 = aAB022;
	}
	public String getAAB022REMARK() {
		return AAB022REMARK;
	}
	public void setAAB022REMARK(String aAB022REMARK) {
		AAB022REMARK = aAB022REMARK;
	}
	public String getACB215() {
		return ACB215;
	}
	public void setACB215(String aCB215) {
		ACB215 = aCB215;
	}
	public String getACB215REMARK() {
		return ACB215REMARK;
	}
	public void setACB215REMARK(String aCB215REMARK) {
		ACB215REMARK = aCB215REMARK;
	}
	/**
	 * Start and end dates are kept as raw strings. No format is parsed or checked, and nothing
	 * here makes sure AAE030 comes before AAE031.
	 */
	public String getAAE030() {
		return AAE030;
	}
	public void setAAE030(String aAE030) {
		AAE030 = aAE030;
	}
	public String getAAE031() {
		return AAE031;
	}
	public void setAAE031(String aAE031) {
		AAE031 = aAE031;
	}
	/**
	 * ACB217 is documented as 0 for the current employer and 1 otherwise, but any string,
	 * including null, is accepted and returned as is.
	 */
	public String getACB217() {
		return ACB217;
	}
	public void setACB217(String aCB217) {
		ACB217 = aCB217;
	}
	public String getACB21A() {
		return ACB21A;
	}
	public void setACB21A(String aCB21A) {
		ACB21A = aCB21A;
	}
	public String getACB21AREMARK() {
		return ACB21AREMARK;
	}
	public void setACB21AREMARK(String aCB21AREMARK) {
		ACB21AREMARK = aCB21AREMARK;
	}
	public String getAAC0B4() {
		return AAC0B4;
	}
	public void setAAC0B4(String aAC0B4) {
		AAC0B4 = aAC0B4;
	}
			
	
}
