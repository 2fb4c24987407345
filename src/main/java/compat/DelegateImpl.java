/*
 * Holds per-activity bar state: the title, the current action bar and the menu inflater.
 * ensureSubDecor reads the theme's windowActionBar flag and sets a DecorActionBar only when that
 * flag is true. Otherwise actionBar keeps whatever it held before.
 */
package compat;

import android.content.res.TypedArray;
import android.view.MenuInflater;

import io.github.bridaza.xaudiocapture.R;

public class DelegateImpl
{
	public final Object host;
	public final ComponentActivityImpl windowCallback;
	public CharSequence title;
	public ActionBar actionBar;
	public MenuInflater menuInflater;

	public DelegateImpl(ComponentActivityImpl activity)
	{
		host = activity;
		windowCallback = activity;
	}

	public void ensureSubDecor()
	{
		TypedArray attributes = windowCallback.obtainStyledAttributes(R.styleable.AppCompatTheme);
		if (attributes.getBoolean(R.styleable.AppCompatTheme_windowActionBar, false))
			actionBar = new DecorActionBar();
		// A TypedArray must be recycled after reading and is not usable afterwards.
		attributes.recycle();
	}

	public void invalidateOptionsMenu()
	{
		windowCallback.invalidateOptionsMenu();
	}
}
