/*
 * Carries four values, AAC001, AAC186, UPK001 and an int role, which are set together by the one
 * constructor and can be changed later by setters.
 */
package com.brivilor.living.jm.entity.rong;

public class RongExtraUserInfoBean {
	
	private String AAC001;
	
	private String AAC186;
	
	private String UPK001;
	
	private int role;
	
	/**
	 * No no-argument constructor is declared, so every instance needs all four values up front;
	 * role has no range check.
	 */
	public RongExtraUserInfoBean(String AAC001 ,String AAC186 ,String UPK001 ,int role){
		this.AAC001 = AAC001;
		this.AAC186 = AAC186;
		this.UPK001 = UPK001;
		this.role = role;
	}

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

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

}
