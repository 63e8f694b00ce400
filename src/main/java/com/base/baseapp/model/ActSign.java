/*
 * Carries five string values (activity status, apply id, charge flag, message and pay amount)
 * through accessors that store and return them unchanged. No field is parsed or checked, so
 * numeric-looking values such as the pay amount stay text.
 */
package com.base.baseapp.model;

public class ActSign {

	private String activityStatus;
	private String applyId;
	private String ischarge;
	private String message;
	private String payMoney;

	public String getActivityStatus() {
		return activityStatus;
	}

	public void setActivityStatus(String activityStatus) {
		this.activityStatus = activityStatus;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getIscharge() {
		return ischarge;
	}

	public void setIscharge(String ischarge) {
		this.ischarge = ischarge;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
}
