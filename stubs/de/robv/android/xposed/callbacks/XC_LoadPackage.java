// A stand-in for the Xposed framework, which a phone supplies
package de.robv.android.xposed.callbacks;

public class XC_LoadPackage
{
	public static class LoadPackageParam
	{
		public String packageName;
		public ClassLoader classLoader;
	}
}
