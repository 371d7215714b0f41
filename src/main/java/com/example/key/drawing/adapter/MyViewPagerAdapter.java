package com.example.key.drawing.adapter;

import uk.co.senab.photoview.PhotoView;

import java.util.List;

/**
 * The full-screen zoomable images of a posting as pages.
 */
public class MyViewPagerAdapter extends GuidePageAdapter {

    public MyViewPagerAdapter(List<PhotoView> list) {
        super(list);
    }
}
