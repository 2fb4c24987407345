// Stand-in for the Xposed framework
package de.robv.android.xposed;

public class XposedBridge
{
	public static int getXposedVersion()
	{
		// Fixed here, unlike Xposed, which reports the running framework's version.
		return 82;
	}
}
