/*
 * Shows a ColorPicker inside an AlertDialog and reports the chosen color through
 * OnColorSelectedListener. The constructor sets the picker to the initial color, fills the whole
 * dialog layout with it, and attaches one shared click listener to both buttons. Only OK reads the
 * picker and calls the listener; Cancel just closes the dialog.
 */
package com.lanlelin.coffeecupphotoframes;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {

	/**
	 * Receives the color only when OK is pressed; it is not called on Cancel, back press or
	 * outside touch.
	 */
	private final OnColorSelectedListener listener;
	private ColorPicker colorPicker;
	
	/**
	 * Serves both buttons and tells them apart by the which value that the dialog passes in.
	 */
	private DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Reads the picker at press time, so any change made since the initial color is
                // what gets reported.
                int color = colorPicker.getColor();
                listener.onColorSelected(color);
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            default:
                break;
        }
		}
	};

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

	public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
		super(context);
		this.listener = listener;

        RelativeLayout layout = new RelativeLayout(context);
        // MATCH_PARENT on both axes makes the picker fill the layout that becomes the dialog's
        // view.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
		
		colorPicker = new ColorPicker(context);
		colorPicker.setColor(initialColor);
		layout.addView(colorPicker, params);
		
		setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), buttonListener);
		setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), buttonListener);
		setView(layout);
	}
}
