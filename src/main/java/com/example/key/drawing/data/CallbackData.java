/*
 * Holds a current value plus a snapshot; getCallBackRecent saves the snapshot before returning the
 * value, and callback() restores it.
 */
package com.example.key.drawing.data;

public class CallbackData<T>{
	private T recent;
	private T old;
	public CallbackData(T t){
		this.recent=t;
	}
	public T getRecent() {
		return recent;
	}
	public void setRecent(T recent) {
		this.recent=recent;
	}
	public T getCallBackRecent(){
		this.old = this.recent;
		return recent;
	}
	public void callback(){
		this.recent = this.old;
	}
}
