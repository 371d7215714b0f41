/*
 * Paging bean with a total record count, a page number and the list of ImagesetshowMoudle items.
 * The list field is declared after its accessors, which has no effect on how it behaves. Setters
 * store values as given, and the list is held by reference.
 */
package com.example.key.drawing.data;

import com.example.key.drawing.resultbean.myresult.ImagesetshowMoudle;

import java.util.List;

public class Testt {
	private int totalrecords;
	private int pageno;
	public int getTotalrecords() {
		return totalrecords;
	}
	public void setTotalrecords(int totalrecords) {
		this.totalrecords = totalrecords;
	}
	public int getPageno() {
		return pageno;
	}
	public void setPageno(int pageno) {
		this.pageno = pageno;
	}
	public List<ImagesetshowMoudle> getList() {
		return list;
	}
	public void setList(List<ImagesetshowMoudle> list) {
		this.list = list;
	}
	
	private List<ImagesetshowMoudle> list;
}
