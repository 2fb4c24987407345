/*
 * Supplies data binding with the mappers it depends on: collectDependencies returns a single
 * entry, the base adapters library mapper.
 */
package io.github.bridaza.xaudiocapture;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.MergedDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends MergedDataBinderMapper
{
	@Override
	public final List<DataBinderMapper> collectDependencies()
	{
		List<DataBinderMapper> list = new ArrayList<>(1);
		list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return list;
	}
}
