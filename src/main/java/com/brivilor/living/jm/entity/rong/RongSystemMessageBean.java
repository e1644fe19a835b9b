/*
 * Holds the fields of one system message as mutable properties, with matching getters and setters
 * and no logic beyond storing and returning values. Its field set overlaps other beans here: the
 * _CJ fields repeat those of MessageBean, AAC041 with UCF052, UCF053 and UCF056 repeat those of
 * ForbiddenBean, and AAE004 to AAE006 share names with ECardBean, so one instance can carry data
 * of several kinds, with type recorded alongside. With no declared constructor, the implicit
 * no-argument one leaves every String null and UCF004 at 0.
 */
package com.brivilor.living.jm.entity.rong;

public class RongSystemMessageBean {
	/**
	 * type is a free string; nothing here limits it to known values or branches on it.
	 */
	private String type; //会话类型

	private String UCF001; //通讯主键
	private String UCB001; //统一社会信用用代码证/身份证号码
	private String AAB001; //单位登记号
	private String AAB004; //单位名称
	private String ACB200; //简历附件编号
	private String ACB217; //启用状态
	private String ACB215; //工作性质
	private String ACB215REMARK; //工作性质描述
	private String AAC001; //人员编号
	private String ACC210; //工作经历编号
	private String AAC003; //姓名
	private String UCF002; //手机号码
	private String UCF003; //固定电话
	/**
	 * UCF004 is the only int field, so an unset value reads as 0 rather than null, and a missing
	 * value looks the same as a real 0. Its text form is held separately in UCF004REMARK.
	 */
	private int UCF004; //民族
	private String UCF004REMARK; //民族描述
	/**
	 * UCK007 and the fields after it have no descriptions. Several of their names match fields in
	 * other beans, but nothing here copies values between them.
	 */
	private String UCK007;
	private String ACB21AREMARK;
	private String AAE004;
	private String AAE005;
	private String AAE006;
	private String UCF050;
	private String UCF042;	
	private String UCF042REMARK;
	private String AAC041;
	private String UCF052;
	private String UCF053;
	private String UCF056;
	/**
	 * The four _CJ fields mirror the ones MessageBean documents as coming from the member table;
	 * here they are independent strings, each set on its own.
	 */
	private String UCE309_CJ;
	private String AAC003_CJ;
	private String UCE385_CJ;
	private String AAB004_CJ;
	
	
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUCF001() {
		return UCF001;
	}
	public void setUCF001(String uCF001) {
		UCF001 = uCF001;
	}
	public String getUCB001() {
		return UCB001;
	}
	public void setUCB001(String uCB001) {
		UCB001 = uCB001;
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
	public String getACB200() {
		return ACB200;
	}
	public void setACB200(String aCB200) {
		ACB200 = aCB200;
	}
	public String getACB217() {
		return ACB217;
	}
	public void setACB217(String aCB217) {
		ACB217 = aCB217;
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
	public String getAAC003() {
		return AAC003;
	}
	public void setAAC003(String aAC003) {
		AAC003 = aAC003;
	}
	public String getUCF002() {
		return UCF002;
	}
	public void setUCF002(String uCF002) {
		UCF002 = uCF002;
	}
	public String getUCF003() {
		return UCF003;
	}
	public void setUCF003(String uCF003) {
		UCF003 = uCF003;
	}
	/**
	 * Unlike every other accessor in the class, this pair takes and returns an int, so a value
	 * held as text elsewhere must be parsed before setUCF004 is called.
	 */
	public int getUCF004() {
		return UCF004;
	}
	public void setUCF004(int uCF004) {
		UCF004 = uCF004;
	}
	public String getUCF004REMARK() {
		return UCF004REMARK;
	}
	public void setUCF004REMARK(String uCF004REMARK) {
		UCF004REMARK = uCF004REMARK;
	}
	public String getUCK007() {
		return UCK007;
	}
	public void setUCK007(String uCK007) {
		UCK007 = uCK007;
	}
	public String getACB21AREMARK() {
		return ACB21AREMARK;
	}
	public void setACB21AREMARK(String aCB21AREMARK) {
		ACB21AREMARK = aCB21AREMARK;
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
	public String getAAE006() {
		return AAE006;
	}
	public void setAAE006(String aAE006) {
		AAE006 = aAE006;
	}
	public String getUCF050() {
		return UCF050;
	}
	public void setUCF050(String uCF050) {
		UCF050 = uCF050;
	}
	public String getUCF042() {
		return UCF042;
	}
	public void setUCF042(String uCF042) {
		UCF042 = uCF042;
	}
	public String getUCF042REMARK() {
		return UCF042REMARK;
	}
	public void setUCF042REMARK(String uCF042REMARK) {
		UCF042REMARK = uCF042REMARK;
	}
	public String getAAC041() {
		return AAC041;
	}
	public void setAAC041(String aAC041) {
		AAC041 = aAC041;
	}
	public String getUCF052() {
		return UCF052;
	}
	public void setUCF052(String uCF052) {
		UCF052 = uCF052;
	}
	public String getUCF053() {
		return UCF053;
	}
	public void setUCF053(String uCF053) {
		UCF053 = uCF053;
	}
	public String getUCF056() {
		return UCF056;
	}
	public void setUCF056(String uCF056) {
		UCF056 = uCF056;
	}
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
