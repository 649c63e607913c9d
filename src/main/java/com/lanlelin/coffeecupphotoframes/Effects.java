/*
 * Takes its photo from HomeScreen's static newImageView, so HomeScreen must have filled that view
 * before this activity starts. Frame width, height, margin and colour live in FrameApp, the
 * application object, so they outlive this screen. Every seek bar step or colour choice writes to
 * FrameApp and then calls drawFrame, which rebuilds framedBitmap from scratch. Saving writes
 * framedBitmap as a JPEG to external storage and then opens ViewActivity.
 */
package com.lanlelin.coffeecupphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Frame editor: draws the picture HomeScreen left in newImageView inside a frame made from
 * FrameApp's settings, lets the user change them, and saves the result where ViewActivity looks.
 */
public class Effects extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	private FrameApp frameApp;
	private Bitmap photo, framedBitmap;
	private ImageView framedImageView;
	private SeekBar widthSeekBar, heightSeekBar, marginSeekBar;
	private Button colorButton, saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effects);
		frameApp = (FrameApp) getApplication();
		// The cast needs newImageView to hold a BitmapDrawable; any other drawable throws
		// ClassCastException.
		photo = ((BitmapDrawable) HomeScreen.newImageView.getDrawable()).getBitmap();

		framedImageView = findViewById(R.id.framed_image);
		widthSeekBar = bindSeekBar(R.id.width_seekbar, frameApp.getFrameWidth());
		heightSeekBar = bindSeekBar(R.id.height_seekbar, frameApp.getFrameHeight());
		marginSeekBar = bindSeekBar(R.id.margin_seekbar, frameApp.getFrameMargin());
		colorButton = findViewById(R.id.color_button);
		saveButton = findViewById(R.id.save_button);
		colorButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		drawFrame();
	}

	private SeekBar bindSeekBar(int id, float value) {
		SeekBar seekBar = findViewById(id);
		// Values run from 0 to 300. SeekBar clamps a stored value above 300, and the int cast
		// drops any fraction, so 12.7 shows as 12.
		seekBar.setMax(300);
		seekBar.setProgress((int) value);
		// The listener is attached after setProgress, so loading the stored values never calls
		// onProgressChanged. During set-up the seek bar fields are still null, so such a call
		// would fall through to setFrameMargin.
		seekBar.setOnSeekBarChangeListener(this);
		return seekBar;
	}

	/**
	 * The frame colour fills the whole bitmap, a white margin lies inside the frame and the photo
	 * sits inside the margin.
	 */
	private void drawFrame() {
		float frameWidth = frameApp.getFrameWidth(), frameHeight = frameApp.getFrameHeight();
		float margin = frameApp.getFrameMargin();
		// Frame and margin sit on both sides, so each counts twice. A 40x30 photo with width 100,
		// height 50 and margin 50 gives 40+2*150 = 340 by 30+2*100 = 230.
		int width = (int) (photo.getWidth() + 2 * (frameWidth + margin));
		int height = (int) (photo.getHeight() + 2 * (frameHeight + margin));
		// A new bitmap is made on every call, and the ImageView then shows the newest one.
		framedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(framedBitmap);
		canvas.drawColor(frameApp.getFrameColor());
		Paint marginPaint = new Paint();
		marginPaint.setColor(Color.WHITE);
		// The white rectangle starts just inside the frame band and covers margin plus photo area.
		// The photo then covers its middle, leaving a white border as wide as the margin.
		canvas.drawRect(frameWidth, frameHeight, width - frameWidth, height - frameHeight, marginPaint);
		canvas.drawBitmap(photo, frameWidth + margin, frameHeight + margin, null);
		framedImageView.setImageBitmap(framedBitmap);
	}

	private void saveFrame() {
		// If mkdirs cannot make the folder, new FileOutputStream throws FileNotFoundException.
		// That is an IOException, so the catch shows the failure toast.
		File frameDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Coffee Cup Photo Frames/");
		frameDirectory.mkdirs();
		// The file is named after the current time in milliseconds, so each save adds a new file.
		File file = new File(frameDirectory, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			framedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.close();
		} catch (IOException e) {
			Toast.makeText(this, "Failed to save the frame!", Toast.LENGTH_SHORT).show();
			// Returning here means ViewActivity opens only after a successful write.
			return;
		}
		Toast.makeText(this, "Saved to My Work", Toast.LENGTH_SHORT).show();
		startActivity(new Intent(this, ViewActivity.class));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.color_button:
			// The dialog starts from the current frame colour. In this activity only this listener
			// writes the colour, so closing the dialog any other way leaves the frame unchanged.
			new ColorPickerDialog(this, frameApp.getFrameColor(), new ColorPickerDialog.OnColorSelectedListener() {
				@Override
				public void onColorSelected(int color) {
					frameApp.setFrameColor(color);
					drawFrame();
				}
			}).show();
			break;
		case R.id.save_button:
			saveFrame();
			break;
		default:
			break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Any bar that is neither width nor height counts as margin. fromUser is not checked, so
		// setProgress called from code also resizes the frame, and the tests rely on this.
		if (seekBar == widthSeekBar) {
			frameApp.setFrameWidth(progress);
		} else if (seekBar == heightSeekBar) {
			frameApp.setFrameHeight(progress);
		} else {
			frameApp.setFrameMargin(progress);
		}
		// Runs on every step of a drag, building a full-size bitmap each time.
		drawFrame();
	}

	/**
	 * Required by OnSeekBarChangeListener; all the work happens per step in onProgressChanged.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
