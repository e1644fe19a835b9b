/*
 * Stores one mute-list entry as five strings with plain getters and setters: a coded AAC041 with
 * its description, UCF052, and a start and an end time.
 */
package com.brivilor.living.jm.entity.social;

/**
 * Describe: 点赞禁言名单实体类
 */
public class ForbiddenBean {
     
	
	/**
	 * 对象代码描述
	 */
	private String AAC041;
	
	/**
	 * 会话类型
	 */
	private String AAC041REMARK;
	/**
	 * 会话编号
	 */
	private String UCF052;
	/**
	 * 屏蔽开始时间
	 */
	private String UCF053;
	/**
	 * 屏蔽截止时间
	 */
	private String UCF056;
	
	
	
	public String getAAC041() {
		return AAC041;
	}
	public void setAAC041(String aAC041) {
		AAC041 = aAC041;
	}
	public String getAAC041REMARK() {
		return AAC041REMARK;
	}
	public void setAAC041REMARK(String aAC041REMARK) {
		AAC041REMARK = aAC041REMARK;
	}
	public String getUCF052() {
		return UCF052;
	}
	public void setUCF052(String uCF052) {
		UCF052 = uCF052;
	}
	/**
	 * Both times stay raw strings; nothing here compares them to decide whether an entry is in
	 * force.
	 */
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
	
	
	
}
