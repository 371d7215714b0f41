/*
 * Runs a ShareSDK third-party login. login() clears any valid authorization on the chosen
 * platform, registers a listener and asks for the user's info. The listener forwards only
 * user-info results as Messages to a Handler on the main looper, so handleMessage runs on the UI
 * thread, where Toasts and activity calls are made. On completion, the listener's onLogin picks
 * the route: true passes the listener and platform name to PresonFragment and calls
 * activity.CreatPerson, and false calls activity.IntentH. setPlatform and setOnLoginListener must
 * be called before login.
 */
package com.example.key.drawing.share.sharesdk.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.example.key.drawing.Fragment.PresonFragment;
import com.example.key.drawing.TestActivity;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class LoginApi implements Handler.Callback {
    /**
     * Message.what codes that handleMessage switches on to choose cancel, error or completion
     * handling.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;

    private String platform;
    private Context context;
    private Handler handler;
    private OnLoginListener loginListener;
private  TestActivity activity;
    public LoginApi() {
        // Binding to the main looper makes handleMessage run on the UI thread whatever thread the
        // platform callbacks arrive on.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Without a platform name, login does nothing. The activity is used only once a login
     * completes.
     */
    public void setPlatform(String platform,TestActivity activityy) {
        this.platform = platform;
        this.activity=activityy;
    }

    public void setOnLoginListener(OnLoginListener logins) {
        this.loginListener = logins;
    }

    public void login(Context context) {
        // The application context is kept so the stored reference does not depend on the lifetime
        // of the caller's activity.
        this.context = context.getApplicationContext();
        if (platform != null) {
                ShareSDK.initSDK(context);
            Platform plat = ShareSDK.getPlatform(platform);
            if (plat != null) {
                // A still-valid authorization is removed so the user authorizes again rather than
                // reusing the cached account.
                if (plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
                plat.SSOSetting(false);
                plat.setPlatformActionListener(new PlatformActionListener() {
                    public void onError(Platform plat, int action, Throwable t) {
                        // Only errors for the user-info action reach the handler; errors for any
                        // other action are just printed.
                        if (action == Platform.ACTION_USER_INFOR) {
                            Message msg = new Message();
                            msg.what = MSG_AUTH_ERROR;
                            msg.arg2 = action;
                            msg.obj = t;
                            handler.sendMessage(msg);
                        }
                        t.printStackTrace();
                    }

                    public void onComplete(Platform plat, int action,
                            HashMap<String, Object> res) {
                        //======================这里可以得到第三方返回的所有信息==========
                        if (action == Platform.ACTION_USER_INFOR) {
                            Message msg = new Message();
                            msg.what = MSG_AUTH_COMPLETE;
                            msg.arg2 = action;
                            // The platform name and result map go in a two-element array, and
                            // handleMessage reads them back by index 0 and 1, so the order must
                            // match.
                            msg.obj = new Object[] {plat.getName(), res};
                            handler.sendMessage(msg);
                        }
                    }

                    public void onCancel(Platform plat, int action) {
                        if (action == Platform.ACTION_USER_INFOR) {
                            Message msg = new Message();
                            msg.what = MSG_AUTH_CANCEL;
                            msg.arg2 = action;
                            msg.obj = plat;
                            handler.sendMessage(msg);
                        }
                    }
                });
                // Passing null asks for the authorizing user's own info; the outcome arrives
                // through the listener above with ACTION_USER_INFOR.
                plat.showUser(null);
            }
        }
    }

    /**
     * Returns false in every case, so the Handler still runs its own handleMessage after this
     * callback.
     */
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_AUTH_CANCEL: {
                Toast.makeText(context, "canceled", Toast.LENGTH_SHORT).show();
            } break;
            case MSG_AUTH_ERROR: {
                Throwable t = (Throwable) msg.obj;
                String text = "caught error: " + t.getMessage();
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            } break;
            case MSG_AUTH_COMPLETE: {
                Object[] objs = (Object[]) msg.obj;
                String plat = (String) objs[0];
                @SuppressWarnings("unchecked")
                final HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                try {
                    // In LoginUtil's listener, true means the server reported no username for this
                    // account, so a person record is created from the activity's user key.
                    if (loginListener != null
                            && loginListener.onLogin(plat, res)) {
                        System.out.println("========PPP============"+res);
                        System.out.println("========PPP============"+plat);
                        PresonFragment.setOnLoginListener(loginListener);
                        PresonFragment.setPlatform(plat);
                        activity.CreatPerson(activity.GetUserKey(),"", 2, "");
                    } else if (loginListener != null){
                        System.out.println("========res============"+res);
                        activity.IntentH();
                    }
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "登陆失败", Toast.LENGTH_SHORT).show();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag that the blocking wait cleared.
                    Thread.currentThread().interrupt();
                    Toast.makeText(context, "登陆失败", Toast.LENGTH_SHORT).show();
                }
            } break;
        }
        return false;
    }


}
