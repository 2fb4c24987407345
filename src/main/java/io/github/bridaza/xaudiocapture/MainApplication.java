package io.github.bridaza.xaudiocapture;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Keep;

public class MainApplication extends Application
{
	/**
	 * Specify this function return -1 will result in the Xposed module inactive <br/>
	 * DO NOT MODIFY IT!
	 * @return It returns -1, so the Xposed module is inactive
	 */
	@Keep
	public static int getActiveXposedVersion()
	{
		// Runs only when the method is not replaced by a hook; a hooked call never reaches this
		// body.
		Log.d("[XAudioCapture]", "Xposed framework is inactive.");
		return -1;
	}
}
