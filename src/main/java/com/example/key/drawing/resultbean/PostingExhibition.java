/*
 * Plain bean with five string fields: id, name, text, an html string and a front image string.
 * Unlike PostingAutotext it does not implement Serializable. Setters store values as given, null
 * included, and getters return them unchanged.
 */
package com.example.key.drawing.resultbean;

public class PostingExhibition {
	private String exhibition_id;
	private String exhibition_name;
	private String exhibition_txt;
	private String html;
	private String frontimg;

	public String getExhibition_id() {
		return exhibition_id;
	}

	public void setExhibition_id(String exhibition_id) {
		this.exhibition_id = exhibition_id;
	}

	public String getExhibition_name() {
		return exhibition_name;
	}

	public void setExhibition_name(String exhibition_name) {
		this.exhibition_name = exhibition_name;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getExhibition_txt() {
		return exhibition_txt;
	}

	public void setExhibition_txt(String exhibition_txt) {
		this.exhibition_txt = exhibition_txt;
	}

	public String getFrontimg() {
		return frontimg;
	}

	public void setFrontimg(String frontimg) {
		this.frontimg = frontimg;
	}
}
