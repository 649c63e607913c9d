/*
 * Shows a full-screen splash, increments a launch counter stored in default SharedPreferences
 * under "appOpen", and after 1300 ms starts HomeScreen. The splash itself is not finished.
 */
package com.lanlelin.coffeecupphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreen extends Activity 
{
	SharedPreferences prefs;
	/**
	 * Holds the count read before this launch's increment; for example, the first launch reads 0
	 * and stores 1.
	 */
	public static int appOpenCount = 0;

	private static int SPLASH_DELAY_MS = 1300;

	@Override
	protected void onCreate(Bundle savedInstance) 
	{
		// requestFeature must run before setContentView.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Full-screen and no-title flags are set before super.onCreate and setContentView, so the
		// splash layout draws without a title bar.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstance);

		setContentView(R.layout.splashscreen);
		
		
		// Any failure here is swallowed, which leaves appOpenCount at its earlier value and still
		// lets the delayed start run.
		try 
		{
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			appOpenCount = prefs.getInt("appOpen", 0);

			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("appOpen", (appOpenCount + 1));
			// commit() writes synchronously on the main thread before the delay is posted.
			editor.commit();
		} 
		catch (Exception e) 
		{
		}

		new Handler().postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				Intent intent = new Intent(SplashScreen.this, HomeScreen.class);
				startActivity(intent);
			}
		}, SPLASH_DELAY_MS);
	}
}
