/*
 * Xposed entry point that, when this app's own package loads, replaces getActiveXposedVersion so
 * it returns the running framework's version instead of -1.
 */
package io.github.bridaza.xaudiocapture.xposed;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import androidx.annotation.Keep;

import io.github.bridaza.xaudiocapture.MainApplication;

@Keep
public class HookSelf implements IXposedHookLoadPackage
{
	@Override
	public void handleLoadPackage(XC_LoadPackage.LoadPackageParam loadPackageParam)
	{
		// Other packages are left unhooked; the version constant is read once, when the hook is
		// installed.
		if ("io.github.bridaza.xaudiocapture".equals(loadPackageParam.packageName))
			XposedHelpers.findAndHookMethod(MainApplication.class.getName(), loadPackageParam.classLoader, "getActiveXposedVersion", XC_MethodReplacement.returnConstant(XposedBridge.getXposedVersion()));
	}
}
