/*
 * Single-method callback that receives a file name through savebitmap.
 */
package com.example.key.drawing.interfacec;

public interface SaveBit {
	void savebitmap(String filename);
}
