/*
 * Shows a timeline of ImageTxtModel entries, each row holding a picture loaded by Glide, the day,
 * a month name, the place, the body text and a vertical link image beside the picture. Rows are
 * recycled through a ViewHolder kept in the row's tag, and every call rebinds all fields. After
 * the text is set, a pre-draw listener sets the link image's height to the picture's measured
 * height, which is only known once layout has run.
 */
package com.example.key.drawing.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.sqlite.ImageTxtModel;

import java.util.List;

public class ImageSetShowAdapter extends BaseAdapter {

    int heh;
    private List<ImageTxtModel> list_imageset;
    private Context context;
    private MainActivity activity;

    public ImageSetShowAdapter(List<ImageTxtModel> list_imageset,Context context, MainActivity activity) {
        this.list_imageset =list_imageset;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list_imageset.size();
    }

    @Override
    public Object getItem(int position) {
        return list_imageset.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imagesetshow2, null);
            holder.Day = (TextView) convertView.findViewById(R.id.TimeDay_ImageShow);
            holder.Month = (TextView) convertView.findViewById(R.id.TimeMonth_ImageShow);
            holder.TimeLink = (ImageView) convertView.findViewById(R.id.TimeLink_ImageShow);
            holder.Place = (TextView) convertView.findViewById(R.id.Place_ImageShow);
            holder.Content = (TextView) convertView.findViewById(R.id.Content_ImageShow);
            holder.Image = (ImageView) convertView.findViewById(R.id.Image_ImageShow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //用Glide加载网络图片
        Glide.with(context).load(list_imageset.get(position).getFrontimg()).override(1800,600).into(holder.Image);
        holder.Day.setText(list_imageset.get(position).getDay());

        // Switching on a String throws NullPointerException if getMonth returns null. Only "1"
        // through "11" match a case; anything else, such as "12", "13" or "01", falls to default
        // and shows the twelfth-month label.
        switch (list_imageset.get(position).getMonth()){
            case "1":
                holder.Month.setText("一月");
                break;
            case "2":
                holder.Month.setText("二月");
                break;
            case "3":
                holder.Month.setText("三月");
                break;
            case "4":
                holder.Month.setText("四月");
                break;
            case "5":
                holder.Month.setText("五月");
                break;
            case "6":
                holder.Month.setText("六月");
                break;
            case "7":
                holder.Month.setText("七月");
                break;
            case "8":
                holder.Month.setText("八月");
                break;
            case "9":
                holder.Month.setText("九月");
                break;
            case "10":
                holder.Month.setText("十月");
                break;
            case"11":
                holder.Month.setText("十一月");
                break;
            default:
                holder.Month.setText("十二月");
                break;
        }
        holder.Place.setText(list_imageset.get(position).getPlace());
        holder.Content.setText(list_imageset.get(position).getText());

        // Match the timeline link's height to the measured image height
        ViewTreeObserver vto2 = holder.Image.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Measured sizes read as 0 before the view's first layout, which is why this runs
                // in a pre-draw callback.
                int width = holder.Image.getMeasuredWidth();
                int height = holder.Image.getMeasuredHeight();
                Log.e("","--IMAGEVIEW--"+position+"-------,width"+width+",--height"+height);

                ViewGroup.LayoutParams para = holder.TimeLink.getLayoutParams();
                // Width is fixed at 50 pixels and height copies the picture, so a picture measured
                // at 600 px gives a 50x600 link.
                para.width = 50;
                para.height = holder.Image.getMeasuredHeight();
                holder.TimeLink.setLayoutParams(para);

                Log.e("",position+"====LINKWid======"+para.width);
                Log.e("",position+"====LINKHei======"+para.height);
                // While the height is still 0 the listener stays registered and tries again on the
                // next pre-draw; it removes itself once a nonzero height has been applied.
                if(height!=0)
                    holder.Image.getViewTreeObserver().removeOnPreDrawListener(this);

                // Returning true lets the pending draw go ahead rather than cancelling it.
                return true;
            }
        });

        return convertView;
    }

    /**
     * Holds the six row views, looked up once when the row is first inflated.
     */
    class ViewHolder {
        private TextView Day, Month, Place, Content;
        private ImageView Image, TimeLink;
    }
}
