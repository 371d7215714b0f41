/*
 * Builds the rows of a message list, choosing one of four layouts for each message from its
 * category and sending taps to the main activity. getItemViewType maps the category to a type.
 * getView inflates or reuses a row of that type with its matching holder, then binds the unread
 * marker, nickname, fixed text and time. Follow-style rows open the sender's profile. Like and
 * comment rows start an async request for the message detail with a PostingDetialCommand that
 * holds this adapter, and messagedetial passes a loaded posting to the activity.
 */
package com.example.key.drawing.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.asynctask.MyAsyncTask;
import com.example.key.drawing.command.PostingDetialCommand;
import com.example.key.drawing.resultbean.myresult.InterfaceCustom;
import com.example.key.drawing.resultbean.myresult.PostingListBeenModel;
import com.example.key.drawing.sqlite.UserMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {

    /**
     * Shared with the caller by reference; getCount and every bind read it directly.
     */
    private List<UserMessage> list_message;
    private Context context;
    private MainActivity activity;
    private Resources resources;

    /**
     * Type ids returned by getItemViewType; each must stay below getViewTypeCount.
     */
    private final static int TYPE_1 = 1;
    private final static int TYPE_2 = 2;
    private final static int TYPE_3 = 3;
    private final static int TYPE_4 = 4;

    public MessageAdapter(List<UserMessage> list_message, Context context, MainActivity activity, Resources resources) {
        this.list_message = list_message;
        this.context = context;
        this.activity = activity;
        this.resources = resources;
    }

    @Override
    public int getItemViewType(int position) {

        // Categories 1, 2 and 3 each get their own type and any other value falls to TYPE_4, so a
        // category of 0 or 9 is shown as a TYPE_4 row.
        return (list_message.get(position).getCategory() == 1) ? TYPE_1 :
                (list_message.get(position).getCategory() == 2) ? TYPE_2 :
                        (list_message.get(position).getCategory() == 3) ? TYPE_3 : TYPE_4;
    }

    @Override
    public int getViewTypeCount() {
        // The list requires every type to be at least 0 and below this count; the types run from 1
        // to 4, so 5 covers them and type 0 goes unused.
        return 5;
    }

    @Override
    public int getCount() {
        return list_message.size();
    }

    @Override
    public Object getItem(int position) {
        return list_message.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed once and used by all three switches, so inflation, holder lookup
        // and binding agree.
        int type = getItemViewType(position);

        // Only the holder that matches the type gets set; the other three stay null and are not
        // touched in this call.
        Holder_PostingMessage holder_postingMessage = null;
        Holder_PostingLike holder_postingLike = null;
        Holder_PostingFollow holder_postingFollow = null;
        Holder_SystemMessage holder_systemMessage = null;
        if (convertView == null) {
            // Layout names do not follow the type numbers: TYPE_1 uses item_message3 and TYPE_3
            // uses item_message1.
            switch (type) {
                case TYPE_1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_message3, null);
                    holder_postingMessage = new Holder_PostingMessage();
                    holder_postingMessage.NewIcon_PM = (ImageView) convertView.findViewById(R.id.NewIcon3_Message);
                    holder_postingMessage.NickName_PM = (TextView) convertView.findViewById(R.id.NickName3_Message);
                    holder_postingMessage.Content_PM = (TextView) convertView.findViewById(R.id.Content3_Message);
                    holder_postingMessage.Time_PM = (TextView) convertView.findViewById(R.id.Time3_Message);
                    convertView.setTag(holder_postingMessage);
                    break;
                case TYPE_2:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_message2, null);
                    holder_postingLike = new Holder_PostingLike();
                    holder_postingLike.NewIcon_PL = (ImageView) convertView.findViewById(R.id.NewIcon2_Message);
                    holder_postingLike.NickName_PL = (TextView) convertView.findViewById(R.id.NickName2_Message);
                    holder_postingLike.Content_PL = (TextView) convertView.findViewById(R.id.Content2_Message);
                    holder_postingLike.Time_PL = (TextView) convertView.findViewById(R.id.Time2_Message);
                    convertView.setTag(holder_postingLike);
                    break;
                case TYPE_3:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_message1, null);
                    holder_postingFollow = new Holder_PostingFollow();
                    holder_postingFollow.NewIcon_PF = (ImageView) convertView.findViewById(R.id.NewIcon1_Message);
                    holder_postingFollow.NickName_PF = (TextView) convertView.findViewById(R.id.NickName1_Message);
                    holder_postingFollow.Content_PF = (TextView) convertView.findViewById(R.id.Content1_Message);
                    holder_postingFollow.Time_PF = (TextView) convertView.findViewById(R.id.Time1_Message);
                    convertView.setTag(holder_postingFollow);

                    break;
                case TYPE_4:
                    // Unlike the other three branches, this one inflates against the parent
                    // without attaching, so the item root's layout attributes are applied.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_message4, parent, false);
                    holder_systemMessage = new Holder_SystemMessage();
                    holder_systemMessage.NewIcon_SM = (ImageView) convertView.findViewById(R.id.NewIcon4_Message);
                    holder_systemMessage.NickName_SM = (TextView) convertView.findViewById(R.id.NickName4_Message);
                    holder_systemMessage.Content_SM = (TextView) convertView.findViewById(R.id.Content4_Message);
                    holder_systemMessage.Time_SM = (TextView) convertView.findViewById(R.id.Time4_Message);
                    convertView.setTag(holder_systemMessage);
                    break;

            }

        } else {


            // The list passes back only views of the same type it asks for, so each cast matches
            // the holder that the inflate branch stored for that type.
            switch (type) {
                case TYPE_1:
                    holder_postingMessage = (Holder_PostingMessage) convertView.getTag();
                    break;
                case TYPE_2:
                    holder_postingLike = (Holder_PostingLike) convertView.getTag();
                    break;
                case TYPE_3:
                    holder_postingFollow = (Holder_PostingFollow) convertView.getTag();
                    break;
                case TYPE_4:
                    holder_systemMessage = (Holder_SystemMessage) convertView.getTag();
                    break;

            }

        }


        // Each branch rebinds every view and sets the click listeners again, because a reused row
        // still carries the previous item's values and handlers.
        switch (type) {
            case TYPE_1:
                if (null != list_message.get(position)) {
                    // The new-message marker shows only while isread is 0; any other value hides
                    // it.
                    holder_postingMessage.NewIcon_PM.setVisibility(list_message.get(position).getIsread() == 0 ? View.VISIBLE : View.GONE);
                    holder_postingMessage.NickName_PM.setText(list_message.get(position).getStart_nickname());
                    // Captured as a final local, so the listeners created here open this row's
                    // sender even after the row is bound to another item.
                    final String aim = list_message.get(position).getStart_user();
                    holder_postingMessage.NickName_PM.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.creatOtherUserDetails(aim);
                        }
                    });
                    // Fixed text saying the sender followed you and that tapping here follows them
                    // back; TYPE_4 rows use the same text.
                    holder_postingMessage.Content_PM.setText("关注了您，快点击这里关注他");
                    // Tapping anywhere on the row, not only the nickname, opens the sender's
                    // profile.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.creatOtherUserDetails(aim);
                        }
                    });
                    holder_postingMessage.Time_PM.setText(list_message.get(position).getCreatetime());
                } else {

                    // With no message at this position, all four views are hidden instead of
                    // filled.
                    holder_postingMessage.NewIcon_PM.setVisibility(View.GONE);
                    holder_postingMessage.NickName_PM.setVisibility(View.GONE);
                    holder_postingMessage.Content_PM.setVisibility(View.GONE);
                    holder_postingMessage.Time_PM.setVisibility(View.GONE);

                }
                break;
            case TYPE_2:
                if (null != list_message.get(position)) {
                    holder_postingLike.NewIcon_PL.setVisibility(list_message.get(position).getIsread() == 0 ? View.VISIBLE : View.GONE);
                    holder_postingLike.NickName_PL.setText(list_message.get(position).getStart_nickname());
                    final String aim = list_message.get(position).getStart_user();
                    holder_postingLike.NickName_PL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.creatOtherUserDetails(aim);
                        }
                    });
                    // Fixed text saying the sender liked your post.
                    holder_postingLike.Content_PL.setText("对您的帖子点了赞！");
                    holder_postingLike.Time_PL.setText(list_message.get(position).getCreatetime());
                    // The id is read at bind time, so a tap requests the detail of the message
                    // bound to the row at that moment.
                    final long MessageID = list_message.get(position).getMessgae_id();
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a request with the message id under message_id and runs it
                            // against the messagedetail interface, with the activity's username
                            // and a command that holds this adapter.
                            PostingDetialCommand postingDetialCommand = new PostingDetialCommand(MessageAdapter.this);
                            Map<String, Object> map = new HashMap<>();
                            map.put(InterfaceCustom.message_id, MessageID);
                            new MyAsyncTask(InterfaceCustom.messagedetail, map, postingDetialCommand, activity.getusername(), context, resources).execute();
                        }
                    });

                } else {
                    holder_postingLike.NewIcon_PL.setVisibility(View.GONE);
                    holder_postingLike.NickName_PL.setVisibility(View.GONE);
                    holder_postingLike.Content_PL.setVisibility(View.GONE);
                    holder_postingLike.Time_PL.setVisibility(View.GONE);
                }
                break;
            case TYPE_3:
                if (null != list_message.get(position)) {
                    holder_postingFollow.NewIcon_PF.setVisibility(list_message.get(position).getIsread() == 0 ? View.VISIBLE : View.GONE);
                    holder_postingFollow.NickName_PF.setText(list_message.get(position).getStart_nickname());
                    final String aim = list_message.get(position).getStart_user();
                    holder_postingFollow.NickName_PF.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.creatOtherUserDetails(aim);
                        }
                    });
                    // Fixed text saying the sender left a message on your post and inviting you to
                    // look.
                    holder_postingFollow.Content_PF.setText("对您的帖子上留言了，去看看吧!");
                    holder_postingFollow.Time_PF.setText(list_message.get(position).getCreatetime());
                    final long MessageID = list_message.get(position).getMessgae_id();
                    // Same detail request as the like row, keyed by this row's message id.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PostingDetialCommand postingDetialCommand = new PostingDetialCommand(MessageAdapter.this);
                            Map<String, Object> map = new HashMap<>();
                            map.put(InterfaceCustom.message_id, MessageID);
                            new MyAsyncTask(InterfaceCustom.messagedetail, map, postingDetialCommand, activity.getusername(), context, resources).execute();
                        }
                    });
                } else {
                    holder_postingFollow.NewIcon_PF.setVisibility(View.GONE);
                    holder_postingFollow.NickName_PF.setVisibility(View.GONE);
                    holder_postingFollow.Content_PF.setVisibility(View.GONE);
                    holder_postingFollow.Time_PF.setVisibility(View.GONE);
                }
                break;
            case TYPE_4:
                if (null != list_message.get(position)) {
                    holder_systemMessage.NewIcon_SM.setVisibility(list_message.get(position).getIsread() == 0 ? View.VISIBLE : View.GONE);
                    holder_systemMessage.NickName_SM.setText(list_message.get(position).getStart_nickname());
                    final String aim = list_message.get(position).getStart_user();
                    holder_systemMessage.NickName_SM.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.creatOtherUserDetails(aim);
                        }
                    });
                    // Same follow text and the same profile-opening clicks as TYPE_1 rows.
                    holder_systemMessage.Content_SM.setText("关注了您，快点击这里关注他");
                    holder_systemMessage.Time_SM.setText(list_message.get(position).getCreatetime());
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.creatOtherUserDetails(aim);
                        }
                    });
                } else {
                    // Unlike the other branches, this row clears its texts instead of hiding the
                    // views, so the views stay in place but empty.
                    holder_systemMessage.NewIcon_SM.setVisibility(View.GONE);
                    holder_systemMessage.NickName_SM.setText("");
                    holder_systemMessage.Content_SM.setText("");
                    holder_systemMessage.Time_SM.setText("");

                }
                break;

        }


        return convertView;
    }


    /**
     * Passes the posting's inner model to the activity's posting-detail screen with the fixed
     * arguments 1 and null.
     */
    public void messagedetial(PostingListBeenModel postingDetailModel) {
        activity.creatPostingDetia(postingDetailModel.getModel(), 1, null);
    }


    /**
     * Holder for TYPE_1 rows: unread marker, nickname, message text and time from item_message3.
     */
    class Holder_PostingMessage {
        ImageView NewIcon_PM;
        TextView NickName_PM;
        TextView Content_PM;
        TextView Time_PM;
    }

    /**
     * Holder for TYPE_2 rows, with the same four views taken from item_message2.
     */
    class Holder_PostingLike {
        ImageView NewIcon_PL;
        TextView NickName_PL;
        TextView Content_PL;
        TextView Time_PL;
    }

    /**
     * Holder for TYPE_3 rows, with the same four views taken from item_message1.
     */
    class Holder_PostingFollow {
        ImageView NewIcon_PF;
        TextView NickName_PF;
        TextView Content_PF;
        TextView Time_PF;
    }

    /**
     * Holder for TYPE_4 rows, with the same four views taken from item_message4.
     */
    class Holder_SystemMessage {
        ImageView NewIcon_SM;
        TextView NickName_SM;
        TextView Content_SM;
        TextView Time_SM;
    }
}
