package biz.cylevik.winline.presentation.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import timber.log.Timber;

public class Helper {

	private static final String TAG = Helper.class.getSimpleName();

	/**
	 * Reports true only when this app's own process is not at foreground importance.
	 */
	public static boolean isApplicationSentToBackground(Context context) {
		// Reads the importance of this app's own process.
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(info);
		return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	public static boolean isDeviceLocked(Context context) {
		boolean isLocked = false;

		// first we check the locked state
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// A shown keyguard is enough; the screen state is checked only when it is not showing.
		if (keyguardManager.inKeyguardRestrictedInputMode()) {
			isLocked = true;
		} else {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			if (powerManager != null) {
				boolean isSdkMoreOrEqualTo20 = Build.VERSION.SDK_INT >= 20;
				// From SDK 20 interactivity is read instead of screen-on; a null PowerManager
				// leaves the result unlocked.
				isLocked = isSdkMoreOrEqualTo20 ? !powerManager.isInteractive() : !powerManager.isScreenOn();
			}
		}
        Timber.d(String.format("Now device is %s.", isLocked ? "locked" : "unlocked"));
		return isLocked;
	}
}
