/*
 * Checks nothing; it only prints. It creates SplashScreen, moves the main looper past the splash
 * delay and builds HomeScreen from the intent the splash started. It then prints the title and the
 * content view tree. print walks that tree depth first, indenting two spaces per level, with one
 * line per view.
 */
package com.lanlelin.coffeecupphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start under Robolectric: launches SplashScreen as the launcher would, waits out the
 * splash and prints what the HomeScreen it opens shows. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		// 1300 ms is the delay the splash test pins down; with less, started would be null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		Intent started = shadowOf(splash).getNextStartedActivity();
		// Built from the splash's own intent so that HomeScreen gets the same extras and flags.
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class, started).setup().get();
		System.out.println(home.getTitle());
		print(home.getWindow().getDecorView().findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		// A view without an id prints a dash, since NO_ID has no resource name to look up.
		String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Any state other than VISIBLE or GONE is printed as invisible.
		String visibility = view.getVisibility() == View.VISIBLE ? "visible"
				: view.getVisibility() == View.GONE ? "gone" : "invisible";
		System.out.println(indent + id + " " + view.getClass().getSimpleName() + " " + visibility + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
