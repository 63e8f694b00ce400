/*
 * Describes one row of a filter list: a title, a text, an id and a row type taken from the TYPE_
 * constants.
 */
package com.base.baseapp.model;

import com.github.library.entity.MultiItemEntity;

public class FilterData extends MultiItemEntity {
	public static final int TYPE_TITLE = 0;
	public static final int TYPE_ALL = 1;
	public static final int TYPE_AGE_TITLE = 2;
	public static final int TYPE_AGE = 3;
	/**
	 * Stores type in the inherited itemType field, not in a field of this class; nothing checks
	 * that it is one of the four constants, and for example 3 marks a TYPE_AGE row.
	 */
	public FilterData(String title,String text,int id,int type){
		this.filterTitle = title;
		this.filterText = text;
		this.filterId = id;
		this.itemType = type;
	}
	
	private String filterTitle;// 过滤类型名称
	
	private String filterText;// 过滤类型的筛选内容
	
	private int filterId;// 当前筛选的ID
	
	public String getFilterTitle() {
		return filterTitle;
	}

	public void setFilterTitle(String filterTitle) {
		this.filterTitle = filterTitle;
	}

	public String getFilterText() {
		return filterText;
	}

	public void setFilterText(String filterText) {
		this.filterText = filterText;
	}

	public int getFilterId() {
		return filterId;
	}

	public void setFilterId(int filterId) {
		this.filterId = filterId;
	}
}
