/*
 * Serializable bean with an id string, a text string and a list of image strings. The list is
 * stored by reference and is never copied.
 */
package com.example.key.drawing.resultbean;

import java.io.Serializable;
import java.util.List;

public class PostingAutotext implements Serializable {
	private String autotext_id;
	private String autotext_txt;
	private List<String> imglist;
	
	public String getAutotext_id() {
		return autotext_id;
	}
	public void setAutotext_id(String autotext_id) {
		this.autotext_id = autotext_id;
	}
	public String getAutotext_txt() {
		return autotext_txt;
	}
	public void setAutotext_txt(String autotext_txt) {
		this.autotext_txt = autotext_txt;
	}
	public List<String> getImglist() {
		return imglist;
	}
	public void setImglist(List<String> imglist) {
		this.imglist = imglist;
	}
	
}
