/*
 * Bean that pairs a text with a list of image addresses and a cover image string.
 */
package com.example.key.drawing.resultbean.entity;

import java.util.List;

public class AutoTextResult {
	private String text;
	/**
	 * Raw List type: element types are not checked, so callers cast each entry themselves.
	 */
	private List imgaddress;
	private String frontimg;//封面
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public List getImgaddress() {
		return imgaddress;
	}
	public void setImgaddress(List imgaddress) {
		this.imgaddress = imgaddress;
	}
	
	
	public String getFrontimg() {
		return frontimg;
	}
	public void setFrontimg(String frontimg) {
		this.frontimg = frontimg;
	}
	@Override
	public String toString() {
		return "{text=" + text + ", imgaddress=" + imgaddress + ", frontimg="
				+ frontimg + "}";
	}

	
}
