// A stand-in for the Xposed framework, which a phone supplies
package de.robv.android.xposed;

public class XposedBridge
{
	public static int getXposedVersion()
	{
		return 82;
	}
}
