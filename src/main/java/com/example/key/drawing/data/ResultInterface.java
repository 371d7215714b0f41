/*
 * Read-only view of a result: status, message, data model and timestamp.
 */
package com.example.key.drawing.data;

public interface ResultInterface {
	/**状态*/
	public String getResult();
	/**提示消息*/
	public String getMessage();
	/**查询的数据实体类*/
	public Object getModel() ;
	/**时间戳*/
	public long getTime();
}
