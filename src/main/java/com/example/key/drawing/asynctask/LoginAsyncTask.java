/*
 * Builds a signed JSON request from a method name, an optional username and a parameter map, and
 * sends it through Util.getJson to StaticValue.path on a background thread. The response string is
 * the task result, but onPostExecute does nothing with it.
 */
package com.example.key.drawing.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import com.example.key.drawing.data.StaticValue;
import com.example.key.drawing.util.MD5Util;
import com.example.key.drawing.util.Util;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAsyncTask extends AsyncTask<String,Void,String> {
    private Map<String,Object> map;//参数
    private String method;
    private String username;


    public LoginAsyncTask(Map<String,Object> map, String method, String username) {
        this.map = map;
        this.method = method;
        this.username = username;
    }

    @Override
    protected String doInBackground(String... params) {
        JSONObject jsonObject = new JSONObject();
        long timestamp = System.currentTimeMillis();
        String timestampStr = String.valueOf(timestamp);//加密时要用的时间的字符串
        // The username is concatenated before hashing, e.g. timestamp 1000 and user amy sign
        // "1000amy". A null username still signs as "1000null", even though the username field is
        // then left out.
        String signSource = timestampStr + username;
        String sign = MD5Util.MD5Encode(signSource, "UTF-8");
        String jsonStr;
        try {
            if (username!=null){
                jsonObject.put("username", username);
            }
            jsonObject.put("sign", sign);
            // The raw long is sent while the sign uses its string form; both come from the same
            // reading, so they always match.
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("v", StaticValue.version);//版本号
            jsonObject.put("method", method);
            //为传递数据
            Set<String> key= map.keySet();
            Iterator<String> iterator=key.iterator();
            while (iterator.hasNext()){
                String s=iterator.next();
                jsonObject.put(s,map.get(s));
            }
            jsonStr = Util.getJson(StaticValue.path, jsonObject);
            Log.e("rrr","");
        } catch (JSONException e) {
            e.printStackTrace();
            jsonStr=null;
        }
        return jsonStr;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

    }
}
