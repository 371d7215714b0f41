/*
 * Shows a posting's like, comment and share counts with icons, and sends like and share actions to
 * the server for the current user. One of setPostingListBean, setPosting or setPostingdetail must
 * run before any icon is tapped, because the click handlers read and change the stored posting. A
 * like is applied on screen at once, a loading dialog is closed by a background thread after two
 * seconds, and commandvoidd undoes the like if the server's answer is not "success". A share
 * raises the count, sends the request, and opens the share sheet in the same tap.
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
import com.example.key.drawing.command.ClickShareCommand;
import com.example.key.drawing.command.ClickkHeartCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.YNResult;
import com.example.key.drawing.share.sharesdk.onekeyshare.ShareUtil;
import com.example.key.drawing.sqlite.Posting;
import com.example.key.drawing.sqlite.PostingExhibition;
import com.example.key.drawing.sqlite.PostingListBean;
import com.example.key.drawing.sqlite.Postingdetail;

import java.util.HashMap;
import java.util.Map;

public class Share_State extends LinearLayout{
    private LinearLayout Layoutn;
	private  View view1n;
    private TextView LeaveMessagen,Sharen;
    private TextView Liken;
    private ImageView LikeIconn,leavemessageIconn,ShareIconn;
    /**
     * Holds the posting that the counts come from and that the like, comment and share handlers
     * read and change; both the list bean setter and setPosting write it.
     */
    private  PostingListBean posting;
	private PostingListBean postingListBean;
	private Postingdetail postingdetail;

	/**
	 * False means the user has not liked the posting, so a heart tap sends a like. True blocks
	 * heart taps. It starts true, so taps before any binding do nothing.
	 */
	private boolean Like_Tag=true;
    private MainActivity activityn;
	/**
	 * Replaced on each like. The handler closes whichever dialog is stored here when the
	 * two-second delay ends.
	 */
	Dialog dialog;
    public Share_State(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
    }
	public Share_State(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		intpaint(context);
	}
	/**
	 * Keeps the bean as the active posting. The heart icon and counts come from its islike flag. A
	 * null bean hides the whole bar, and no setter here makes it visible again.
	 */
	public void setPostingListBean(PostingListBean postingListBean) {
		this.postingListBean = postingListBean;
		this.posting = postingListBean;
		if (postingListBean != null){
			//判断用户是否已经点过赞了
			if(postingListBean.getIslike()==0){
				Like_Tag=false;
				LikeIconn.setImageResource(R.mipmap.hearticon);
			}else {
				Like_Tag=true;
				LikeIconn.setImageResource(R.mipmap.heart_icon);
			}
			Liken.setText(String.valueOf(postingListBean.getLike()));
			LeaveMessagen.setText(String.valueOf(postingListBean.getMessage()));
			Sharen.setText(String.valueOf(postingListBean.getShare()));
		}else{
			Liken.setVisibility(GONE);
			LeaveMessagen.setVisibility(GONE);
			Sharen.setVisibility(GONE);
			LikeIconn.setVisibility(GONE);
			leavemessageIconn.setVisibility(GONE);
			ShareIconn.setVisibility(GONE);
			view1n.setVisibility(GONE);
			Layoutn.setVisibility(GONE);
		}
	}
	/**
	 * Stores the detail but takes every count from the posting already bound. The detail itself is
	 * not used for display, so a list bean or posting must be set first or the bar is hidden.
	 */
	public void setPostingdetail(Postingdetail postingdetail) {
		this.postingdetail = postingdetail;
		if (posting != null){
			if(posting.getIslike()==0){
				Like_Tag=false;
				LikeIconn.setImageResource(R.mipmap.hearticon);
			}else {
				Like_Tag=true;
				LikeIconn.setImageResource(R.mipmap.heart_icon);
			}
			Liken.setText(String.valueOf(posting.getLike()));
			LeaveMessagen.setText(String.valueOf(posting.getMessage()));
			Sharen.setText(String.valueOf(posting.getShare()));
		}else{
			Liken.setVisibility(GONE);
			LeaveMessagen.setVisibility(GONE);
			Sharen.setVisibility(GONE);
			LikeIconn.setVisibility(GONE);
			leavemessageIconn.setVisibility(GONE);
			ShareIconn.setVisibility(GONE);
			view1n.setVisibility(GONE);
			Layoutn.setVisibility(GONE);
		}
	}


	/**
	 * Draws the same way as setPostingListBean for a Posting. A null posting hides the bar, and a
	 * later non-null posting does not show it again.
	 */
	public void setPosting(Posting posting) {
        this.posting = posting;
        if (posting != null){
			//判断用户是否已经点过赞了
			if(posting.getIslike()==0){
				Like_Tag=false;
				LikeIconn.setImageResource(R.mipmap.hearticon);
			}else {
				Like_Tag=true;
				LikeIconn.setImageResource(R.mipmap.heart_icon);
			}
			Liken.setText(String.valueOf(posting.getLike()));
			LeaveMessagen.setText(String.valueOf(posting.getMessage()));
			Sharen.setText(String.valueOf(posting.getShare()));
        }else{
			Liken.setVisibility(GONE);
			LeaveMessagen.setVisibility(GONE);
			Sharen.setVisibility(GONE);
			LikeIconn.setVisibility(GONE);
			leavemessageIconn.setVisibility(GONE);
			ShareIconn.setVisibility(GONE);
			view1n.setVisibility(GONE);
			Layoutn.setVisibility(GONE);
		}
    }

    /**
     * Inflates shared_state into this layout and binds the six views. Click listeners are attached
     * here once, so they always read the posting field as it is at tap time.
     */
    private void intpaint(Context context){
        View view = View.inflate(context, R.layout.shared_state, this);
        Layoutn=(LinearLayout) view.findViewById(R.id.Layout_ShareStytel);
        view1n = view.findViewById(R.id.Link_ShareStytel);
        Sharen=(TextView) view.findViewById(R.id.ShareNumber_ShareStytel);
        LeaveMessagen=(TextView) view.findViewById(R.id.LeaveMessageNumber_ShareStytel);
        Liken=(TextView) view.findViewById(R.id.LikeNumber_ShareStytel);
        LikeIconn=(ImageView) view.findViewById(R.id.Like_ShareStytel);
        leavemessageIconn=(ImageView) view.findViewById(R.id.LeaveMessage_ShareStytel);
        ShareIconn=(ImageView) view.findViewById(R.id.ShareeIcon_ShareStytel);
		// The hosting context must be a MainActivity, or this cast throws while the view is being
		// built.
		activityn=(MainActivity)getContext();
        leavemessageIconn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the comment screen for the bound posting. It throws if nothing has been
                // bound yet.
                activityn.creatLeaveMessage(posting.getPostings_id());
            }
        });
        LikeIconn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
				// The like goes into the posting before the server answers, so a rebind keeps it;
				// commandvoidd takes it out again on failure.
				if(!Like_Tag) {
					posting.setIslike(1);
					posting.setLike(posting.getLike() + 1);
					LikeIconn.setImageResource(R.mipmap.heart_icon);
					Liken.setText(String.valueOf(posting.getLike()));
					dialog = MLikeDiaLog.createLoading(getContext(), getResources());
					dialog.show();
					ThreadTest threadTest = new ThreadTest();
					Thread thread = new Thread(threadTest);
					thread.start();//启动新线程
					//点赞
					ClickkHeartCommand clickkHeartCommand = new ClickkHeartCommand(Share_State.this);
					//自定义接口
					final Map<String, Object> map_clickheart = new HashMap<>();
					map_clickheart.put(InterfaceCustom.posting_id, posting.getPostings_id());//当前文章id
					map_clickheart.put(InterfaceCustom.user_name, activityn.getusername());//当前用户名
					map_clickheart.put(InterfaceCustom.like, 1);
					map_clickheart.put(InterfaceCustom.share, 0);
					// The flag is set before the request runs, so further taps during the request
					// are ignored. Only a failed result clears it again.
					Like_Tag = true;
					// The request has like 1 and share 0. The command object gets this view so the
					// answer can come back to it.
					new MyAsyncTask_nopreass(InterfaceCustom.likeorshareposting, map_clickheart, clickkHeartCommand, activityn.getusername(), getContext()).execute();
				}
            }
        });
        // Has no guard like Like_Tag, so each tap adds one to the share count and sends another
        // request. For example, three taps take 4 to 7.
        ShareIconn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share count is raised in the posting before the request is sent.
                posting.setShare(posting.getShare()+1);
                Sharen.setText(String.valueOf(posting.getShare()));
				//分享
				ClickShareCommand clickShareCommand = new ClickShareCommand(Share_State.this);
				//自定义接口
				final Map<String, Object> map_clickheart = new HashMap<>();
				map_clickheart.put(InterfaceCustom.posting_id, posting.getPostings_id());//当前文章id
				map_clickheart.put(InterfaceCustom.user_name, activityn.getusername());//当前用户名
				map_clickheart.put(InterfaceCustom.like, 0);
				map_clickheart.put(InterfaceCustom.share, 1);
				new MyAsyncTask_nopreass(InterfaceCustom.likeorshareposting, map_clickheart, clickShareCommand, activityn.getusername(), getContext()).execute();

				// The share sheet opens as soon as the request is queued, without waiting for its
				// result. A posting without an exhibition shares its text alone.
				PostingExhibition exhibition = posting.getPostingexhibition();
				ShareUtil.showShare(activityn,exhibition == null ? null : exhibition.getHtml(),
						posting.getAbstracttxt(),exhibition == null ? null : exhibition.getFrontimg());
            }
        });
    }
	//点赞回调函数
	public void commandvoidd(YNResult result1) {
		if(!result1.getModel().equals("success")) {
			Toast.makeText(getContext(), "您的网络不给力点赞失败", Toast.LENGTH_SHORT).show();
			posting.setIslike(0);
			posting.setLike(posting.getLike() - 1);
			Liken.setText(String.valueOf(posting.getLike()));
			Like_Tag = false;
			LikeIconn.setImageResource(R.mipmap.hearticon);
		}
	}

	//分享回调函数
	public void shared(YNResult result1) {
		if(!result1.getModel().equals("failed")) {
		}
	}

	/**
	 * Closes the dialog after a fixed two seconds, however long the like request really takes. It
	 * posts arg1 = 1 instead of touching the dialog itself, so the dismissal runs on the handler's
	 * thread.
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
	 * The no-argument Handler binds to the Looper of the thread that builds this view, so
	 * dialog.dismiss runs there. Messages with any arg1 other than 1 are ignored.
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
