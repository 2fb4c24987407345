/*
 * Passes each LiveData package list to the adapter, which clears its label cache and rebuilds its
 * rows.
 */
package observer;

import android.content.pm.PackageInfo;

import androidx.lifecycle.Observer;

import adapter.AppListAdapter;

import java.util.List;

public class AppListObserver implements Observer<List<PackageInfo>>
{
	private final AppListAdapter adapter;

	public AppListObserver(AppListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onChanged(List<PackageInfo> packages)
	{
		adapter.setPackages(packages);
	}
}
