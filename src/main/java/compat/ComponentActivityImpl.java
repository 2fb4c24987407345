/*
 * Activity that owns one DelegateImpl and keeps its bar state there. getMenuInflater creates a
 * SupportMenuInflater once, on first use, and stores it on the delegate. invalidateOptionsMenu
 * falls back to the platform only while actionBarCallback is null. Otherwise it posts that
 * callback to the decor view, so the menu is rebuilt on a later main-thread pass rather than right
 * away.
 */
package compat;

import android.view.MenuInflater;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;

public class ComponentActivityImpl extends FragmentActivity
{
	public SavedStateViewModelFactory defaultFactory;
	public Runnable actionBarCallback;
	private final DelegateImpl delegate = new DelegateImpl(this);

	public DelegateImpl getDelegate()
	{
		return delegate;
	}

	@Override
	public MenuInflater getMenuInflater()
	{
		if (delegate.menuInflater == null)
			delegate.menuInflater = new SupportMenuInflater(this);
		return delegate.menuInflater;
	}

	@Override
	public void invalidateOptionsMenu()
	{
		if (actionBarCallback == null)
			super.invalidateOptionsMenu();
		else
			getWindow().getDecorView().post(actionBarCallback);
	}
}
