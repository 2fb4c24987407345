/*
 * Plain holder for the destination ids treated as top level and for the drawer that NavListener
 * opens from them.
 */
package config;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Set;

public class AppBarConfigurationImpl
{
	public final Set<Integer> topLevelDestinations;
	public final DrawerLayout drawerLayout;

	public AppBarConfigurationImpl(Set<Integer> topLevelDestinations, DrawerLayout drawerLayout)
	{
		this.topLevelDestinations = topLevelDestinations;
		this.drawerLayout = drawerLayout;
	}
}
