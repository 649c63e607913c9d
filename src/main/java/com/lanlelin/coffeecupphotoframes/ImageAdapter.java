/*
 * Backs a GridView with an array of paths: the count is the array length, each item is the path at
 * that index, and each id is the position. getView reuses a recycled ImageView when given one, but
 * always decodes the file again.
 */
package com.lanlelin.coffeecupphotoframes;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * One grid cell per file path, each an ImageView showing that file.
 */
public class ImageAdapter extends BaseAdapter {
	private final Context context;
	private final String[] filePaths;

	public ImageAdapter(Context context, String[] filePaths) {
		this.context = context;
		this.filePaths = filePaths;
	}

	@Override
	public int getCount() {
		return filePaths.length;
	}

	@Override
	public Object getItem(int position) {
		return filePaths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view here is one this adapter built, so the cast holds; null means there is
		// no view to reuse.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// Cells fill the column width and are 300 pixels tall. CENTER_CROP fills the cell by
			// cropping the image rather than leaving bands around it.
			imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Decodes the whole file on each call. decodeFile returns null for a file it cannot read,
		// which leaves the cell empty.
		imageView.setImageBitmap(BitmapFactory.decodeFile(filePaths[position]));
		return imageView;
	}
}
