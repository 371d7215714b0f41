// Stand-in for the JPush client's cn.jpush.android.api.BasicPushNotificationBuilder:
// only the settings the app fills in; the stand-in posts no notifications.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
