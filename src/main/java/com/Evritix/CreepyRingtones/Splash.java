/*
 * Shows the splash layout for about two seconds, then closes itself and opens Main.
 */
package com.Evritix.CreepyRingtones;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Splash extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		Thread splashThread = new Thread() {
			int wait = 0;

			@Override
			public void run() {
				try {
					// Twenty 100 ms sleeps make 2000 ms; the finally block still finishes and
					// opens Main if the thread is interrupted early.
					while (wait < 2000) {
						sleep(100);
						wait += 100;
					}
				} catch (InterruptedException e) {
				} finally {
					finish();
					Intent i = new Intent(getBaseContext(), Main.class);
					startActivity(i);
				}
			}
		};
		splashThread.start();

	}

}
