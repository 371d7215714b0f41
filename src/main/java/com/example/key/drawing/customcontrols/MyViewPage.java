/*
 * Both touch hooks return false, so the pager neither takes a gesture from its child views nor
 * handles one they leave unconsumed. This removes swiping while setCurrentItem still changes
 * pages.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that does not swipe: pages change only through setCurrentItem (the tab headers of
 * the other user's page), and every touch goes to the page's own views.
 */
public class MyViewPage extends ViewPager {

    public MyViewPage(Context context) {
        super(context);
    }

    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
