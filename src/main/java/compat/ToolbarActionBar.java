/*
 * Drives a Toolbar as the action bar. It sets the title and routes toolbar item clicks to the
 * activity's onMenuItemSelected. menuCallback clears the toolbar menu and refills it through
 * onCreatePanelMenu, then calls onPreparePanel only when creation returns true.
 */
package compat;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBar extends ActionBar
{
	public final Toolbar toolbar;
	public final Runnable menuCallback;

	public ToolbarActionBar(Toolbar toolbar, CharSequence title, ComponentActivityImpl windowCallback)
	{
		this.toolbar = toolbar;
		toolbar.setTitle(title);
		menuCallback = () ->
		{
			Menu menu = toolbar.getMenu();
			menu.clear();
			if (windowCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu))
				windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		};
		toolbar.setOnMenuItemClickListener(item -> windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
	}
}
