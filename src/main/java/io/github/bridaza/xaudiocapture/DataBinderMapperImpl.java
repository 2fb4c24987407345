package io.github.bridaza.xaudiocapture;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Chains only the base-adapters mapper, so an initial capacity of 1 fits the single dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper
{
	static
	{
		new SparseIntArray(0);
	}

	@Override
	public final List collectDependencies()
	{
		ArrayList list = new ArrayList(1);
		list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return list;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
	{
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
	{
		return null;
	}

	@Override
	public int getLayoutId(String tag)
	{
		return 0;
	}

	@Override
	public String convertBrIdToString(int id)
	{
		return null;
	}
}
