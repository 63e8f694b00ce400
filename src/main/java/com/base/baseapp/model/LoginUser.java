/*
 * Wraps one User as appUser, which stays null until setAppUser runs.
 */
package com.base.baseapp.model;

public class LoginUser {
	public User getAppUser() {
		return appUser;
	}

	public void setAppUser(User appUser) {
		this.appUser = appUser;
	}

	private User appUser;
}
