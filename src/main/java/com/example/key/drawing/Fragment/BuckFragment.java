/*
 * Shows only the workmanage layout: onCreateView inflates it against the container without
 * attaching it, and returns it so the fragment manager can add it, with no views wired and no
 * state kept.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.key.drawing.R;

public class BuckFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.workmanage, container, false);
        return rootview;
    }
}
