/*
 * Feeds a list of Posting entries into rows of three layouts, chosen by each posting's category
 * through getItemViewType. getViewTypeCount tells the list view there are three, so a recycled row
 * only returns to a position of its own type. getView first inflates a row and stores a
 * type-specific holder in its tag, or recovers that holder from a recycled row, and then binds the
 * posting to the row's title, cover and state custom views. A null posting takes the type 0
 * layout, where the state view receives null and the title and cover receive setNul with an empty
 * string.
 */
package com.example.key.drawing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.key.drawing.R;
import com.example.key.drawing.customcontrols.Cover_stytle1;
import com.example.key.drawing.customcontrols.Cover_stytle2;
import com.example.key.drawing.customcontrols.Cover_stytle3;
import com.example.key.drawing.customcontrols.Share_State;
import com.example.key.drawing.customcontrols.State_stytle1;
import com.example.key.drawing.customcontrols.Tittle_NoNumber;
import com.example.key.drawing.sqlite.Posting;

import java.util.List;

public class FriendCrickeAdapter extends BaseAdapter {
    private List<Posting> list;
    private Context context;
    private String csdn;

    /**
     * Stores the caller's list itself, so getCount and getItem track its current contents.
     */
    public FriendCrickeAdapter(List<Posting> list, Context context, String csdn) {
        this.list = list;
        this.context = context;
        this.csdn = csdn;
    }

    /**
     * The list view needs type ids from 0 to getViewTypeCount() - 1; these three fill that range.
     */
    final int TYPE_0 = 0;
    final int TYPE_1 = 1;
    final int TYPE_2 = 2;

    /**
     * Category 0 maps to type 0 and 1 to type 1. Any other category, for example 5 or -1, maps to
     * type 2. A null posting maps to type 0, whose null branch in getView shows the network text.
     */
    @Override
    public int getItemViewType(int position) {
        // The null check comes first, so getCategary is never called on a null entry.
        if (list.get(position) == null || list.get(position).getCategary() == 0) {
            return TYPE_0;
        } else if (list.get(position).getCategary() == 1) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return; adding a type means raising this
        // count.
        return 3;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder of this row's type gets assigned; the other two stay null and are not
        // read later in this call.
        ViewHolder0 viewHolder0 = null;
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        // Computing the type once keeps inflation, tag recovery and binding on the same layout.
        final int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_0:
                    // A null parent leaves the item root's layout_* attributes unapplied.
                    convertView = LayoutInflater.from(context).inflate(R.layout.postingcatagry00, null);
                    viewHolder0 = new ViewHolder0();
                    viewHolder0.tittle_stytle1 = (Tittle_NoNumber) convertView.findViewById(R.id.tittle0_homepage);
                    viewHolder0.cover_stytle3 = (Cover_stytle3) convertView.findViewById(R.id.cover0_homepage);
                    viewHolder0.state_stytle1 = (State_stytle1) convertView.findViewById(R.id.state0_homepage);
                    convertView.setTag(viewHolder0);
                    break;
                case TYPE_1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.postingcatagry11, null);
                    viewHolder1 = new ViewHolder1();
                    viewHolder1.tittle_stytle1 = (Tittle_NoNumber) convertView.findViewById(R.id.tittle2_homepage);
                    viewHolder1.cover_stytle2 = (Cover_stytle2) convertView.findViewById(R.id.cover2_homepage);
                    viewHolder1.state_stytle1 = (State_stytle1) convertView.findViewById(R.id.state2_homepage);
                    convertView.setTag(viewHolder1);
                    break;

                case TYPE_2:
                    convertView = LayoutInflater.from(context).inflate(R.layout.postingcatagry22, null);
                    viewHolder2 = new ViewHolder2();
                    viewHolder2.tittle_stytle1 = (Tittle_NoNumber) convertView.findViewById(R.id.tittle_homepage);
                    viewHolder2.cover_stytle1 = (Cover_stytle1) convertView.findViewById(R.id.cover_homepage);
                    viewHolder2.state_stytle1 = (Share_State) convertView.findViewById(R.id.state_homepage);
                    convertView.setTag(viewHolder2);
                    break;
            }
        } else {
            // Each cast holds because the list view only passes back a convert view built for the
            // same type, whose tag the first switch set.
            switch (type) {
                case TYPE_0:
                    viewHolder0 = (ViewHolder0) convertView.getTag();
                    break;
                case TYPE_1:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        // Binding happens for recycled and new rows alike, since a recycled row still shows its
        // previous posting.
        switch (type) {
            case TYPE_0:
                if (list.get(position) != null) {
                    viewHolder0.state_stytle1.setPosting(list.get(position));
                    viewHolder0.tittle_stytle1.setPosting(list.get(position));
                    viewHolder0.cover_stytle3.setPosting(list.get(position));
                } else {
                    // Only a null posting reaches here, so the state view is given null while the
                    // title and cover are cleared.
                    viewHolder0.state_stytle1.setPosting(list.get(position));
                    viewHolder0.tittle_stytle1.setNul("");
                    viewHolder0.cover_stytle3.setNul("");
                }
                break;
            case TYPE_1:
                if (list.get(position) != null) {
                    viewHolder1.tittle_stytle1.setPosting(list.get(position));
                    viewHolder1.cover_stytle2.setPosting(list.get(position));
                    viewHolder1.state_stytle1.setPosting(list.get(position));
                } else {
                    viewHolder1.tittle_stytle1.setNul("");
                    viewHolder1.cover_stytle2.setNul("");
                    viewHolder1.state_stytle1.setPosting(list.get(position));
                }
                break;
            case TYPE_2:
                if (list.get(position) != null) {
                    viewHolder2.tittle_stytle1.setPosting(list.get(position));
                    viewHolder2.cover_stytle1.setPosting(list.get(position));
                    viewHolder2.state_stytle1.setPosting(list.get(position));
                } else {
                    viewHolder2.tittle_stytle1.setNul("");
                    viewHolder2.cover_stytle1.setNul("");
                    viewHolder2.state_stytle1.setPosting(list.get(position));
                }
                break;
        }
        return convertView;
    }

    /**
     * Holder for category 0 rows and for null postings.
     */
    public class ViewHolder0 {
        Tittle_NoNumber tittle_stytle1;
        Cover_stytle3 cover_stytle3;
        State_stytle1 state_stytle1;
    }

    public class ViewHolder1 {
        Tittle_NoNumber tittle_stytle1;
        Cover_stytle2 cover_stytle2;
        State_stytle1 state_stytle1;
    }

    /**
     * Type 2 rows carry a Share_State view where the other two types carry State_stytle1.
     */
    class ViewHolder2 {
        Tittle_NoNumber tittle_stytle1;
        Cover_stytle1 cover_stytle1;
        Share_State state_stytle1;
    }
}
