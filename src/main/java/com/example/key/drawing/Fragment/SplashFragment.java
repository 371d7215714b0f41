/*
 * Shows a splash view, waits about two seconds on a background thread, then asks the host
 * TestActivity for the login state. State 2 goes straight to the main screen, and any other state
 * shows the guide.
 */
package com.example.key.drawing.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.key.drawing.R;
import com.example.key.drawing.TestActivity;

public class SplashFragment extends Fragment{
    private TestActivity activity;
	private static final int SLEEP_TIME = 2000;//闪屏耽误时间2秒钟
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View rootview=inflater.inflate(R.layout.fragment_splash, container, false);
		activity=(TestActivity) getActivity();
		new StartTask().execute();
		return rootview;
	}	
	class StartTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... arg0) { 
			// startTime and endTime are read back to back, so runTime is about 0 and the thread
			// sleeps close to the full 2000 ms.
			long startTime =System.currentTimeMillis(); 
            long endTime = System.currentTimeMillis();  
            long runTime = endTime - startTime;
            if (runTime < SLEEP_TIME) {  
               try {  
                   Thread.sleep(SLEEP_TIME - runTime);  
               } catch (InterruptedException e) {  
                   e.printStackTrace();  
               }  
           } 
            return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			 // This runs on the main thread after the wait. 2 is the state RegisterFragment saves
			 // after a finished registration.
			 if (activity.Login_YN()==2) {
				 activity.intentM();
			}else {
				activity.CreatGuide();
			}
		}
	}
}
