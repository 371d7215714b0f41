/*
 * Plain holder for four string fields, with getters and setters that store and return the values
 * unchanged.
 */
package com.example.key.drawing.resultbean.myresult;

public class Exhibitonlist {
	/**
	 * createtime is kept as a String, so no date parsing or validation happens here, and all four
	 * fields default to null.
	 */
	private String createtime;
	private String exhibitionid;
	private String exhibitionname;
	private String frontpage;
	public String getExhibitionid() {
		return exhibitionid;
	}
	public void setExhibitionid(String exhibitionid) {
		this.exhibitionid = exhibitionid;
	}
	public String getFrontpage() {
		return frontpage;
	}
	public void setFrontpage(String frontpage) {
		this.frontpage = frontpage;
	}
	public String getExhibitionname() {
		return exhibitionname;
	}
	public void setExhibitionname(String exhibitionname) {
		this.exhibitionname = exhibitionname;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
