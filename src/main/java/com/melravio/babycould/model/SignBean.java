/*
 * Result of a sign-in call: three strings plus the inherited flag and msg. Counts such as
 * checkindays and coins arrive as text and must be parsed before arithmetic.
 */
package com.melravio.babycould.model;

/***
 * 签到返回信息
 *
 */
public class SignBean extends ResponseBean {
	
	private static final long serialVersionUID = 3213706509116554684L;
	
	/**连续签到天数*/
	private String checkindays;
	/**用户积分*/
	private String coins;
	/**用户级别*/
	private String level;

	public String getCheckindays() {
		return checkindays;
	}

	public String getCoins() {
		return coins;
	}

	public String getLevel() {
		return level;
	}

	public void setCheckindays(String checkindays) {
		this.checkindays = checkindays;
	}

	public void setCoins(String coins) {
		this.coins = coins;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
