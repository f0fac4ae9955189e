/*
 * Waits about one second on a second background thread, then opens MainActivity and finishes the
 * given activity, posting that step through a Handler created with this object. run only starts
 * the worker and returns, so the wait does not block the thread that runs it.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class LandingThread extends Thread{
	Activity activity;
	int mProgressStatus=0;
	/**
	 * Created when the LandingThread object is built, so it posts to the looper of whichever
	 * thread constructs it.
	 */
	Handler mHandler = new Handler();
	public LandingThread(Activity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		
      // Start lengthy operation in a background thread
      mProgressStatus=0;
      new Thread(new Runnable() {
          @Override
          public void run() {
              // The loop makes one pass: backgroundProcess returns 0, the navigation is posted,
              // then the increment makes the status 1 and the loop ends.
              while (mProgressStatus < 1) {
                  mProgressStatus =backgroundProcess();

                  // Open the main screen on the handler's thread
                  mHandler.post(new Runnable() {
                      @Override
                      public void run() {
                    	  Intent intent=new Intent(activity,MainActivity.class);
                		  activity.startActivity(intent);
                		  activity.finish();
                      }
                  });
                  
                  mProgressStatus++;
              }
          }

		private int backgroundProcess() {
			// Gives this worker thread its own looper; the single pass means prepare is called
			// only once on it.
			Looper.prepare();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	            // Simulating something timeconsuming
				return 0;
			}
      }).start(); 

		
	}
}
