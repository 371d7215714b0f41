/*
 * Single-method callback that receives a string, named json, through geString.
 */
package com.example.key.drawing.interfacec;

public interface Asyncallback {
	void geString(String json);
}
