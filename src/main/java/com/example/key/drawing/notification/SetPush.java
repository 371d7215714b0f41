/*
 * Wraps JPushInterface to register an alias or a tag set, choose notification styles, and stop or
 * resume push. setAlias and setTag check their input with ExampleUtil, then post a message to
 * mHandler. handleMessage calls setAliasAndTags with only the alias or only the tags, and passes
 * the matching callback. On result code 6002, a callback posts the same request again after 60
 * seconds while ExampleUtil reports a connection. Retries keep going until another code arrives or
 * the network is down.
 */
package com.example.key.drawing.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.key.drawing.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SetPush {
	private final static String TAG = "HLB";

	private final static int MSG_SET_ALIAS = 1001;
	private final static int MSG_SET_TAGS = 1002;

	/**
	 * The context is used for the notification builders and the connectivity checks, while push
	 * calls use its application context.
	 */
	public SetPush(Context context){
		this.context =context;
	}
	
	/**
	 * 设置推送标签
	 */
	public void setTag(List<String> tags) {
		// A null list is ignored without logging. An empty list passes the loop, and an empty set
		// is sent.
		if (null !=tags) {
			// 检查 tag 的有效性
			Set<String> tagSet = new LinkedHashSet<String>();
			for (String sTagItme : tags) {
				// One invalid entry ends the whole call, so none of the tags are sent.
				if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
					Log.d(TAG, "tag 格式不对");
					return;
				}
				// LinkedHashSet drops duplicate tags and keeps the order in which they first
				// appeared.
				tagSet.add(sTagItme);
			}

			mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
		}
	}

	/**
	 * 设置别名
	 */
	public void setAlias(String alias) {
		// A null or empty alias returns without logging anything.
		if (null ==alias||alias.equals("")) {
			return ;
		}

		if (ExampleUtil.isValidTagAndAlias(alias)) {
			mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
		} else {
			Log.d(TAG, "alias 格式不对");
		}
	}

	/**
	 * 风格一：基础通知样式
	 */
	public void setStyleBasic() {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
		builder.statusBarDrawable = R.drawable.ic_launcher;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为点击后自动消失
		builder.notificationDefaults = Notification.DEFAULT_SOUND; // 设置为铃声
		// Registered under builder id 1, while setStyleCustom registers under id 2.
		JPushInterface.setPushNotificationBuilder(1, builder);
		Log.d(TAG, "Basic Builder - 1");
	}

	/**
	 * 风格二：自定义布局通知样式
	 */
	public void setStyleCustom() {
		// 指定定制的 Notification Layout
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context,
				R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
		// 指定下拉状态栏时显示的通知图标
		builder.layoutIconDrawable = R.drawable.jpush_notification_icon1;
		builder.developerArg0 = "developerArg2";
		JPushInterface.setPushNotificationBuilder(2, builder);
		Log.d(TAG, "Custom Builder - 2");
	}

	/**
	 * Pauses push through JPushInterface until resumePush is called.
	 */
	public void stopPush() {
		JPushInterface.stopPush(context.getApplicationContext());
	}

	public void resumePush() {
		JPushInterface.resumePush(context.getApplicationContext());
	}

	/**
	 * Handles the result of an alias-only call: 0 is logged as success, 6002 schedules a delayed
	 * retry, and any other code is logged as an error.
	 */
	public final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success-----121";
				Log.i(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (ExampleUtil.isConnected(context.getApplicationContext())) {
					// Posts MSG_SET_ALIAS again, after 60,000 ms, with the alias the callback
					// received. handleMessage then repeats the call, so each further 6002
					// schedules another retry.
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}

	};
	/**
	 * Same handling as mAliasCallback, but for tag-only calls. A retry posts the returned tag set
	 * again.
	 */
	public final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (ExampleUtil.isConnected(context.getApplicationContext())) {
					mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}

	};
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds SetPush, so
	 * construction needs a thread with a Looper.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.d(TAG, "Set alias in handler.");
				// The cast holds because every MSG_SET_ALIAS message, from setAlias or a retry,
				// carries a String.
				JPushInterface.setAliasAndTags(context.getApplicationContext(), (String) msg.obj, null,
						mAliasCallback);
				break;

			case MSG_SET_TAGS:
				Log.d(TAG, "Set tags in handler.");
				// The unchecked cast depends on MSG_SET_TAGS always carrying a Set<String>, as
				// both setTag and mTagsCallback post.
				JPushInterface.setAliasAndTags(context.getApplicationContext(), null, (Set<String>) msg.obj,
						mTagsCallback);
				break;

			default:
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};
	/** * 上下文. */
	private Context context;
}
