/*
 * Callback pair: onDataSuccess delivers a ResultInterface, and onError reports a failed request.
 */
package com.example.key.drawing.data;

public interface MyfragmentInter {
	/**返回数据**/
	void onDataSuccess(ResultInterface data);
	/**访问出错**/
	void onError();
	
}
