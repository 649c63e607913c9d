/*
 * Runs Effects under Robolectric with a blank 40x30 bitmap placed in HomeScreen.newImageView,
 * which Effects reads in onCreate. The tests check the framed size against FrameApp's values and
 * that saving writes one file and opens ViewActivity. They also check that the colour dialog's OK
 * button stores the touched hue while Cancel leaves it unchanged.
 */
package com.lanlelin.coffeecupphotoframes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
	private Effects effects;
	private FrameApp frameApp;

	@Before
	public void setUp() {
		// HomeScreen is set up first so that HomeScreen.newImageView refers to a view before the
		// next line fills it.
		Robolectric.setupActivity(HomeScreen.class);
		HomeScreen.newImageView.setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		effects = Robolectric.setupActivity(Effects.class);
		frameApp = (FrameApp) effects.getApplication();
	}

	private Bitmap framed() {
		return ((BitmapDrawable) ((ImageView) effects.findViewById(R.id.framed_image)).getDrawable()).getBitmap();
	}

	@Test
	public void framesThePictureWithTheSettingsAndRedrawsWhenASeekBarMoves() {
		// These sizes assume FrameApp starts at width 100, height 50 and margin 50, giving 340 by
		// 230.
		assertEquals(40 + 2 * (100 + 50), framed().getWidth());
		assertEquals(30 + 2 * (50 + 50), framed().getHeight());
		((SeekBar) effects.findViewById(R.id.width_seekbar)).setProgress(10);
		((SeekBar) effects.findViewById(R.id.height_seekbar)).setProgress(20);
		((SeekBar) effects.findViewById(R.id.margin_seekbar)).setProgress(5);
		// Each setProgress fires onProgressChanged, so the last redraw uses 10, 20 and 5, giving
		// 70 by 80.
		assertEquals(40 + 2 * (10 + 5), framed().getWidth());
		assertEquals(30 + 2 * (20 + 5), framed().getHeight());
		assertEquals(10f, frameApp.getFrameWidth(), 0f);
	}

	@Test
	public void saveWritesOneFrameIntoMyWorkAndOpensIt() {
		effects.findViewById(R.id.save_button).performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Coffee Cup Photo Frames").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].length() > 0);
		assertEquals(ViewActivity.class.getName(), shadowOf(effects).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void colourDialogOkHandsOnThePickedColourAndCancelNothing() throws Exception {
		// colorPicker is private, so it is read by reflection.
		Field pickerField = ColorPickerDialog.class.getDeclaredField("colorPicker");
		pickerField.setAccessible(true);
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			effects.findViewById(R.id.color_button).performClick();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			ColorPicker picker = (ColorPicker) pickerField.get(dialog);
			// A width of 360 makes x equal the hue in degrees: x 120 gives 120 and x 240 gives
			// 240.
			picker.layout(0, 0, 360, 200);
			// A third of the way across the hue strip is green, two thirds blue.
			float x = button == DialogInterface.BUTTON_POSITIVE ? 120 : 240;
			picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
			dialog.getButton(button).performClick();
			// Idling lets any work posted by the button click finish before the check.
			shadowOf(getMainLooper()).idle();
			// On the Cancel pass this is still green, so Cancel did not store the blue.
			assertEquals(Color.GREEN, frameApp.getFrameColor());
		}
		// The cancelled dialog's picker did hold blue, so the colour stayed green because of
		// Cancel and not because the touch was missed.
		assertEquals(Color.BLUE, ((ColorPicker) pickerField.get(ShadowDialog.getLatestDialog())).getColor());
	}
}
