/*
 * Drawer item listener that navigates through NavigationUI to the item's destination. It closes
 * the drawer only when navigation succeeded and returns that result, so the item is marked
 * selected only then.
 */
package fragment;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

public class NavItemListener implements NavigationView.OnNavigationItemSelectedListener
{
	private final NavController navController;
	private final NavigationView navigationView;

	public NavItemListener(NavController navController, NavigationView navigationView)
	{
		this.navController = navController;
		this.navigationView = navigationView;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item)
	{
		boolean navigated = NavigationUI.onNavDestinationSelected(item, navController);
		if (navigated)
			((DrawerLayout) navigationView.getParent()).closeDrawer(navigationView);
		return navigated;
	}
}
