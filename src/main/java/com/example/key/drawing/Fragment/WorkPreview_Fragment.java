/*
 * Shows a preview page built by the server in a WebView with JavaScript on, loading the address
 * passed in the "HTMLURL" argument. The back icon returns through MainActivity.
 */
package com.example.key.drawing.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.example.key.drawing.MainActivity;
import com.example.key.drawing.R;

public class WorkPreview_Fragment extends Fragment {
    private WebView webView_preview;
    private ImageView return_WorkPreview;
    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootview = inflater.inflate(R.layout.fragment_workpreviwe, container, false);
        activity = (MainActivity) getActivity();
        webView_preview = (WebView) rootview.findViewById(R.id.webview_workpreview);
        return_WorkPreview = (ImageView)rootview.findViewById(R.id.return_WorkPreview);
        return_WorkPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        webView_preview.requestFocus();
        webView_preview.getSettings().setJavaScriptEnabled(true);
        // Returning true after loadUrl keeps each link the page follows inside this WebView
        // instead of handing it to another app.
        webView_preview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The arguments must hold "HTMLURL" before this fragment is shown.
        webView_preview.loadUrl(getArguments().getString("HTMLURL"));
        return rootview;
    }
}
