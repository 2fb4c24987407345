package io.github.bridaza.xaudiocapture;

import androidx.databinding.MergedDataBinderMapper;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Chains only the base-adapters mapper, so an initial capacity of 1 fits the single dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper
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
}
