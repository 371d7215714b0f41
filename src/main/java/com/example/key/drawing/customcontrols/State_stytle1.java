/*
 * Shows a posting's like and comment counts with icons, opens the comment screen, and sends likes
 * for the current user. A posting must be bound through setPostingListBean, setPosting or
 * setPostingdetail before the like or comment areas are tapped, since both handlers use the stored
 * posting. A like is applied on screen right away, a loading dialog is closed by a background
 * thread after two seconds, and commandvoid reverses the like unless the server answers "success".
 * Of the three setters, only setPosting makes a hidden bar visible again.
 */
package com.example.key.drawing.customcontrols;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.asynctask.MyAsyncTask_nopreass;
import com.example.key.drawing.command.ClickHeartCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.YNResult;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.sqlite.PostingListBean;
import com.example.key.drawing.sqlite.Postingdetail;

import java.util.HashMap;
import java.util.Map;

public class State_stytle1 extends LinearLayout{
	/**
	 * The posting whose counts are shown and which the like and comment handlers change; both
	 * setPostingListBean and setPosting assign it.
	 */
	private  PostingListBean posting;
	private   View view2;
	private TextView LeaveMessage;
	private  TextView Like;
	private LinearLayout Layout;
	private ImageView LikeIcon,leavemessageIcon;
	LinearLayout LikeLayout,leavemessageLayout;
	private PostingListBean postingListBean;
	private Postingdetail postingdetail;

	/**
	 * False allows one like request. True, the starting value, ignores taps on the like area until
	 * a binding with islike == 0 clears it.
	 */
	private boolean Like_Tag=true;
	private MainActivity activity;
	Dialog dialog;
	public State_stytle1(Context context) {
		super(context);
		intpaint(context);
	}

	public State_stytle1(Context context, AttributeSet attrs) {
		super(context, attrs);
		intpaint(context);
	}

	public State_stytle1(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		intpaint(context);
	}
	/**
	 * Makes the bean the active posting and takes the heart state from its islike flag: 0 shows
	 * the hollow heart and allows liking.
	 */
	public void setPostingListBean(PostingListBean postingListBean) {
		this.postingListBean = postingListBean;
		this.posting = postingListBean;
		if (postingListBean != null){
			//判断用户是否已经点过赞了
			if(postingListBean.getIslike()==0){
				Like_Tag=false;
				LikeIcon.setImageResource(R.mipmap.hearticon);
			}else {
				Like_Tag=true;
				LikeIcon.setImageResource(R.mipmap.heart_icon);
			}
			Like.setText(String.valueOf(postingListBean.getLike()));
			LeaveMessage.setText(String.valueOf(postingListBean.getMessage()));
		}else{
			// A null bean hides every count, icon, divider and the layout. Only setPosting shows
			// them again.
			Like.setVisibility(GONE);
			LeaveMessage.setVisibility(GONE);
			LikeIcon.setVisibility(GONE);
			leavemessageIcon.setVisibility(GONE);
			view2.setVisibility(GONE);
			Layout.setVisibility(GONE);
		}
	}
	/**
	 * Keeps the detail but redraws from the posting already stored. With no posting bound, it
	 * hides the bar the same way a null bean does.
	 */
	public void setPostingdetail(Postingdetail postingdetail) {
		this.postingdetail = postingdetail;
		if (posting != null){
			if(posting.getIslike()==0){
				Like_Tag=false;
				LikeIcon.setImageResource(R.mipmap.hearticon);
			}else {
				Like_Tag=true;
				LikeIcon.setImageResource(R.mipmap.heart_icon);
			}
			Like.setText(String.valueOf(posting.getLike()));
			LeaveMessage.setText(String.valueOf(posting.getMessage()));
		}else{
			Like.setVisibility(GONE);
			LeaveMessage.setVisibility(GONE);
			LikeIcon.setVisibility(GONE);
			leavemessageIcon.setVisibility(GONE);
			view2.setVisibility(GONE);
			Layout.setVisibility(GONE);
		}
	}


	/**
	 * Binds a Posting and draws the same way as setPostingListBean, except that visibility is set
	 * back to VISIBLE first.
	 */
	public void setPosting(Posting posting) {
		this.posting = posting;
		if (posting != null){
			// A list row hidden for a null posting is shown again for the posting it is reused for.
			Like.setVisibility(VISIBLE);
			LeaveMessage.setVisibility(VISIBLE);
			LikeIcon.setVisibility(VISIBLE);
			leavemessageIcon.setVisibility(VISIBLE);
			view2.setVisibility(VISIBLE);
			Layout.setVisibility(VISIBLE);
			//判断用户是否已经点过赞了
			if(posting.getIslike()==0){
				Like_Tag=false;
				LikeIcon.setImageResource(R.mipmap.hearticon);
			}else {
				Like_Tag=true;
				LikeIcon.setImageResource(R.mipmap.heart_icon);
			}
			Like.setText(String.valueOf(posting.getLike()));
			LeaveMessage.setText(String.valueOf(posting.getMessage()));
		}else{
			Like.setVisibility(GONE);
			LeaveMessage.setVisibility(GONE);
			LikeIcon.setVisibility(GONE);
			leavemessageIcon.setVisibility(GONE);
			view2.setVisibility(GONE);
			Layout.setVisibility(GONE);
		}
	}

	/**
	 * Inflates heartstyte1 into this layout and binds views. The tap targets are the surrounding
	 * LikeLayout and LayoutLeaveMessage containers, not the icons, so a tap anywhere in those rows
	 * counts.
	 */
	private void intpaint(Context context){
		View view = View.inflate(context, R.layout.heartstyte1, this);
		Layout=(LinearLayout) view.findViewById(R.id.Layout1_HearetNo);
		view2 = view.findViewById(R.id.Link1_HearetNo);
		LeaveMessage=(TextView) view.findViewById(R.id.praise_styte1);
		Like=(TextView) view.findViewById(R.id.comments_styte1);
		LikeIcon=(ImageView) view.findViewById(R.id.heartionicon);
		leavemessageIcon=(ImageView) view.findViewById(R.id.leavemessage_styte1);
		leavemessageLayout=(LinearLayout) view.findViewById(R.id.LayoutLeaveMessage);
		LikeLayout=(LinearLayout) view.findViewById(R.id.LikeLayout);
		// The view only works inside a MainActivity; any other context makes this cast throw
		// during construction.
		activity=(MainActivity)getContext();
		// Creates a dialog at once so the field is set before any like. Each like replaces it with
		// a new one before showing it.
		dialog = MLikeDiaLog.createLoading(getContext(), getResources());
		//跳转留言页面绑定点击
		leavemessageLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Throws if no posting has been bound, because posting is read at tap time.
				activity.creatLeaveMessage(posting.getPostings_id());
			}
		});
		LikeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			if(!Like_Tag) {
				// The like goes into the posting before the server replies, so a rebind keeps it;
				// commandvoid takes it out again on failure.
				posting.setIslike(1);
				posting.setLike(posting.getLike() + 1);
				LikeIcon.setImageResource(R.mipmap.heart_icon);
				Like.setText(String.valueOf(posting.getLike()));

				dialog = MLikeDiaLog.createLoading(getContext(), getResources());
				dialog.show();
				ThreadTest threadTest = new ThreadTest();
				Thread thread = new Thread(threadTest);
				thread.start();//启动新线程
				//点赞
				ClickHeartCommand clickHeartCommand = new ClickHeartCommand(State_stytle1.this);
				//自定义接口
				final Map<String, Object> map_clickheart = new HashMap<>();
				map_clickheart.put(InterfaceCustom.posting_id, posting.getPostings_id());//当前文章id
				map_clickheart.put(InterfaceCustom.user_name, activity.getusername());//当前用户名
				map_clickheart.put(InterfaceCustom.like, 1);
				map_clickheart.put(InterfaceCustom.share, 0);
				// Setting the flag before the request starts stops a second like from being sent
				// while the first is in flight.
				Like_Tag=true;
				new MyAsyncTask_nopreass(InterfaceCustom.likeorshareposting, map_clickheart, clickHeartCommand, activity.getusername(), getContext()).execute();
			}
			}
		});
	}

	//点赞回调函数
	public void commandvoid(YNResult result1) {
		if(!result1.getModel().equals("success")) {
			Toast.makeText(getContext(), "您的网络不给力点赞失败", Toast.LENGTH_SHORT).show();
			posting.setIslike(0);
			posting.setLike(posting.getLike() - 1);
			Like.setText(String.valueOf(posting.getLike()));
			Like_Tag = false;
			LikeIcon.setImageResource(R.mipmap.hearticon);
		}
	}

	/**
	 * Waits two seconds and then asks the handler to close the loading dialog. The timing is fixed
	 * and does not depend on when the like request finishes.
	 */
	private class ThreadTest implements Runnable {
		@Override
		public void run() {
			try {
				//让线程睡眠2秒
				Thread.sleep(2000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			//发送一条消息到主线程中，关闭对话框
			Message msgMessage = new Message();
			msgMessage.arg1=1;
			handler.sendMessage(msgMessage);
		}
	}

	/**
	 * The Handler is bound to the Looper of the thread that builds the view, so dialog.dismiss
	 * runs on that thread. Only arg1 == 1 is handled.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
				case 1:
					dialog.dismiss();
					break;
			}
		}
	};
}
