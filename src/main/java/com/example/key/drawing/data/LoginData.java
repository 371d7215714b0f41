/*
 * Bean holding one status string, read and written through plain accessors.
 */
package com.example.key.drawing.data;

public class LoginData {
	
	String status;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
