/*
 * Sends signed JSON requests in the background behind a progress dialog and hands the raw response
 * to a Command on the UI thread. It also offers a reflection-based parser that fills an object
 * from nested maps. A request runs in three steps: onPreExecute shows the dialog, doInBackground
 * builds and posts the JSON, and onPostExecute sets and executes the command and then closes the
 * dialog.
 */
package com.example.key.drawing.asynctask;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.example.key.drawing.command.Command;
import com.example.key.drawing.customcontrols.MProgressDiaLog;
import com.example.key.drawing.data.ReflectionUtils;
import com.example.key.drawing.data.StaticValue;
import com.example.key.drawing.util.MD5Util;
import com.example.key.drawing.util.Util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/*请求数据 显示进度条*/
public class MyAsyncTask extends AsyncTask {
    private Map<String, Object> param;//参数
    private String method;
    private String username;
    private Context context;
    private Command command;
    private Dialog dialog;
    private Resources resources;
    public MyAsyncTask(String method, Map<String, Object> param, Command command, String username, Context context, Resources resources) {
        this.method = method;
        this.username = username;
        this.param = param;
        this.context = context;
        this.command = command;
        this.resources = resources;
    }

    @Override
    protected void onPreExecute() {
        dialog = MProgressDiaLog.createLoading(context, resources);
        dialog.show();
    }

    @Override
    protected String doInBackground(Object[] params) {
        JSONObject jsonObject = new JSONObject();
        long timestamp = System.currentTimeMillis();
        String timestampStr = String.valueOf(timestamp);//加密时要用的时间的字符串
        // The sign is an MD5 of the timestamp string followed by the username; a null username is
        // concatenated as "null".
        String signSource = timestampStr + username;
        String sign = MD5Util.MD5Encode(signSource, "UTF-8");
        String jsonStr;
        try {
            if (username != null) {
                jsonObject.put("username", username);
            }
            jsonObject.put("sign", sign);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("v", StaticValue.version);//版本号
            jsonObject.put("method", method);

            //为传递数据
            Set<String> key = param.keySet();
            Iterator<String> iterator = key.iterator();
            while (iterator.hasNext()) {
                String s = iterator.next();
                jsonObject.put(s, param.get(s));
            }
            jsonStr = Util.getJson(StaticValue.path, jsonObject);
            Log.e("rrr", "");
        } catch (Exception e) {
            e.printStackTrace();
            jsonStr = null;
        }
        return jsonStr;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        String nr = (String) o;
        // The command runs before dismiss(), so the dialog stays up while it runs and stays up if
        // it throws.
        command.setResult(nr);
        command.execute();
        dialog.dismiss();
    }

    /**
     * Builds an instance of clazz through its no-argument constructor and copies each map entry
     * into the field with the same name. It returns null if the instance cannot be created. String
     * and Integer values are set directly, and any other value must be a LinkedHashMap, which is
     * parsed recursively into the declared type of its field. For example,
     * {"result":"success","model":{"sex":1}} sets result and builds the model field's type with
     * sex 1.
     */
    static public Object parser(LinkedHashMap<String, Object> map, Class clazz) {
        Object o = null;
        try {
            o = clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (o == null)
            return null;
        Set<String> set = map.keySet();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // The non-short-circuit | evaluates both checks but gives the same answer as ||.
            if ((map.get(key) instanceof String) | (map.get(key) instanceof Integer)) {
                Log.e("key=", key);
                Log.e("class=", map.get(key).getClass().toString());
                ReflectionUtils.setFieldValue(o, key, map.get(key));
            } else {
                Log.e("key=", key);
                // Any value other than String, Integer or LinkedHashMap (a Double or a list, say)
                // fails this cast with ClassCastException.
                ReflectionUtils.setFieldValue(o, key, parser((LinkedHashMap<String, Object>) map.get(key), ReflectionUtils.getDeclaredField(o, key).getType()));
            }
        }
        return o;
    }
}
