/*
 * Wraps a list of AlarmConfigData under one data field, stored and returned as the same reference.
 */
package com.base.baseapp.model;

import java.util.List;

public class AlarmData {
	private List<AlarmConfigData> data;

	public List<AlarmConfigData> getData() {
		return data;
	}

	public void setData(List<AlarmConfigData> data) {
		this.data = data;
	}
}
