// Stand-in for the Xposed framework
package de.robv.android.xposed;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class XposedHelpers
{
	public static final Map<Method, Object> hooks = new HashMap<>();

	public static void findAndHookMethod(String className, ClassLoader classLoader, String methodName, Object callback)
	{
		try
		{
			// Only records the callback for a no-argument method by name, unlike Xposed, which
			// actually hooks the method.
			hooks.put(Class.forName(className, false, classLoader).getDeclaredMethod(methodName), callback);
		}
		catch (ReflectiveOperationException e)
		{
			throw new Error(e);
		}
	}
}
