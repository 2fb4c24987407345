// Stand-in for the Xposed framework
package de.robv.android.xposed;

public class XC_MethodReplacement
{
	// What the hooked method returns
	public Object result;

	public static XC_MethodReplacement returnConstant(Object result)
	{
		// Only records the value here, unlike Xposed, whose replacement makes the hooked method
		// return it.
		XC_MethodReplacement replacement = new XC_MethodReplacement();
		replacement.result = result;
		return replacement;
	}
}
