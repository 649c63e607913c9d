/*
 * Fills the frame folder on external storage with small JPEGs and exercises ViewActivity's grid
 * and ViewImage's single-frame screen under Robolectric. ViewImage is opened the way the grid
 * opens it, with the path array and a position as extras. Dialogs are answered by clicking a
 * button and idling the main looper so the click's work finishes before the checks.
 */
package com.lanlelin.coffeecupphotoframes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SavedFramesTest {
	private File frameDirectory;

	@Before
	public void setUp() {
		// Marks external storage as mounted so the code under test treats it as available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// This is the folder Effects.saveFrame writes to.
		frameDirectory = new File(Environment.getExternalStorageDirectory(), "Coffee Cup Photo Frames");
		frameDirectory.mkdirs();
	}

	private File saveFrame(String name) throws IOException {
		File file = new File(frameDirectory, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A quality-90 JPEG of a blank 40x30 bitmap; later checks look only at the 40-pixel
			// width.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	private static String started(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private ViewImage openFrame(File file) {
		// The extras mirror a tap in the grid: filepath holds the array and position holds the
		// index into it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImage.class)
				.putExtra("filepath", new String[] { file.getPath() }).putExtra("position", 0);
		return Robolectric.buildActivity(ViewImage.class, intent).setup().get();
	}

	private static void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Idling runs whatever the dialog click posted.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void gridShowsEachSavedFrameAndATapOpensIt() throws IOException {
		saveFrame("1.jpg");
		saveFrame("2.jpg");
		ViewActivity grid = Robolectric.setupActivity(ViewActivity.class);
		GridView gridView = (GridView) grid.findViewById(R.id.gridView);
		assertEquals(View.VISIBLE, gridView.getVisibility());
		// When frames exist, the empty label is INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, grid.findViewById(R.id.nohistry).getVisibility());
		assertEquals(2, gridView.getAdapter().getCount());
		// Passing no view to reuse makes getView build a new cell, and a width of 40 shows the
		// saved bitmap was decoded into it.
		ImageView cell = (ImageView) gridView.getAdapter().getView(1, null, gridView);
		assertEquals(40, cell.getDrawable().getIntrinsicWidth());

		// Item 1 is the second path in the grid's list; only the list's length is checked, not its
		// order.
		gridView.performItemClick(null, 1, 1);
		Intent open = shadowOf(grid).getNextStartedActivity();
		assertEquals(ViewImage.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("position", -1));
		assertEquals(2, open.getStringArrayExtra("filepath").length);
		assertTrue(grid.isFinishing());
	}

	@Test
	public void emptyFolderShowsNoHistoryAndBackGoesHome() {
		ViewActivity grid = Robolectric.setupActivity(ViewActivity.class);
		assertEquals(View.VISIBLE, grid.findViewById(R.id.nohistry).getVisibility());
		assertEquals(View.INVISIBLE, grid.findViewById(R.id.gridView).getVisibility());
		grid.onBackPressed();
		assertEquals(HomeScreen.class.getName(), started(grid));
	}

	@Test
	public void tapOnTheFrameHidesThenShowsTheControls() throws IOException {
		ViewImage view = openFrame(saveFrame("1.jpg"));
		// Each tap toggles LL1 between GONE and VISIBLE.
		view.findViewById(R.id.full_image_view).performClick();
		assertEquals(View.GONE, view.findViewById(R.id.LL1).getVisibility());
		view.findViewById(R.id.full_image_view).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.LL1).getVisibility());
		view.onBackPressed();
		// Back from a single frame returns to the grid, not to HomeScreen.
		assertEquals(ViewActivity.class.getName(), started(view));
	}

	@Test
	public void shareWritesAHiddenJpegCopyAndOffersIt() throws IOException {
		ViewImage view = openFrame(saveFrame("1.jpg"));
		view.findViewById(R.id.sharebutton).performClick();
		Intent chooser = shadowOf(view).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The file Uri sits in EXTRA_STREAM of the Intent wrapped by the chooser, and its path
		// leads to the copy on disk.
		Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		File copy = new File(stream.getPath());
		// The copy goes to a dot-named folder beside the frames folder, so it is not among the
		// files the grid counts.
		assertEquals(new File(Environment.getExternalStorageDirectory(), ".Coffee Cup Photo Frames"), copy.getParentFile());
		assertTrue(copy.length() > 0);
	}

	@Test
	public void deleteAsksAndOnlyYesDeletesAndReopensTheGrid() throws IOException {
		File frame = saveFrame("1.jpg");
		ViewImage view = openFrame(frame);
		view.findViewById(R.id.deletebutton).performClick();
		// Answering No keeps the file and starts nothing.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(frame.exists());
		assertNull(shadowOf(view).getNextStartedActivity());

		view.findViewById(R.id.deletebutton).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(frame.exists());
		assertEquals(ViewActivity.class.getName(), started(view));
	}

	@Test
	public void wallpaperYesSetsTheFrameAndReopensTheGrid() throws IOException {
		ViewImage view = openFrame(saveFrame("1.jpg"));
		view.findViewById(R.id.setbutton).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		// The shadow records the bitmap set for FLAG_SYSTEM; a width of 40 shows the saved frame
		// itself was used.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(view)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertNotNull(wallpaper);
		assertEquals(40, wallpaper.getWidth());
		assertEquals(ViewActivity.class.getName(), started(view));
	}
}
