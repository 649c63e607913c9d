/*
 * Keeps frame settings in the Application object, so every activity of the process reads and
 * writes the same values. The defaults are width 100, height 50, margin 50 and color red.
 */
package com.lanlelin.coffeecupphotoframes;

import android.app.Application;
import android.graphics.Color;

public class FrameApp extends Application {
	/**
	 * These values live only in memory and go back to their defaults when the process restarts.
	 */
	private float frameWidth=100, frameHeight=50, frameMargin=50;
	private int frameColor=Color.RED, frameStyle=0;

    public float getFrameMargin() {
        return frameMargin;
    }

    public void setFrameMargin(float frameMargin) {
        this.frameMargin = frameMargin;
    }

    public float getFrameWidth() {
		return frameWidth;
	}

	public void setFrameWidth(float frameWidth) {
		this.frameWidth = frameWidth;
	}

	public float getFrameHeight() {
		return frameHeight;
	}

	public void setFrameHeight(float frameHeight) {
		this.frameHeight = frameHeight;
	}

	public int getFrameColor() {
		return frameColor;
	}

	public void setFrameColor(int frameColor) {
		this.frameColor = frameColor;
	}
}
