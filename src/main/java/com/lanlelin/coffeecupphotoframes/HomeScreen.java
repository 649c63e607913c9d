/*
 * Runs the app's start menu. Six image buttons are routed through onClick to picking from the
 * gallery, camera capture, the saved-work viewer, the developer's store page, rating and sharing.
 * onCreate requests a Facebook native ad and interstitial plus an AdMob interstitial, and an AdMob
 * banner is requested if the native ad errors. Permission-gated actions go through
 * permissionHelper, whose onGranted callbacks hold the real work. Picker results (request code 1)
 * and camera results (code 1888) come back in onActivityResult, which puts the image into the
 * static newImageView and opens Effects.
 */
package com.lanlelin.coffeecupphotoframes;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: each button either runs its action at once or first calls show() on adMobInterstitial.
 * In that case it stores the action in pendingAction, so the listener's onAdClosed() can run it
 * afterwards.
 */
public class HomeScreen extends AppCompatActivity implements
		View.OnClickListener, InterstitialAdListener {
	/**
	 * Assigned only when the native ad reports an error, so it stays null while the native ad
	 * succeeds.
	 */
	private AdView adMobBanner;

	private final String logTag = HomeScreen.class.getSimpleName();
	private final PermissionHelper permissionHelper = new PermissionHelper();

	/**
	 * Opens a 2000 ms window in which a second back press exits the app.
	 */
	boolean backPressedOnce = false;
	/**
	 * Set to 1 only when My Work shows the Facebook interstitial; onRestart reads it and sets it
	 * back to 0.
	 */
	int resumeAction;
	/**
	 * These codes are read by the interstitial listener's onAdClosed(): 1 opens ViewActivity, 2 the
	 * developer's store page, 3 the share chooser and 4 the gallery picker. Any other value runs
	 * nothing.
	 */
	int pendingAction;
	private Context context = this;
	/**
	 * The Facebook interstitial, shown either 30 minutes after it loads or when My Work is tapped
	 * while it is loaded.
	 */
	private InterstitialAd interstitialAd;
	private NativeAd nativeAd;
    private ImageView rateButton, shareButton ;
	private ImageView galleryButton, myWorkButton, moreAppsButton, cameraButton;
	/**
	 * It is public static so that other classes can reach the view without a HomeScreen reference;
	 * bindViews assigns it on each onCreate.
	 */
	public static ImageView newImageView;
	/**
	 * Holds the camera thumbnail from the last successful capture with request code 1888.
	 */
	Bitmap capturedBitmap;
	/**
	 * The AdMob interstitial that gates the gallery, My Work, More Apps and Share actions through
	 * pendingAction.
	 */
	com.google.android.gms.ads.InterstitialAd adMobInterstitial;

	/**
	 * unregisterView() is called first so the ad is not still bound to an earlier view before this
	 * one registers it again.
	 */
	private void showNativeAd(NativeAd nativeAd) {
		nativeAd.unregisterView();
		LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
		// attachToRoot is false, so the inflated unit is added by hand on the next line.
		LinearLayout adUnitView = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.ad_unit_home, nativeAdContainer, false);
		nativeAdContainer.addView(adUnitView);
		LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
		com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(this, nativeAd, true);
		// Index 0 puts the AdChoices icon ahead of any other children of its container.
		adChoicesContainer.addView(adChoicesView, 0);
		AdIconView nativeAdIcon = adUnitView
				.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = adUnitView
				.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = adUnitView
				.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = adUnitView
				.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = adUnitView
				.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = adUnitView
				.findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = adUnitView
				.findViewById(R.id.native_ad_call_to_action);

		// Setting the Text
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
		// there is no call to action.
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE
				: View.INVISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

		// Register the Title and CTA button to listen for clicks.
		List<View> clickableViews = new ArrayList<>();
		// Only the title and the call-to-action button are registered as clickable; the body,
		// social context and media are not in this list.
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		nativeAd.registerViewForInteraction(adUnitView, nativeAdMedia, nativeAdIcon, clickableViews);
	}

	/**
	 * Builds a new default AdRequest on each call. After onCreate, the call in onAdClosed asks for
	 * a new ad once one has been shown.
	 */
	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		adMobInterstitial.loadAd(adRequest);
	}


	private void loadFacebookInterstitial() {
		// This activity is registered as the listener before loading, so its own callbacks,
		// including onAdLoaded(), receive this ad's events.
		interstitialAd = new InterstitialAd(getApplicationContext(),
				"YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}

	/**
	 * Each call replaces the nativeAd field, and the listener compares against that field, so
	 * callbacks for an older ad are dropped.
	 */
	private void loadNativeAd() {
		nativeAd = new NativeAd(this,
				AppConstants.FACEBOOK_NATIVE_AD_ID);
		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void onAdLoaded(com.facebook.ads.Ad ad) {
				Log.d(logTag, "Onmedia");
				// Accepts the callback only for the ad currently in the field. For example, if a
				// second load replaced nativeAd, the first ad's onAdLoaded returns here.
				if ((nativeAd == null)
						|| (nativeAd != ad)) {
					return;
				}
				showNativeAd(nativeAd);
			}

			@Override
			public void onMediaDownloaded(com.facebook.ads.Ad ad) {
				Log.d(logTag, "Onmedia");
			}

			@Override
			public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
				Log.d(logTag, "OnError");
				// When the native ad fails, the AdMob banner in first_adView is requested instead.
				// It becomes visible only from its listener's onAdLoaded().
				adMobBanner = findViewById(R.id.first_adView);
				AdRequest adRequest = new AdRequest.Builder()
						.build();
				adMobBanner.loadAd(adRequest);
				adMobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {

					@Override
					public void onAdLoaded() {
						adMobBanner.setVisibility(View.VISIBLE);
						Log.d(logTag, "ADMOB onadlocad");
					}

					@Override
					public void onAdFailedToLoad(int i) {
						Log.d(logTag, "ADMOB onadfailes");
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

			}

			@Override
			public void onAdClicked(com.facebook.ads.Ad ad) {

			}

			@Override
			public void onLoggingImpression(com.facebook.ads.Ad ad) {

			}

		});

		nativeAd.loadAd();
	}
	
	/**
	 * Request code 0 is for the permission; the picker launched here or in onAdClosed uses request
	 * code 1, which onActivityResult handles.
	 */
	private void requestGalleryPick() {
		permissionHelper.requestPermissions(this,0,new PermissionHelper.Callback() {
			@Override
			public void onGranted() {
				// This is set before the branch, so if show() runs, the listener's onAdClosed()
				// opens the picker afterwards.
				pendingAction=4;
				if (adMobInterstitial.isLoaded()) {
					adMobInterstitial.show();
				} else {
					Intent pickIntent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(pickIntent, 1);
				}

			}
		},Manifest.permission.WRITE_EXTERNAL_STORAGE);

	}
 /**
  * Follows the same pattern as requestGalleryPick, but with pendingAction 1 and ViewActivity as
  * the target.
  */
 private void requestViewGallery(){
	 permissionHelper.requestPermissions(this,0,new PermissionHelper.Callback() {
		@Override
		public void onGranted() {
			pendingAction = 1;
			if (adMobInterstitial.isLoaded()) {
				adMobInterstitial.show();
			} else {
				startActivity(new Intent(getApplicationContext(),
						ViewActivity.class));
			}
		}
	},Manifest.permission.WRITE_EXTERNAL_STORAGE);
 }
	/**
	 * The camera path shows no interstitial; its result comes back with request code 1888.
	 */
	private void requestCameraCapture(){
		permissionHelper.requestPermissions(this,0,new PermissionHelper.Callback() {
			@Override
			public void onGranted() {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, 1888);
			}
		},Manifest.permission.CAMERA);
	}
	/**
	 * All six buttons share this activity as their listener, so onClick tells them apart by view
	 * ID.
	 */
	private void bindViews() {
		galleryButton = findViewById(R.id.ivGallery);
		cameraButton = findViewById(R.id.ivCamera);
		myWorkButton = findViewById(R.id.ivMyWork);
		moreAppsButton = findViewById(R.id.ivMoreApps);
        rateButton = findViewById(R.id.ivRate);
        shareButton = findViewById(R.id.ivShare);
		newImageView = findViewById(R.id.image_new);
		galleryButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		myWorkButton.setOnClickListener(this);
		moreAppsButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

	}

	private void scheduleInterstitialShow() {
		// This posts once. 1800000 ms is 30 minutes after onAdLoaded() fired, and the condition is
		// checked then, not when scheduled.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (interstitialAd != null && interstitialAd.isAdLoaded()
						&& !interstitialAd.isAdInvalidated()) {
					interstitialAd.show();
				}
			}
		}, 1800000L);
	}

	@Override
	public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

	}

	@Override
	public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

	}

	@Override
	public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
	}

	/**
	 * Only the Facebook interstitial registers this activity as its listener, so this runs for
	 * that ad alone.
	 */
	@Override
	public void onAdLoaded(com.facebook.ads.Ad ad) {
		scheduleInterstitialShow();
	}

	@Override
	public void onAdClicked(com.facebook.ads.Ad ad) {

	}

	@Override
	public void onLoggingImpression(com.facebook.ads.Ad ad) {

	}

	/**
	 * Handles two request codes: 1888 for the camera and 1 for the gallery picker. Both show the
	 * image in newImageView and then open Effects.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// The camera branch reads no URI; it uses the small bitmap that the capture intent returns
		// in the "data" extra.
		if (requestCode == 1888 && resultCode == RESULT_OK) {
			this.capturedBitmap = (Bitmap) data.getExtras().get("data");
			newImageView.setImageBitmap(capturedBitmap);
			startActivity(new Intent(this, Effects.class));

		}

		// Both null data and a non-OK result, such as a cancelled pick, skip this branch without
		// any message.
		if (requestCode == 1) {
			if (data != null) {
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					String[] filepath = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(uri, filepath,
							null, null, null);
					cursor.moveToFirst();
					cursor.getString(cursor
							.getColumnIndex(filepath[0]));
					cursor.close();
					// The picked image is shown from its content URI rather than from a file path.
					newImageView.setImageURI(uri);
					startActivity(new Intent(this, Effects.class));

				}
			}
		}

	}

	/**
	 * Passes every permission result on to permissionHelper, the same object that made the
	 * requests above.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * For example, a press at 0 ms sets the flag and shows the toast, and a press at 1500 ms
	 * exits. A press at 2500 ms finds the flag already reset and starts the cycle again.
	 */
	@Override
	public void onBackPressed() {
		if (backPressedOnce) {
			Intent exit = new Intent(Intent.ACTION_MAIN);
			exit.addCategory(Intent.CATEGORY_HOME);
			exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(exit);
			// Starting the home screen first means the launcher is in front when the process is
			// killed.
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			this.backPressedOnce = true;
			Toast.makeText(this, "Please click  again to exit", Toast.LENGTH_SHORT).show();
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					backPressedOnce = false;
				}
			}, 2000);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivGallery:
			requestGalleryPick();
			
			break;
		case R.id.ivCamera:
			requestCameraCapture();
			break;
		// My Work checks the Facebook interstitial, not the AdMob one; if it is not loaded,
		// requestViewGallery may still show the AdMob ad.
		case R.id.ivMyWork:
			if (interstitialAd.isAdLoaded()) {
				// onRestart opens ViewActivity once the ad's screen closes.
				resumeAction = 1;
				interstitialAd.show();
			} else {
				requestViewGallery();
			}
		break;
		case R.id.ivMoreApps:
			// Set before the check, so onAdClosed opens the store page after the ad; without an ad
			// the page opens directly.
			pendingAction=2;
			if(adMobInterstitial.isLoaded()){
				adMobInterstitial.show();
			}
			else{
				startActivity(new Intent(
						"android.intent.action.VIEW",Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
			}
			
			break;
		case R.id.ivRate:
			// The market: scheme needs a store app; if none handles it, ActivityNotFoundException
			// falls back to the web page for the same package.
			try {
				startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.context.getPackageName())));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
			}
			break;
		case R.id.ivShare:
			// Share uses the same pattern: code 3 makes onAdClosed build the same chooser after
			// the ad.
			pendingAction=3;
			if(adMobInterstitial.isLoaded()){
				adMobInterstitial.show();
			}
			else{
			Intent shareIntent = new Intent();
			shareIntent.setAction("android.intent.action.SEND");
			shareIntent.setType("text/plain");
			shareIntent.putExtra("android.intent.extra.TEXT", "Install Now\n" + getResources().getString(R.string.app_name) + "\nInstall this Free App. \n\n" + "https://play.google.com/store/apps/details?id=" + this.context.getPackageName());
			startActivity(Intent.createChooser(shareIntent, "Share " + getResources().getString(R.string.app_name)));
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Views are bound before the ad loads start, because the native ad callbacks look up views
	 * from this layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_home_screen);
		bindViews();
		loadFacebookInterstitial();
		loadNativeAd();
		// adMobInterstitial must exist before any click reaches onClick, which calls isLoaded() on
		// it without a null check.
		adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
		adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
		adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {


			@Override
			public void onAdLoaded() {
				loadInterstitialAd();
				super.onAdLoaded();
			}
			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}

			// Asks for a new ad before running the stored action. pendingAction keeps its value
			// afterwards; each caller sets it again before show().
			@Override
			public void onAdClosed() {
				loadInterstitialAd();
				if (pendingAction == 1) {
					startActivity(new Intent(getApplicationContext(),
							ViewActivity.class));
				} else if (pendingAction == 2) {
					startActivity(new Intent(
							"android.intent.action.VIEW",Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
				}else if (pendingAction == 3) {
					Intent shareIntent = new Intent();
					shareIntent.setAction("android.intent.action.SEND");
					shareIntent.setType("text/plain");
					shareIntent.putExtra("android.intent.extra.TEXT", "Install Now\n" + getResources().getString(R.string.app_name) + "\nInstall this Free App. \n\n" + "https://play.google.com/store/apps/details?id=" + HomeScreen.this.context.getPackageName());
					startActivity(Intent.createChooser(shareIntent, "Share " + getResources().getString(R.string.app_name)));
					
				}else if (pendingAction == 4) {
					Intent pickIntent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(pickIntent, 1);
				}
				super.onAdClosed();
			}
				
		});
		loadInterstitialAd();
	}

	/**
	 * interstitialAd can still be null only if onCreate failed before loadFacebookInterstitial.
	 */
	@Override
	protected void onDestroy() {
		if (this.interstitialAd != null) {
			this.interstitialAd.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Clearing resumeAction before starting ViewActivity keeps later restarts, for example coming
	 * back from Effects, from opening it again.
	 */
	@Override
	protected void onRestart() {
		if (this.resumeAction == 1) {
			this.resumeAction = 0;
			startActivity(new Intent(getApplicationContext(),
					ViewActivity.class));
		}

		super.onRestart();
	}
}
