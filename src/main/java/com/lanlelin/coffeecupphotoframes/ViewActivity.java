/*
 * Lists the files saved in a "Coffee Cup Photo Frames" folder on external storage and shows them
 * in a grid through ImageAdapter. A placeholder image is shown instead when storage is missing or
 * the folder is empty. Tapping a cell passes the whole path array and the tapped position to
 * ViewImage. An AdMob banner becomes visible once its ad loads.
 */
package com.lanlelin.coffeecupphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class ViewActivity extends AppCompatActivity 
{
	File frameDirectory;
	private File[] files;
	private String[] filePaths;
	GridView gridView;
	ImageAdapter imageAdapter;
	ImageView noHistoryImage;
	private AdView bannerAd;
	/**
	 * Back goes to a new HomeScreen and finishes this screen, rather than returning through the
	 * back stack.
	 */
	@Override
	public void onBackPressed() 
	{
		Intent exit = new Intent(getApplication(), HomeScreen.class);
		startActivity(exit);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_activity);
		
		//banner add
		bannerAd = findViewById(R.id.view_adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
		bannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				bannerAd.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int i) {
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdClosed() {
			}
		});
		  noHistoryImage = findViewById(R.id.nohistry);
		
		  if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
			} 
		  	else 
		  	{
				frameDirectory = new File(Environment.getExternalStorageDirectory()+ File.separator + "Coffee Cup Photo Frames/");
				// mkdirs() creates the folder on first use, so a fresh install gets an empty
				// directory and not a missing one.
				frameDirectory.mkdirs();
			}
		  // Without storage there is no directory; an unreadable directory lists as empty
		  if (frameDirectory != null && frameDirectory.isDirectory()) 
		  	{
				files = frameDirectory.listFiles();
				if (files == null)
				{
					files = new File[0];
				}
				// filePaths keeps the order of listFiles(), so a grid position indexes the same
				// file in both arrays.
				filePaths = new String[files.length];
				for (int i = 0; i < files.length; i++)
				{
					filePaths[i] = files[i].getAbsolutePath();
				}
			}
	
		gridView = findViewById(R.id.gridView);
		imageAdapter = new ImageAdapter(this, filePaths);

		// Covers both no storage (files never set) and an empty folder; the adapter is attached
		// only when there is at least one file.
		if (files == null || files.length == 0) 
		{
			noHistoryImage.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.INVISIBLE);
			
			}
		else
		{
		
		noHistoryImage.setVisibility(View.INVISIBLE);
		gridView.setVisibility(View.VISIBLE);
		gridView.setAdapter(imageAdapter);
		}
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent sendpath = new Intent(ViewActivity.this, ViewImage.class);
				// Sends the full array plus the position so ViewImage can pick its file; the keys
				// "filepath" and "position" must match what ViewImage reads.
				sendpath.putExtra("filepath", filePaths);
				sendpath.putExtra("position", position);
				
				startActivity(sendpath);
				finish();
			}
		});
	}
}
