/*
 * Lists LeaveMessage entries in two row layouts. A message whose reply nickname is the empty
 * string uses item_leavemessage2 with a title view and text; any other uses item_leavemessage,
 * which also shows that nickname. getView inflates a new row and builds its holder from the view,
 * or takes the holder from a recycled row's tag, and in both cases binds the current message.
 * getViewTypeCount reports the two types, so a recycled row only comes back to a position with the
 * same layout.
 */
package com.example.key.drawing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.key.drawing.R;
import com.example.key.drawing.customcontrols.Tittle_Stytle3;
import com.example.key.drawing.sqlite.LeaveMessage;

import java.util.List;

public class LeaveMessageAdapter extends BaseAdapter {
    private List<LeaveMessage> list_message;
    private Context context;

    public LeaveMessageAdapter(List<LeaveMessage> list_message, Context context) {
        this.list_message = list_message;
        this.context = context;
    }


    final int TYPE_0 = 0;
    final int TYPE_1 = 1;

    // Messages without a reply target use layout type 0, replies use type 1
    @Override
    public int getItemViewType(int position) {
        // equals throws NullPointerException on a null nickname, and only the exact empty string
        // counts as no reply target, so a single space selects type 1.
        if (list_message.get(position).getReplysnickname().equals("")) {
            return TYPE_0;
        } else {
            return TYPE_1;
        }

    }

    @Override
    public int getViewTypeCount() {
        // Matches the two ids getItemViewType returns.
        return 2;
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
        // Ids are positions, so they do not follow a message when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_0:
                    // Inflating against the parent with attachToRoot false keeps the root's
                    // layout_* attributes while leaving attachment to the list view.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_leavemessage2, parent, false);
                    Holder_Message2 holder_message2 = new Holder_Message2(convertView);
                    holder_message2.leavemessage2_tittle2.setLeaveMessage(list_message.get(position));
                    holder_message2.leavemessage2_message2.setText(list_message.get(position).getMessage());
                    // The tag is how the recycle branch below gets this holder back.
                    convertView.setTag(holder_message2);
                    break;
                case TYPE_1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_leavemessage, parent, false);
                    Holder_Message1 holder_message1 = new Holder_Message1(convertView);
                    holder_message1.leavemessage_tittle.setLeaveMessage(list_message.get(position));
                    holder_message1.Replace1.setText(list_message.get(position).getReplysnickname());
                    holder_message1.Content1.setText(list_message.get(position).getMessage());
                    convertView.setTag(holder_message1);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_0:
                    // A recycled row still shows an older message, so every field is set again.
                    Holder_Message2 holder_message2 = (Holder_Message2) convertView.getTag();
                    holder_message2.leavemessage2_tittle2.setLeaveMessage(list_message.get(position));
                    holder_message2.leavemessage2_message2.setText(list_message.get(position).getMessage());
                    break;
                case TYPE_1:
                    Holder_Message1 holder_message1 = (Holder_Message1) convertView.getTag();
                    holder_message1.leavemessage_tittle.setLeaveMessage(list_message.get(position));
                    holder_message1.Replace1.setText(list_message.get(position).getReplysnickname());
                    holder_message1.Content1.setText(list_message.get(position).getMessage());
                    break;
            }
        }
        return convertView;
    }

    /**
     * Holder for reply rows; its constructor looks up the three views once per inflated row.
     */
    class Holder_Message1 {
        Tittle_Stytle3 leavemessage_tittle;
        TextView Replace1, Content1;

        Holder_Message1(View view) {
            leavemessage_tittle = (Tittle_Stytle3) view.findViewById(R.id.leavemessage_tittle);
            Replace1 = (TextView) view.findViewById(R.id.LeaveMessage_repace);
            Content1 = (TextView) view.findViewById(R.id.LeaveMessage_Message);
        }

    }

    /**
     * Holder for rows without a reply target, with only title and message views.
     */
    class Holder_Message2 {

        Tittle_Stytle3 leavemessage2_tittle2;
        TextView leavemessage2_message2;

        Holder_Message2(View view) {
            leavemessage2_tittle2 = (Tittle_Stytle3) view.findViewById(R.id.leavemessage2_tittle2);
            leavemessage2_message2 = (TextView) view.findViewById(R.id.leavemessage2_message2);
        }

    }

}
