package compat;

import android.view.MenuInflater;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;

public class ComponentActivityImpl extends FragmentActivity
{
	public SavedStateViewModelFactory defaultFactory;
	public Runnable actionBarCallback;
	private DelegateImpl delegate;

	public DelegateImpl getDelegate()
	{
		if (delegate == null)
			delegate = new DelegateImpl(this);
		return delegate;
	}

	@Override
	public MenuInflater getMenuInflater()
	{
		DelegateImpl delegate = getDelegate();
		if (delegate.menuInflater == null)
			delegate.menuInflater = new SupportMenuInflater(this);
		return delegate.menuInflater;
	}

	@Override
	public void invalidateOptionsMenu()
	{
		// The installed bar rebuilds its menu once the current work is done; without one the window's own panel does.
		if (actionBarCallback == null)
			super.invalidateOptionsMenu();
		else
			getWindow().getDecorView().post(actionBarCallback);
	}
}
