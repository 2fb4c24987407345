package compat;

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
		if (windowCallback.obtainStyledAttributes(R.styleable.AppCompatTheme).getBoolean(R.styleable.AppCompatTheme_windowActionBar, false))
			actionBar = new DecorActionBar();
	}

	public void invalidateOptionsMenu()
	{
		windowCallback.invalidateOptionsMenu();
	}
}
