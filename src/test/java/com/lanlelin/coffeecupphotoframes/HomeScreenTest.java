/*
 * Drives HomeScreen under Robolectric by clicking its views and feeding it activity and permission
 * results. Each test then checks which intent was started next. ShadowActivity queues started
 * intents, so several steps clear the queue first; getNextStartedActivity then shows only what the
 * step under test started. The tests cover the splash screen, the gallery and camera routes into
 * Effects, My Work with and without a loaded ad, the outside links and the double-back exit.
 */
package com.lanlelin.coffeecupphotoframes;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	private ActivityController<HomeScreen> controller;
	private HomeScreen home;
	private ShadowActivity shadow;

	@Before
	public void setUp() {
		// Kept as a controller, not just the activity, so a test can drive pause, stop, restart
		// and resume.
		controller = Robolectric.buildActivity(HomeScreen.class).setup();
		home = controller.get();
		shadow = shadowOf(home);
	}

	private void click(int id) {
		home.findViewById(id).performClick();
	}

	/** The result request just started; the started lists are emptied, so a later check sees only what follows. */
	private ShadowActivity.IntentForResult takeStartedForResult() {
		ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
		shadow.clearNextStartedActivities();
		return request;
	}

	private static String started(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void splashCountsOpensAndOpensHomeAfterItsDelay() {
		// There are two creations, and appOpen reads 2 afterwards, so each onCreate adds one to a
		// counter that starts from nothing.
		Robolectric.buildActivity(SplashScreen.class).create();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(splash).getInt("appOpen", 0));
		// 1299 ms passes with nothing started, and one more millisecond brings HomeScreen, which
		// pins the delay at exactly 1300 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1299));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(HomeScreen.class.getName(), started(shadowOf(splash).getNextStartedActivity()));
	}

	@Test
	public void galleryPickGoesIntoNewImageViewThenEffectsOpens() {
		// Storage is granted first, so the click goes straight to the picker instead of asking for
		// permission.
		shadowOf(home.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		click(R.id.ivGallery);
		ShadowActivity.IntentForResult pick = takeStartedForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(1, pick.requestCode);

		// An OK result that carries no Intent must not open Effects.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, null);
		assertNull(shadow.getNextStartedActivity());

		// The media store's part: a DATA row and the image's bytes for the picked Uri.
		Uri picked = Uri.parse("content://gallery/images/7");
		shadowOf(home.getContentResolver()).setCursor(picked, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndex(String column) {
				// DATA maps to column 0, and every other column is reported missing.
				return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
			}

			@Override
			public String getString(int column) {
				// No file exists at this path, so the 40-pixel width checked below can only come
				// from the stream registered for the Uri.
				return "/sdcard/DCIM/7.png";
			}

			@Override
			public void close() {
			}
		});
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 40x30 PNG, whose width is what the later check looks for.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(home.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(40, ((BitmapDrawable) HomeScreen.newImageView.getDrawable()).getBitmap().getWidth());
		assertEquals(Effects.class.getName(), started(shadow.getNextStartedActivity()));
	}

	@Test
	public void cameraAsksForPermissionThenCapturesIntoNewImageViewAndOpensEffects() {
		// CAMERA is not granted, so the click asks for it instead of starting the camera.
		click(R.id.ivCamera);
		ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
		assertArrayEquals(new String[] { CAMERA }, request.requestedPermissions);
		// The queue is cleared so that anything the denial started would be the first intent seen.
		shadow.clearNextStartedActivities();
		home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PERMISSION_DENIED });
		assertNull(shadow.getNextStartedActivity());

		click(R.id.ivCamera);
		shadow.clearNextStartedActivities();
		// Reusing the first request's code works only because both taps ask with the same code,
		// which PermissionHelper checks.
		home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PERMISSION_GRANTED });
		ShadowActivity.IntentForResult capture = takeStartedForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(1888, capture.requestCode);

		// A cancelled capture starts nothing.
		shadow.receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The thumbnail arrives in the data extra, and assertSame shows that this very bitmap ends
		// up in newImageView.
		shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertSame(photo, ((BitmapDrawable) HomeScreen.newImageView.getDrawable()).getBitmap());
		assertEquals(Effects.class.getName(), started(shadow.getNextStartedActivity()));
	}

	@Test
	public void myWorkOpensTheSavedFramesOnceStorageIsGranted() {
		// The stub InterstitialAd never reports itself loaded, so the click opens ViewActivity
		// directly.
		shadowOf(home.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		click(R.id.ivMyWork);
		assertEquals(ViewActivity.class.getName(), started(shadow.getNextStartedActivity()));
	}

	@Test
	public void myWorkShowsALoadedFacebookAdThenOpensTheSavedFramesOnceOnReturn() throws Exception {
		// interstitialAd is private, so a subclass that reports itself loaded is put in by
		// reflection.
		Field interstitialAd = HomeScreen.class.getDeclaredField("interstitialAd");
		interstitialAd.setAccessible(true);
		interstitialAd.set(home, new InterstitialAd(home, "loaded") {
			@Override
			public boolean isAdLoaded() {
				return true;
			}
		});
		click(R.id.ivMyWork);
		assertNull(shadow.getNextStartedActivity());
		// The stub's show does nothing, so ViewActivity is started only by the pause-to-resume
		// cycle.
		controller.pause().stop().restart().start().resume();
		assertEquals(ViewActivity.class.getName(), started(shadow.getNextStartedActivity()));
		// A second cycle starts nothing, so the pending open fires once.
		controller.pause().stop().restart().start().resume();
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void moreAppsRateAndShareStartTheirIntents() {
		click(R.id.ivMoreApps);
		// Only the prefix is checked, so the rest of the link can change without breaking the
		// test.
		assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer"));
		click(R.id.ivRate);
		assertEquals("market://details?id=com.lanlelin.coffeecupphotoframes", shadow.getNextStartedActivity().getDataString());
		click(R.id.ivShare);
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share text travels in the Intent held by the chooser's EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Coffee Cup Photo Frames"));
	}

	@Test
	public void rateOpensTheWebPageWhenNothingHandlesMarket() {
		String page = "http://play.google.com/store/apps/details?id=com.lanlelin.coffeecupphotoframes";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		// Only the web page resolves, and checkActivities makes starting an unresolved intent
		// throw. The market link therefore fails and HomeScreen falls back to the page.
		shadowOf(home.getApplication()).checkActivities(true);
		click(R.id.ivRate);
		assertEquals(page, shadow.getNextStartedActivity().getDataString());
	}

	@Test
	public void backTwiceWithinTwoSecondsGoesToTheLauncherAndEndsTheProcess() {
		home.onBackPressed();
		assertEquals("Please click  again to exit", ShadowToast.getTextOfLatestToast());
		// Waiting the full 2000 ms lets the first press expire, so the next press only shows the
		// prompt again.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
		home.onBackPressed();
		assertNull(shadow.getNextStartedActivity());
		// This press comes right after the previous one, so it counts as the second within two
		// seconds.
		home.onBackPressed();
		assertTrue(shadow.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
