/*
 * Opens ShareSDK's one-key share screen with a fixed title and the given text. Img64 is passed as
 * the image URL, and webUrl serves as both the title link and the share link.
 */
package com.example.key.drawing.share.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

public class ShareUtil {

    public static void showShare(Context context, String webUrl, String txt, String Img64) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("绘乐宝");
        oks.setTitleUrl(webUrl); // 标题的超链接
        // text是分享文本，所有平台都需要这个字段
        oks.setText(txt);
        oks.setImageUrl(Img64);
        oks.setUrl(webUrl);
        oks.show(context);
    }
}
