/*
 * Models a major and its nested child levels as beans that all extend BaseItemData. Major holds a
 * list of MajorBean, the nested ChildrenBeanX holds a list of its own nested ChildrenBean, and
 * ChildrenBean has no children field, so the nesting stops there. Each level repeats the same
 * code, name, parent and count fields. countChilds is stored separately from any children list, so
 * nothing keeps the two in step. Both nested levels add parentid, which the top-level Major lacks.
 */
package com.base.baseapp.model;

import com.base.baseapp.treerecycler.BaseItemData;

import java.util.List;

/**
 * Has no parentid, unlike both nested classes, so a Major refers upward only through parentcode
 * and parentname.
 */
public class Major extends BaseItemData {
	private String parentcode;
	private int education;
	private String parentname;
	/**
	 * Set only by callers and never derived: setChildren with three items leaves countChilds at 0
	 * until setCountChilds(3) is called.
	 */
	private int countChilds;
	private String majorname;
	private String majorcode;
	private int isdelete;
	private int  majorid;
	/**
	 * Typed as MajorBean rather than ChildrenBeanX, so a list of ChildrenBeanX cannot be stored
	 * here without converting it.
	 */
	private List<MajorBean> children;

	public int getEducation() {
		return education;
	}

	public void setEducation(int education) {
		this.education = education;
	}

	public int getMajorid() {
		return majorid;
	}

	public void setMajorid(int majorid) {
		this.majorid = majorid;
	}

	public int getCountChilds() {
		return countChilds;
	}

	public void setCountChilds(int countChilds) {
		this.countChilds = countChilds;
	}

	public String getMajorname() {
		return majorname;
	}

	public void setMajorname(String majorname) {
		this.majorname = majorname;
	}

	public String getMajorcode() {
		return majorcode;
	}

	public void setMajorcode(String majorcode) {
		this.majorcode = majorcode;
	}

	public int getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}

	public String getParentname() {
		return parentname;
	}

	public void setParentname(String parentname) {
		this.parentname = parentname;
	}

	public String getParentcode() {
		return parentcode;
	}

	public void setParentcode(String parentcode) {
		this.parentcode = parentcode;
	}

	/**
	 * Returns the stored list itself, so changes made through the result change this Major; it is
	 * null until setChildren runs.
	 */
	public List<MajorBean> getChildren() {
		return children;
	}

	public void setChildren(List<MajorBean> children) {
		this.children = children;
	}

	/**
	 * Static nested, so instances are created without an enclosing Major and hold no reference to
	 * one.
	 */
	public static class ChildrenBeanX extends BaseItemData{
		private String parentcode;
		private int education;
		private String parentname;
		private int countChilds;
		/**
		 * parentid sits beside parentcode and parentname, and the three are set independently, so
		 * a caller that changes the parent must update all of them.
		 */
		private int parentid;
		private String majorname;
		private String majorcode;
		private int isdelete;
		private int  majorid;
		private List<ChildrenBean> children;

		public int getEducation() {
			return education;
		}

		public void setEducation(int education) {
			this.education = education;
		}

		public int getMajorid() {
			return majorid;
		}

		public void setMajorid(int majorid) {
			this.majorid = majorid;
		}

		public String getParentname() {
			return parentname;
		}

		public void setParentname(String parentname) {
			this.parentname = parentname;
		}

		public int getCountChilds() {
			return countChilds;
		}

		public void setCountChilds(int countChilds) {
			this.countChilds = countChilds;
		}

		public String getParentcode() {
			return parentcode;
		}

		public void setParentcode(String parentcode) {
			this.parentcode = parentcode;
		}

		public String getMajorname() {
			return majorname;
		}

		public void setMajorname(String majorname) {
			this.majorname = majorname;
		}

		public String getMajorcode() {
			return majorcode;
		}

		public void setMajorcode(String majorcode) {
			this.majorcode = majorcode;
		}

		public int getParentid() {
			return parentid;
		}

		public void setParentid(int parentid) {
			this.parentid = parentid;
		}

		public int getIsdelete() {
			return isdelete;
		}

		public void setIsdelete(int isdelete) {
			this.isdelete = isdelete;
		}

		/**
		 * Returns the stored list by reference, so edits made through it reach this node.
		 */
		public List<ChildrenBean> getChildren() {
			return children;
		}

		public void setChildren(List<ChildrenBean> children) {
			this.children = children;
		}

		/**
		 * The innermost level: it repeats the fields of ChildrenBeanX but has no children list, so
		 * nothing can nest below it, and its countChilds is likewise set only by callers.
		 */
		public static class ChildrenBean extends BaseItemData {
			private String parentcode;
			private int education;
			private String parentname;
			private int countChilds;
			private int parentid;
			private String majorname;
			private String majorcode;
			private int isdelete;
			private int  majorid;

			public int getEducation() {
				return education;
			}

			public void setEducation(int education) {
				this.education = education;
			}

			public int getMajorid() {
				return majorid;
			}

			public void setMajorid(int majorid) {
				this.majorid = majorid;
			}

			public String getParentname() {
				return parentname;
			}

			public void setParentname(String parentname) {
				this.parentname = parentname;
			}

			public int getCountChilds() {
				return countChilds;
			}

			public void setCountChilds(int countChilds) {
				this.countChilds = countChilds;
			}

			public String getParentcode() {
				return parentcode;
			}

			public void setParentcode(String parentcode) {
				this.parentcode = parentcode;
			}

			public String getMajorname() {
				return majorname;
			}

			public void setMajorname(String majorname) {
				this.majorname = majorname;
			}

			public String getMajorcode() {
				return majorcode;
			}

			public void setMajorcode(String majorcode) {
				this.majorcode = majorcode;
			}

			public int getParentid() {
				return parentid;
			}

			public void setParentid(int parentid) {
				this.parentid = parentid;
			}

			public int getIsdelete() {
				return isdelete;
			}

			public void setIsdelete(int isdelete) {
				this.isdelete = isdelete;
			}
		}
	}
}
