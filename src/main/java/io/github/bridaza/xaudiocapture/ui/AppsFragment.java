/*
 * Shows the installed app list and an options menu for its sort order and filters. Menu choices go
 * into this app's private preferences, and the menu is then invalidated so onPrepareOptionsMenu
 * re-reads them to place check marks. The list lives in an activity-scoped AppsViewModel;
 * onCreateView and the refresh item push a fresh PackageManager query into its packages value, and
 * an AppListObserver hands each new list to the AppListAdapter, which holds the same preferences.
 */
package io.github.bridaza.xaudiocapture.ui;

import search.QueryListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AppListAdapter;

import fragment.BaseFragment;

import model.AppsViewModel;

import observer.AppListObserver;

import compat.ComponentActivityImpl;

import io.github.bridaza.xaudiocapture.R;

import java.util.List;

public class AppsFragment extends BaseFragment
{
	public AppsViewModel viewModel;
	/**
	 * Set in onCreateView; the menu callbacks read it, so they rely on the view having been
	 * created first.
	 */
	public SharedPreferences sharedPreferences;
	public AppListAdapter adapter;

	@Override
	public final void onPrepareOptionsMenu(Menu menu)
	{
		// Stored order 0 to 3 maps to app name, package name, time and UID; any other value leaves
		// no sort item checked.
		switch (sharedPreferences.getInt("preference_sort_order", 0))
		{
		case 0:
			menu.findItem(R.id.menu_apps_sort_by_appname).setChecked(true);
			break;
		case 1:
			menu.findItem(R.id.menu_apps_sort_by_packagename).setChecked(true);
			break;
		case 2:
			menu.findItem(R.id.menu_apps_sort_by_time).setChecked(true);
			break;
		case 3:
			menu.findItem(R.id.menu_apps_sort_by_uid).setChecked(true);
			break;
		}

		// These defaults, true and false, must match the ones used when toggling in
		// onOptionsItemSelected, or the first toggle would flip the wrong way.
		menu.findItem(R.id.menu_apps_sort_show_selected).setChecked(sharedPreferences.getBoolean("preference_show_selected_first", true));
		menu.findItem(R.id.menu_app_sort_list_system).setChecked(sharedPreferences.getBoolean("preference_show_system", false));
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_apps, menu);

		MenuItem item = menu.findItem(R.id.menu_apps_search);
		SearchView searchView = (SearchView) item.getActionView();
		searchView.setOnQueryTextListener(new QueryListener(this));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container)
	{
		// Turns on the options menu once; invalidation happens only while attached and not being
		// removed, because requireActivity needs an attached fragment.
		if (!hasOptionsMenu)
		{
			hasOptionsMenu = true;
			if (isAdded() && !isRemoving())
				requireActivity().invalidateOptionsMenu();
		}

		Context context = requireContext();
		sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

		ComponentActivityImpl activity = (ComponentActivityImpl) requireActivity();
		ViewModelStore store = activity.getViewModelStore();
		SavedStateViewModelFactory factory;
		// The saved-state factory is created on first use and cached on the activity, seeded with
		// the launching intent's extras when there is an intent.
		if (activity.defaultFactory == null)
			activity.defaultFactory = new SavedStateViewModelFactory(activity.getApplication(), activity, activity.getIntent() != null ? activity.getIntent().getExtras() : null);
		factory = activity.defaultFactory;
		CreationExtras extras = activity.getDefaultViewModelCreationExtras();
		ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
		{
			Class<AppsViewModel> modelClass = AppsViewModel.class;
			String className = modelClass.getCanonicalName();
			if (className == null)
				throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");

			// This key is the one ViewModelProvider.get(Class) builds, so a class-based lookup on
			// the activity's store returns this same instance.
			viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass);
		}

		View view = inflater.inflate(R.layout.fragment_apps, container, false);
		RecyclerView recyclerView = view.findViewById(R.id.apps_recycler_view);
		adapter = new AppListAdapter(requireContext().getPackageManager(), sharedPreferences);
		recyclerView.setAdapter(adapter);

		LifecycleOwner owner = getViewLifecycleOwner();
		if (owner == null)
			throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
					+ " when getView() is null i.e., before onCreateView() or after onDestroyView()");
		// Bound to the view's lifecycle, so a recreated view gets its own observer and adapter.
		viewModel.packages.observe(owner, new AppListObserver(adapter));

		// MATCH_UNINSTALLED_PACKAGES also lists packages removed with their data kept; the list is
		// re-queried on each view creation.
		List<PackageInfo> installedPackages = requireContext().getPackageManager().getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
		viewModel.packages.setValue(installedPackages);

		return view;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == R.id.menu_apps_sort_by_appname)
		{
			// Each sort choice stores its number and invalidates the menu so onPrepareOptionsMenu
			// moves the check mark; the list itself is not reloaded here.
			sharedPreferences.edit().putInt("preference_sort_order", 0).apply();
			requireActivity().invalidateOptionsMenu();
			return true;
		}

		if (id == R.id.menu_apps_sort_by_packagename)
		{
			sharedPreferences.edit().putInt("preference_sort_order", 1).apply();
			requireActivity().invalidateOptionsMenu();
			return true;
		}

		if (id == R.id.menu_apps_sort_by_time)
		{
			sharedPreferences.edit().putInt("preference_sort_order", 2).apply();
			requireActivity().invalidateOptionsMenu();
			return true;
		}

		if (id == R.id.menu_apps_sort_by_uid)
		{
			sharedPreferences.edit().putInt("preference_sort_order", 3).apply();
			requireActivity().invalidateOptionsMenu();
			return true;
		}

		if (id == R.id.menu_apps_sort_show_selected)
		{
			sharedPreferences.edit().putBoolean("preference_show_selected_first", !sharedPreferences.getBoolean("preference_show_selected_first", true)).apply();
			requireActivity().invalidateOptionsMenu();
			return true;
		}

		if (id == R.id.menu_app_sort_list_system)
		{
			sharedPreferences.edit().putBoolean("preference_show_system", !sharedPreferences.getBoolean("preference_show_system", false)).apply();
			requireActivity().invalidateOptionsMenu();
			return true;
		}

		if (id == R.id.menu_apps_sort_refresh)
		{
			// Replacing the packages value notifies the observer registered in onCreateView.
			List<PackageInfo> installedPackages = requireContext().getPackageManager().getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
			viewModel.packages.setValue(installedPackages);
			return true;
		}

		// Unhandled ids return false so other handlers can process the item.
		return false;
	}
}
