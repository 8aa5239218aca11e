package com.zalvetra.zyysqtk.customView.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Use <code>SDK16</code> to contain android call that restricted to only android 4.1+
 * 
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

	/**
	 * Call {@link View#postOnAnimation(java.lang.Runnable) view.postOnAnimation(runnable)}
	 * 
	 * @param view View to call method on
	 * @param runnable Runnable to set on animation
	 */
	public static void postOnAnimation(View view, Runnable runnable) {
		// Callers must only reach this on API 16 or higher, since the annotation silences the lint
		// check but does not guard the call at runtime.
		view.postOnAnimation(runnable);
	}
	
}
