/*
 * Pairs an activity type id with its display name, both kept as strings and returned unchanged
 * through plain accessors.
 */
package com.base.baseapp.model;

import java.io.Serializable;

public class ActivityType  implements Serializable{
	private String activitytypeId;
	private String activitytypeName;
	public String getActivitytypeId() {
		return activitytypeId;
	}
	public void setActivitytypeId(String activitytypeId) {
		this.activitytypeId = activitytypeId;
	}
	public String getActivitytypeName() {
		return activitytypeName;
	}
	public void setActivitytypeName(String activitytypeName) {
		this.activitytypeName = activitytypeName;
	}
}
