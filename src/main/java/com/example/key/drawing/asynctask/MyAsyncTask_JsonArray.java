/*
 * Sends a signed JSON request with an extra JSON array of ids behind a plain progress dialog and
 * hands the raw response to a Command on the UI thread. The steps are the same as in MyAsyncTask:
 * show the dialog, build and post the JSON in the background, then set and execute the command and
 * close the dialog.
 */
package com.example.key.drawing.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.example.key.drawing.command.Command;
import com.example.key.drawing.data.StaticValue;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.util.MD5Util;
import com.example.key.drawing.util.Util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/*请求数据 显示进度条*/
public class MyAsyncTask_JsonArray extends AsyncTask {
    private Map<String, Object> param;//参数
    private String method;
    private String username;
    private Context context;
    private Command command;
    private ProgressDialog dialog;
    private List<String> imageset_ID;
    public MyAsyncTask_JsonArray(String method, Map<String, Object> param, Command command, String username, Context context, List<String> imageset_ID) {
        this.method = method;
        this.username = username;
        this.param = param;
        this.context = context;
        this.command = command;
        this.imageset_ID=imageset_ID;
    }

    @Override
    protected void onPreExecute() {
        // The dialog needs a window-capable context, because it is shown here on the UI thread
        // before the background work starts.
        dialog=new ProgressDialog(context);
        dialog.setMessage("正在加载");
        dialog.show();
    }

    @Override
    protected String doInBackground(Object[] params) {
        JSONObject jsonObject = new JSONObject();
        long timestamp = System.currentTimeMillis();
        String timestampStr = String.valueOf(timestamp);//加密时要用的时间的字符串
        // The sign is an MD5 of the timestamp string followed by the username, e.g. "1000amy".
        String signSource = timestampStr + username;
        String sign = MD5Util.MD5Encode(signSource, "UTF-8");
        String jsonStr;
        try {
            if (username!=null){
                jsonObject.put("username", username);
            }
            jsonObject.put("sign", sign);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("v", StaticValue.version);//版本号
            jsonObject.put("method", method);

            //为传递数据
            Set<String> key= param.keySet();
            Iterator<String> iterator=key.iterator();
            while (iterator.hasNext()){
                String s=iterator.next();
                jsonObject.put(s, param.get(s));
            }
            // 将List<String>里面的数据传入到json中去
            JSONArray jsonArray=new JSONArray();
            for (int j=0;j<imageset_ID.size();j++){
                jsonArray.put(imageset_ID.get(j));
            }
            // Written after the param loop, so this array replaces any param stored under the same
            // key.
            jsonObject.put(InterfaceCustom.autotextid, jsonArray);
            jsonStr = Util.getJson(StaticValue.path, jsonObject);
            Log.e("rrr","");
        } catch (Exception e) {
            e.printStackTrace();
            jsonStr=null;
        }
        return jsonStr;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        String nr= (String) o;
        // The command runs before the dialog is dismissed, so the dialog stays up while it runs.
        command.setResult(nr);
        command.execute();
        dialog.dismiss();
    }
}
