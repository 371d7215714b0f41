/*
 * Single-method callback that receives a url string through geturl.
 */
package com.example.key.drawing.interfacec;

public interface UpYun {
	void geturl(String url);
}
