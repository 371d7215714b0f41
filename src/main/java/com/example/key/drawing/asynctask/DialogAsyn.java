/*
 * Shows a loading dialog for as long as a background loop takes to count to twenty million. It
 * then logs the count and closes the dialog.
 */
package com.example.key.drawing.asynctask;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.example.key.drawing.customcontrols.MLikeDiaLog;

public class DialogAsyn extends AsyncTask {

    private Resources resources;
    private Context context;
    private Dialog dialog;
    private int count;
    public DialogAsyn(Resources resources,Context context) {
        this.resources = resources;
        this.context=context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here on the UI thread, before doInBackground starts, so
        // onPostExecute always has one to dismiss.
        dialog = MLikeDiaLog.createLoading(context, resources);
        dialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
         count=0;
        for (int i=0;i<20000000;i++){
             count++;
        }
        // The int is autoboxed to an Integer, which onPostExecute receives as o.
        return count;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        Log.e("aaaa22",""+o);
        dialog.dismiss();
    }
}
