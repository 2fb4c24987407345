/*
 * Updates the toolbar on every destination change. The title comes from the destination's label.
 * One DrawerArrowDrawable is reused: progress 0 shows the drawer icon for top-level ids, and 1
 * shows the back arrow elsewhere. The navigation click either opens the drawer or navigates up.
 */
package navlistener;

import android.os.Bundle;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import compat.ComponentActivityImpl;
import compat.ToolbarActionBar;

import config.AppBarConfigurationImpl;

public class NavListener implements NavController.OnDestinationChangedListener
{
	private final ComponentActivityImpl activity;
	private final AppBarConfigurationImpl configuration;
	private final DrawerArrowDrawable arrow;

	public NavListener(ComponentActivityImpl activity, AppBarConfigurationImpl configuration)
	{
		this.activity = activity;
		this.configuration = configuration;
		arrow = new DrawerArrowDrawable(activity);
	}

	@Override
	public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments)
	{
		// Requires the delegate's actionBar to be a ToolbarActionBar by the first destination
		// change; the cast throws otherwise.
		Toolbar toolbar = ((ToolbarActionBar) activity.getDelegate().actionBar).toolbar;
		toolbar.setTitle(destination.getLabel());
		boolean topLevel = configuration.topLevelDestinations.contains(destination.getId());
		arrow.setProgress(topLevel ? 0 : 1);
		toolbar.setNavigationIcon(arrow);
		// Replaced on every change, so the listener captures the current destination's topLevel
		// value and controller.
		toolbar.setNavigationOnClickListener(view ->
		{
			if (topLevel)
				configuration.drawerLayout.open();
			else
				controller.navigateUp();
		});
	}
}
