/*
 * Keeps offset blank rows before and after the items in one vertical LinearLayout, so scrolling by
 * selectedIndex rows puts that item in the middle row. onScrollChanged keeps selectedIndex and the
 * colours current during a scroll. When a finger lifts, the settle runnable polls until the scroll
 * stops, then snaps and calls the listener. setSeletion scrolls without calling it.
 */
package com.example.key.drawing.customcontrols;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical list of texts that settles on one item in the middle row. offset empty
 * rows above and below let the first and last item reach the middle; the view shows
 * offset * 2 + 1 rows. The listener hears the item the wheel settles on after a scroll.
 */
public class WheelView extends ScrollView {

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private LinearLayout views;
    private List<String> items = new ArrayList<String>();
    /**
     * The default 1 gives a three-row wheel with one blank row at each end.
     */
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;
    private int lastScrollY;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * Rows shown above and below the selected one. Call before setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // Old rows are removed first, so repeated calls replace the list rather than append to it.
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        for (String item : items) {
            views.addView(createView(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        requestLayout();
        refreshItemView();
    }

    /**
     * Shows the item at position (0 = first item) in the middle row; a position past the end shows
     * the last item. The listener is not called.
     */
    public void setSeletion(int position) {
        // With an empty list, size - 1 is -1, so min gives -1 and max lifts it to 0.
        selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
        refreshItemView();
        // Posted so it runs after pending layout; until the rows are laid out the ScrollView has
        // no content height to scroll into.
        post(new Runnable() {
            @Override
            public void run() {
                // Example: offset 1, itemHeight 120px, index 3: scrollY 360 hides the blank row,
                // item 0 and item 1, leaving items 2, 3 and 4 with item 3 in the middle.
                scrollTo(0, selectedIndex * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item);
        return tv;
    }

    // The selected item is blue, the others grey.
    private void refreshItemView() {
        // Child i shows item i - offset, so the selected row is child selectedIndex + offset.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex + offset
                    ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (items.isEmpty()) {
            return;
        }
        // Rounds to the nearest row, then clamps. Example: itemHeight 120 and scrollY 190 give 190
        // / 120 ≈ 1.58, which rounds to 2.
        selectedIndex = Math.max(0, Math.min(Math.round((float) t / itemHeight), items.size() - 1));
        refreshItemView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            // Dropping any pending check first keeps two finger lifts from starting two polling
            // chains.
            removeCallbacks(settle);
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Waits until a fling has stopped, then snaps the nearest item into the middle row and reports
     * it.
     */
    private Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            if (items.isEmpty()) {
                return;
            }
            // The listener is called at once, while the snap scroll is still animating. The snap
            // target is a whole row, so selectedIndex does not change during it.
            smoothScrollTo(0, selectedIndex * itemHeight);
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };
}
