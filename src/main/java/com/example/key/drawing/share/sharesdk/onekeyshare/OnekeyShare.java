/*
 * Gathers share content into one ShareSDK ShareParams through the setters. show then offers a list
 * dialog, and the tapped row picks a platform that shares those params and shows a toast on
 * success, failure or cancel. The params are read only when a row is tapped.
 */
package com.example.key.drawing.share.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * 一键分享: a sheet listing QQ, WeChat and Weibo; the one picked shares the title, text, image
 * and link set here through ShareSDK.
 */
public class OnekeyShare {
    /**
     * Parallel to LABELS: dialog row i shows LABELS[i] and shares to NAMES[i], so the two arrays
     * need the same order and length.
     */
    private static final String[] NAMES = {QQ.NAME, Wechat.NAME, SinaWeibo.NAME};
    private static final String[] LABELS = {"QQ", "微信", "新浪微博"};

    private final Platform.ShareParams params = new Platform.ShareParams();
    /**
     * Given to SSOSetting on every share; once set, it never returns to false.
     */
    private boolean disableSSO;

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        params.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        params.titleUrl = titleUrl;
    }

    public void setText(String text) {
        params.text = text;
    }

    public void setImageUrl(String imageUrl) {
        params.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        params.url = url;
    }

    public void show(final Context context) {
        new AlertDialog.Builder(context).setTitle("分享").setItems(LABELS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Toasts use the application context, which stays valid after the dialog and its
                // activity are gone.
                final Context appContext = context.getApplicationContext();
                Platform platform = ShareSDK.getPlatform(NAMES[which]);
                platform.SSOSetting(disableSSO);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                        Toast.makeText(appContext, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    public void onError(Platform plat, int action, Throwable t) {
                        Toast.makeText(appContext, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    public void onCancel(Platform plat, int action) {
                        Toast.makeText(appContext, "分享已取消", Toast.LENGTH_SHORT).show();
                    }
                });
                // Every share from this instance sends the same params object.
                platform.share(params);
            }
        }).show();
    }
}
