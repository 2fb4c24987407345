/*
 * Ticks the drawer menu item whose id matches each new destination. The NavigationView is held
 * only weakly. Once it has been collected, the next destination change unregisters this listener
 * instead of touching the menu.
 */
package navlistener;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

public class NavDestinationListener implements NavController.OnDestinationChangedListener
{
	private final WeakReference<NavigationView> navigationViewReference;

	public NavDestinationListener(WeakReference<NavigationView> navigationViewReference, NavController navController)
	{
		this.navigationViewReference = navigationViewReference;
	}

	@Override
	public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments)
	{
		NavigationView navigationView = navigationViewReference.get();
		if (navigationView == null)
		{
			controller.removeOnDestinationChangedListener(this);
			return;
		}
		// Each destination needs a drawer item with the same id, as findItem gives null otherwise.
		navigationView.getMenu().findItem(destination.getId()).setChecked(true);
	}
}
