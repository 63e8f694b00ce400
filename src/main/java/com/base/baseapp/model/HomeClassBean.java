/*
 * Describes a home-screen entry by its name, jump tag and an index into a shared table of drawable
 * ids.
 */
package com.base.baseapp.model;

import com.base.baseapp.R;

import java.util.ArrayList;
import java.util.List;

public class HomeClassBean {
	/**
	 * Shared by every instance and filled once when the class loads; the order of the adds fixes
	 * which index maps to which drawable.
	 */
	public static List<Integer> imgId = new ArrayList<Integer>();

	static {
		imgId.add(R.drawable.home_jl);
		imgId.add(R.drawable.home_cp);// 测评
		imgId.add(R.drawable.home_mb);
		imgId.add(R.drawable.home_yd);// 阅读
		imgId.add(R.drawable.home_zt);// 专题
		imgId.add(R.drawable.home_yx);// 院校
		imgId.add(R.drawable.home_zy);// 专业
		imgId.add(R.drawable.home_ds);
		imgId.add(R.drawable.home_yy);// 音乐
		imgId.add(R.drawable.home_hy);
	}

	private String name;// 版块名称
	
	private int imgSourceId;// 版块的小图片
	
	private String jumpTag;
	
	public HomeClassBean(String name,int imgSourceId,String jumpTag){
		this.name = name;
		this.imgSourceId = imgSourceId;
		this.jumpTag = jumpTag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Treats the stored value as an index: index 1 returns R.drawable.home_cp, and any index
	 * outside 0 to 9 throws IndexOutOfBoundsException.
	 */
	public int getImgSourceId() {
		return imgId.get(imgSourceId);
	}

	public void setImgSourceId(int imgSourceId) {
		this.imgSourceId = imgSourceId;
	}

	public String getJumpTag() {
		return jumpTag;
	}

	public void setJumpTag(String jumpTag) {
		this.jumpTag = jumpTag;
	}
}
