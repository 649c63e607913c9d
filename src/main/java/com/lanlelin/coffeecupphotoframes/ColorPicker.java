/*
 * Keeps one colour in the field color. Both setColor and a touch store it and invalidate the view.
 * onSizeChanged rebuilds the hue gradient whenever the width changes, and onDraw paints the upper
 * half with that gradient and the lower half with the stored colour.
 */
package com.lanlelin.coffeecupphotoframes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * A strip of hues across the top half and the chosen colour below it. A touch or drag picks the
 * hue under the finger.
 */
public class ColorPicker extends View {
	/**
	 * Red sits at both ends so the strip wraps from magenta back to red, just as hue 360 equals
	 * hue 0.
	 */
	private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
			Color.MAGENTA, Color.RED };

	private final Paint stripPaint = new Paint();
	private final Paint colorPaint = new Paint();
	private int color;

	public ColorPicker(Context context) {
		super(context);
		setMinimumHeight(200);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		// With null positions the seven colours are spaced evenly, one sixth of the width apart.
		// That matches where HSVToColor puts the same hues, so the colour picked is the one drawn
		// under the finger.
		stripPaint.setShader(new LinearGradient(0, 0, width, 0, HUES, null, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float middle = getHeight() / 2f;
		canvas.drawRect(0, 0, getWidth(), middle, stripPaint);
		colorPaint.setColor(color);
		canvas.drawRect(0, middle, getWidth(), getHeight(), colorPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The clamp keeps a drag past either edge inside 0 to width-1, so the hue stays below 360.
		// For example, width 360 and x 120 give hue 120, which is green.
		float x = Math.max(0, Math.min(event.getX(), getWidth() - 1));
		setColor(Color.HSVToColor(new float[] { 360f * x / getWidth(), 1f, 1f }));
		return true;
	}
}
