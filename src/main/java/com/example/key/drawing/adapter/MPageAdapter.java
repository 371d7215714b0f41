package com.example.key.drawing.adapter;

import android.widget.ImageView;

import java.util.List;

/**
 * The images of a posting as pages of a pager.
 */
public class MPageAdapter extends GuidePageAdapter {

    public MPageAdapter(List<ImageView> list) {
        super(list);
    }
}
