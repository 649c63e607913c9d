/*
 * Shows one saved image full screen and offers share, delete and set-as-wallpaper buttons.
 * onCreate takes the path array and position from the intent that ViewActivity sends, decodes that
 * file into bitmap, and wires every button. Sharing writes the bitmap as a new JPEG into a hidden
 * folder and sends its file URI. Deleting and setting the wallpaper each ask in a dialog first and
 * then return to ViewActivity, so the grid reloads from disk. Tapping the image shows or hides the
 * controls layout.
 */
package com.lanlelin.coffeecupphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ViewImage extends Activity
{
	/**
	 * Decoded once in onCreate; both sharing and the wallpaper use this bitmap rather than reading
	 * the file again.
	 */
	Bitmap bitmap;

	ImageView fullImageView, shareButton,deleteButton, setWallpaperButton;
	
	/**
	 * Static, so the array last set by onCreate stays reachable through the class after this
	 * activity is gone.
	 */
	public static String[] filePaths;
	RelativeLayout controlsLayout;
	/**
	 * Starts true because the controls layout is visible when the screen opens; each tap on the
	 * image flips it.
	 */
	boolean controlsVisible = true;
	
	private Matrix matrix = new Matrix();
	   private int mode = 0;
	   private PointF startPoint = new PointF();
	   private PointF midPoint = new PointF();
	   private float scale = 1f;
	   private float offsetX = 0f;
	   private float offsetY = 0f;
	   private Matrix savedMatrix = new Matrix();
	   private float[] matrixValues = null;

	/**
	 * Back opens a new ViewActivity, which lists the folder again, and finishes this screen.
	 */
	@Override
	public void onBackPressed() 
	{
		Intent exit = new Intent(getApplicationContext(), ViewActivity.class);
		startActivity(exit);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The outer try swallows any exception in setup, including missing extras, so a failure
		// leaves a partly wired screen instead of a crash.
		try 
		{
			super.onCreate(savedInstanceState);
			try 
			{
				setContentView(R.layout.view_image);
			} 
			catch (Exception e) 
			{
			}

			Intent intent = getIntent();
			// The extras are read with the same keys, "position" and "filepath", that ViewActivity
			// puts on its intent.
			final int position = intent.getExtras().getInt("position");
			filePaths = intent.getStringArrayExtra("filepath");

			controlsLayout = findViewById(R.id.LL1);
			fullImageView = findViewById(R.id.full_image_view);
			fullImageView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
						if (controlsVisible == false) 
						{
							controlsLayout.setVisibility(View.VISIBLE);
							controlsVisible = true;
						}
						 else 
						{
							// GONE, not INVISIBLE, so the hidden controls free their space for the
							// image.
							controlsLayout.setVisibility(View.GONE);
							controlsVisible = false;
						}

				}
			}); 
			// ===============share button

			shareButton = findViewById(R.id.sharebutton);

			bitmap = BitmapFactory.decodeFile(filePaths[position]);
			fullImageView.setImageBitmap(bitmap);

			shareButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Any failure while writing or sharing shows a toast instead of the chooser.
					try
					{
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/*");
						
						// The leading dot in the folder name keeps the share copies apart from the
						// visible folder that ViewActivity lists.
						String pathString = Environment.getExternalStorageDirectory() + "/.Coffee Cup Photo Frames/";
						File shareFolder = new File(pathString);
						try {
							if (!shareFolder.exists()) {
								(new File(pathString)).mkdirs();
							}
						} catch (Exception e) {
						}
						
						// The name comes from the current time in milliseconds; for example, a
						// share at 1000000 ms writes 1000000.jpeg, and the delete below only
						// matters if that name already exists.
						String filePath = pathString + String.valueOf(System.currentTimeMillis()) + ".jpeg";
						File file = new File(filePath);
						if(file.exists())
						{
							file.delete();
						}
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						
						// Quality 40 of 100 makes the shared copy smaller than a full-quality
						// JPEG; the saved original stays as it is.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
						
						FileOutputStream fileOutputStream = new FileOutputStream(file);
						// The stream is closed in finally even if write fails; the failure then
						// reaches the outer catch and its toast.
						try {
							fileOutputStream.write(bos.toByteArray());
						} finally {
							fileOutputStream.close();
						}
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
						startActivity(Intent.createChooser(shareIntent, "Share Image via"));
					} 
					catch (Exception e) 
					{
						Toast.makeText(ViewImage.this, "Failed to share Image!", Toast.LENGTH_SHORT).show();
					}
				}

			}); 
			// ==================delete button
			deleteButton = findViewById(R.id.deletebutton);
			deleteButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					try 
					{
						// The file is chosen when Delete is tapped, but it is only removed if YES
						// is pressed in the dialog.
						final File file = new File(filePaths[position]);

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewImage.this);
						alertDialogBuilder.setTitle("Delete Image");
						alertDialogBuilder.setMessage("Are you Sure Want To Delete permanently");

						alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,int id) 
							{
									// The result of delete() picks the toast text, while the
									// return to ViewActivity happens either way.
									boolean deleted = file.delete();
									
									try 
									{
										Intent all = new Intent(getApplicationContext(), ViewActivity.class);
										startActivity(all);
										// Finishing here keeps a screen for the deleted file off
										// the back stack.
										finish();
									} 
									catch (Exception ex) 
									{

									}
									Toast.makeText(getApplicationContext(), deleted ? "Deleted Successfully" : "Failed to delete Image!", Toast.LENGTH_SHORT).show();
							}
						});

						alertDialogBuilder.setNegativeButton("NO",new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,int id) 
							{
								dialog.cancel();
							}
						});
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
					} 
					catch (Exception e1) 
					{
					}
				}
			}); 
			// set-wallpaper button
			setWallpaperButton = findViewById(R.id.setbutton);

			setWallpaperButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

					try 
					{
						AlertDialog.Builder alertDialogBuilder = 
								new AlertDialog.Builder(ViewImage.this);
						
						alertDialogBuilder.setTitle("Set Wallpaper");
						alertDialogBuilder.setMessage("Do you wan't to set the image as Wallpaper ");

						alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,int id) 
							{
								try 
								{
									// Uses the bitmap decoded in onCreate; any failure shows the
									// failure toast and still moves on to ViewActivity.
									myWallpaperManager.setBitmap(bitmap);
									Toast.makeText(ViewImage.this,"Wallpaper set successfully",Toast.LENGTH_SHORT).show();
								} 
								catch (Exception e) 
								{
									Toast.makeText(ViewImage.this,
											"Failed to set Wallpaper!", Toast.LENGTH_SHORT)
											.show();
								}
								try 
								{
									// Unlike the delete path, this starts ViewActivity without
									// finish(), so this screen stays on the back stack.
									Intent all = new Intent(getApplicationContext(), ViewActivity.class);
									startActivity(all);
								} 
								catch (Exception ex) 
								{
								}

							}
						});

						alertDialogBuilder.setNegativeButton("NO",new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,int id) 
							{
								// cancel() closes the dialog and nothing else happens; the image
								// and wallpaper stay as they are.
								dialog.cancel();

							}
						});
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
					}catch (Exception e2) 
					{
					}
				}
			});
		} 
		catch (Exception e) 
		{
		}
	}
}
