/*
 * Eagerly built singleton, reached through getInstance, that holds the logged-in user and builds
 * request JSON. The static getJSON keeps no state. It stamps the current time, a sign made from
 * that time and the username, the version and the method name, then copies in the caller's
 * parameters.
 */
package com.example.key.drawing.data;

import android.database.sqlite.SQLiteDatabase;

import com.example.key.drawing.util.MD5Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DataController {
	
	private static DataController dataController = new DataController();
	public static String StaticTable = "interface";
	
	private boolean haveRefreshUserInfo;
	
	private UserInfo user;
	
	SQLiteDatabase db;
	
	StaticValue sv = new StaticValue();
	
	public static double version = 1.0;
	
	public static JSONObject getJSON(String username,String method,Map<String,Object> param ){
		JSONObject json = new JSONObject();
		try {
			long time = System.currentTimeMillis();
			String timestampStr = String.valueOf(time);
			// A null username still yields a sign, because string concatenation appends the text
			// null after the timestamp.
			String sign = MD5Util.MD5Encode(timestampStr + username, "UTF-8");
			if(username!=null)
				json.put("username", username);
			json.put("sign", sign);
			json.put("timestamp", time);
			json.put("v", version);
			json.put("method", method);
			// Parameters are put after the fixed keys, so a parameter named sign, timestamp, v or
			// method replaces that key. A null map throws here, and the catch returns the JSON
			// built so far.
			Iterator<String> it = param.keySet().iterator();
			while(it.hasNext()){
				String key = it.next();
					json.put(key, param.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * The single instance is created when the class loads, so every caller shares the same user
	 * field.
	 */
	public static DataController getInstance(){
		return dataController;
	}
	private DataController(){}
	


	/**
	 * 获取当前登陆用户的信息
	 * @return
	 */
	public UserInfo getMe() {
		return user;
	}

	public static void main(String[] args) {
		HashMap m= new HashMap<String,Object>();
		m.put("pageno", 1);
	}
	
}
