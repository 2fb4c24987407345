/*
 * Base action bar type whose onDestroy hook does nothing.
 */
package compat;

public class ActionBar
{
	public void onDestroy()
	{
	}
}
