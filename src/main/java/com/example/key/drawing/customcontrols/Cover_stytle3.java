/*
 * A text-only card from coverstyte3 that shows a posting's abstract, or a fixed network-failure
 * message when there is no posting. Both the card and its text view can open the posting detail
 * screen in the hosting MainActivity.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;
import com.example.key.drawing.sqlite.Posting;

public class Cover_stytle3 extends RelativeLayout {

    /**
     * Shows the same message as a null posting, but leaves the posting field and the text view's
     * listener in place.
     */
    public void setNul(String nul) {
        this.nul = nul;
        cover_coverstytle3.setText("网络不给力！！！");
    }

    private String nul;
   private TextView cover_coverstytle3;

    private Posting posting;
    /**
     * The parameter is final because the anonymous listener below captures it.
     */
    public void setPosting(final Posting posting) {
        this.posting = posting;
        if(posting != null){
            cover_coverstytle3.setText(this.posting.getAbstracttxt());
            // The text view's own listener sends this posting. A later null call takes it off.
            cover_coverstytle3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity activity = (MainActivity)getContext();
                    activity.creatPostingDetails(posting);
                }
            });
        }else {
            cover_coverstytle3.setText("网络不给力！！！");
            cover_coverstytle3.setOnClickListener(null);
        }

    }


/**
* 构造方法
 */
public Cover_stytle3(Context context) {
        super(context);
        intpaint(context);
        }

public Cover_stytle3(Context context, AttributeSet attrs) {
        super(context, attrs);
        intpaint(context);
        }

public Cover_stytle3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intpaint(context);
        }

    //初始化view
    private void intpaint(Context context) {
        View view=View.inflate(context, R.layout.coverstyte3,this);
        cover_coverstytle3 = (TextView)view.findViewById(R.id.cover_coverstyte3);
        // This listener stays for the view's lifetime and reads the field at click time. After
        // setPosting(null), a tap on the card outside the text view sends null. The cast needs the
        // context to be a MainActivity.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity)getContext();
                activity.creatPostingDetails(posting);
            }
        });
    }

}
