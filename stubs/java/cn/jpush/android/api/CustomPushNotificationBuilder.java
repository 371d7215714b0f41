// Stand-in for the JPush client's cn.jpush.android.api.CustomPushNotificationBuilder
// (a notification built on the app's own layout): only the settings the app fills in.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public int layoutIconDrawable;
    public String developerArg0;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
        // Layout and view ids are ignored, unlike JPush.
        super(context);
    }
}
