/*
 * Sends every search text change straight to the fragment adapter's filter. Submit returns false,
 * so the SearchView performs its default action.
 */
package search;

import androidx.appcompat.widget.SearchView;

import io.github.bridaza.xaudiocapture.ui.AppsFragment;

public class QueryListener implements SearchView.OnQueryTextListener
{
	private final AppsFragment fragment;

	public QueryListener(AppsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onQueryTextChange(String newText)
	{
		fragment.adapter.setQuery(newText);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		return false;
	}
}
