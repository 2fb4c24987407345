/*
 * Fragment base whose subclasses build their view through the two-argument onCreateView. The final
 * three-argument override calls it and only then applies hasOptionsMenu. Subclasses must therefore
 * set that field before or during view creation for their menu to show.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment
{
	public boolean hasOptionsMenu;

	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = onCreateView(inflater, container);
		setHasOptionsMenu(hasOptionsMenu);
		return view;
	}
}
