/*
 * Action bar type that ensureSubDecor picks when the theme turns on a window action bar.
 */
package compat;

public class DecorActionBar extends ActionBar
{
}
