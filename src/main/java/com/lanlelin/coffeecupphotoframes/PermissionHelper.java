/*
 * When every permission is already held, the callback runs at once. Otherwise the request code and
 * callback are stored and the activity asks for the whole list. When the activity forwards the
 * system's answer, the stored callback runs only if the code matches and every result is granted.
 * Only one pending request is kept, so a second ask replaces the first.
 */
package com.lanlelin.coffeecupphotoframes;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Runs a callback once every named permission is granted, asking the system first when one is
 * missing. The activity hands its onRequestPermissionsResult here.
 */
public class PermissionHelper {

	public interface Callback {
		void onGranted();
	}

	private int pendingRequestCode;
	private Callback pendingCallback;

	public void requestPermissions(Activity activity, int requestCode, Callback callback, String... permissions) {
		for (String permission : permissions) {
			// One missing permission is enough to ask for the whole array again, including any
			// already granted.
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				pendingRequestCode = requestCode;
				pendingCallback = callback;
				activity.requestPermissions(permissions, requestCode);
				return;
			}
		}
		// An empty permission list skips the loop, so the callback runs straight away.
		callback.onGranted();
	}

	/**
	 * An empty result means the request was interrupted, so it counts as refused.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Callback callback = pendingCallback;
		// A mismatched code or an empty result leaves the pending callback in place, so a later
		// matching result can still run it.
		if (callback == null || requestCode != pendingRequestCode || grantResults.length == 0) {
			return;
		}
		// The callback is cleared before the grants are checked, so one refusal drops it and the
		// caller must ask again.
		pendingCallback = null;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
		callback.onGranted();
	}
}
