/*
 * Connects third-party login to the app's server. login gives a LoginApi a listener that takes the
 * platform's user id and asks the server through LoginAsyncTask whether it is registered. An
 * unregistered id is saved as new UserData and returns true. A registered one, when
 * activity.Login_YN() is 1, fetches static config and hands it to the activity, then returns
 * false. Because the listener runs inside LoginApi.handleMessage, its blocking waits happen on the
 * main thread. loginout clears authorization on QQ, Wechat and SinaWeibo.
 */
package com.example.key.drawing.share.sharesdk.login;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.key.drawing.TestActivity;
import com.example.key.drawing.asynctask.LoginAsyncTask;
import com.example.key.drawing.data.UserData;
import com.example.key.drawing.resultbean.myresult.CheckLoginResult;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.Staticvaluemodel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * @描述 ShareSdk 第三方登录使用
 */
public class LoginUtil {
    private static LoginUtil INSTANCE = null;
    /**
     * //创建一个私有属性TAG，用来标识Log输出
     */
    private static String TAG = "HalloBaby";

    /**
     * Created on first call with no locking. The one instance keeps the activity from its most
     * recent login call.
     */
    public static LoginUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LoginUtil();
        }
        return INSTANCE;
    }
        TestActivity activityy;

    public void login(final Context context, String platformName) {
        final LoginApi api = new LoginApi();
        // The context must be a TestActivity, or this cast throws ClassCastException.
        this.activityy = (TestActivity) context;
        api.setPlatform(platformName,activityy);
        // 设置登陆的回调
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform,HashMap<String, Object> res) throws ExecutionException, InterruptedException {
                //往User_key里面赋值，其中的值，表示这个项目的唯一ID
                String userId = ShareSDK.getPlatform(platform).getDb().getUserId();
                Log.e("userId--------------", userId);
                Log.e("userId--------------", platform);
                String result="";
                Map<String ,Object> map=new HashMap<>();
                // 登录方式：QQ为4，微信为2，新浪微博为1
                if (platform.equals("QQ")){
                    map.put(InterfaceCustom.loginway, 4);
                }else   if (platform.equals("Wechat")){
                    map.put(InterfaceCustom.loginway, 2);
                }else   if (platform.equals("SinaWeibo")){
                    map.put(InterfaceCustom.loginway, 1);
                }
                // For a platform name outside the three above, loginway is never set and only
                // user_key is sent.
                map.put(InterfaceCustom.user_key,userId);
                // get() blocks until the task finishes. Its ExecutionException and
                // InterruptedException propagate to LoginApi.handleMessage, which shows the
                // failure toast.
                result = new LoginAsyncTask(map, InterfaceCustom.StaticCheckLogin, "").execute().get();
                Gson gson = new Gson();
                CheckLoginResult resul = gson.fromJson(result, CheckLoginResult.class);
                // A null result, model or username counts as a failed check, so LoginApi shows the
                // failure toast.
                if (resul == null || resul.getModel() == null || resul.getModel().getUsername() == null)
                    throw new ExecutionException(InterfaceCustom.StaticCheckLogin, null);
                if (resul.getModel().getUsername().equals("")) {
                    //代表这个登录没有注册过，弹出注册登录
                    UserData ud=new UserData();
                    ud.setUser_key(userId);
                    activityy.SaveUserDetial(ud);
                  // Returning true makes LoginApi go on to activity.CreatPerson.
                  return true ;
                }  else  if (activityy.Login_YN()==1){
                    //上面是注册过的
                    //在这里，根据当前条件，索要登录状态信息，然后保存到Staticvalue中
                    Map<String, Object> Smap = new HashMap<String, Object>();
                    String Sresult = "";
                    // The registered username is passed to the task as its third argument for the
                    // config request.
                    Sresult = new LoginAsyncTask(Smap, InterfaceCustom.getstaticconfig, resul.getModel().getUsername()).execute().get();
                    Gson Sgson = new Gson();
                    Staticvaluemodel Sresul = Sgson.fromJson(Sresult, Staticvaluemodel.class);
                    if (Sresul == null || Sresul.getModel() == null)
                        throw new ExecutionException(InterfaceCustom.getstaticconfig, null);
                    activityy.Agetstatic(Sresul, userId);
                }
                // Returned both after loading config and when Login_YN() is not 1, so LoginApi
                // calls activity.IntentH in either case.
                return   false;
            }

            @Override
            public boolean onRegister(UserInfo info) {
                Log.e("info-------------", info.toString());
                return true;
            }
        });
        api.login(context);
    }

    public void Schecklogin(CheckLoginResult resultt){
    }

    /**
     * 注销登录
     */
    public static void loginout(){
        Platform platform_qq = ShareSDK.getPlatform(QQ.NAME);
        Platform platform_wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform platform_sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        // Each platform is checked on its own and only valid authorizations are removed, so
        // calling this when already logged out changes nothing.
        if (platform_qq.isAuthValid()) {
            platform_qq.removeAccount(true);
            Log.d(TAG, "成功移除" + platform_qq.getName() + "登录信息");
        }
        if (platform_wechat.isAuthValid()) {
            platform_wechat.removeAccount(true);
            Log.d(TAG, "成功移除" + platform_wechat.getName() + "登录信息");
        }
        if (platform_sina.isAuthValid()) {
            platform_sina.removeAccount(true);
            Log.d(TAG, "成功移除" + platform_sina.getName() + "登录信息");
        }
    }
}
