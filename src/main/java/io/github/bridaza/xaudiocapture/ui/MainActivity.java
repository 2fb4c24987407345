/*
 * Sets up the main screen: installs the layout's toolbar as the action bar by working directly on
 * the compat delegate, then links the drawer, navigation view and NavController. The apps and
 * about screens are top-level destinations; NavListener updates the app bar from
 * appBarConfiguration on each destination change, NavItemListener navigates when a drawer item is
 * picked, and NavDestinationListener follows destination changes holding the navigation view only
 * weakly.
 */
package io.github.bridaza.xaudiocapture.ui;

import config.AppBarConfigurationImpl;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;

import fragment.NavItemListener;

import compat.ActionBar;
import compat.ComponentActivityImpl;
import compat.DecorActionBar;
import compat.DelegateImpl;
import compat.ToolbarActionBar;

import io.github.bridaza.xaudiocapture.R;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import navlistener.NavListener;
import navlistener.NavDestinationListener;

public class MainActivity extends ComponentActivityImpl
{
	public AppBarConfigurationImpl appBarConfiguration;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Toolbar toolbar = findViewById(R.id.main_toolbar);

		// Install the toolbar as the support action bar
		DelegateImpl delegate = (DelegateImpl) getDelegate();
		// Only an Activity host gets the toolbar; ensureSubDecor runs first so a bar supplied by
		// the window decor is already in place and can be detected.
		if (delegate.host instanceof Activity)
		{
			delegate.ensureSubDecor();
			ActionBar oldActionBar = delegate.actionBar;
			if (oldActionBar instanceof DecorActionBar)
				throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
			// Clearing the inflater and destroying the old bar lets both be rebuilt for the
			// toolbar.
			delegate.menuInflater = null;
			if (oldActionBar != null)
				oldActionBar.onDestroy();
			delegate.actionBar = null;
			if (toolbar != null)
			{
				Object host = delegate.host;
				ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.title, delegate.windowCallback);
				delegate.actionBar = toolbarActionBar;
				// Routes the window's menu callbacks to the toolbar bar; with no toolbar the
				// routing is cleared instead.
				delegate.windowCallback.actionBarCallback = toolbarActionBar.menuCallback;
				toolbar.setBackInvokedCallbackEnabled(true);
			}
			else
			{
				delegate.windowCallback.actionBarCallback = null;
			}
			// Rebuilds the options menu on the newly installed bar.
			delegate.invalidateOptionsMenu();
		}

		DrawerLayout drawerLayout = findViewById(R.id.main_drawer_layout);
		NavigationView navigationView = findViewById(R.id.main_nav_view);

		int[] topLevelDestinations = {R.id.appsFragment, R.id.aboutFragment};
		HashSet<Integer> destinationIds = new HashSet<>();
		// These destinations show the drawer icon instead of Up.
		for (int i = 0; i < topLevelDestinations.length; i++)
			destinationIds.add(topLevelDestinations[i]);
		appBarConfiguration = new AppBarConfigurationImpl(destinationIds, drawerLayout);

		// The cast requires main_host_fragment to be a NavHostFragment in activity_main, which is
		// set by setContentView above.
		NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.main_host_fragment)).getNavController();

		navController.addOnDestinationChangedListener(new NavListener(this, appBarConfiguration));

		navigationView.setNavigationItemSelectedListener(new NavItemListener(navController, navigationView));

		// The weak reference keeps that listener from holding the navigation view reachable.
		WeakReference<NavigationView> navigationViewWeakReference = new WeakReference<>(navigationView);
		navController.addOnDestinationChangedListener(new NavDestinationListener(navigationViewWeakReference, navController));
	}
}
