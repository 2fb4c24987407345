/*
 * Shows installed packages as checkbox rows, keeps the ticked package names in a shared string-set
 * preference, and rebuilds its visible rows whenever its inputs change. setPackages and setQuery
 * store their input and then call onSharedPreferenceChanged directly. That method also runs on
 * every preference change, so ticking a row, or changing the sort or system-app options, filters,
 * re-sorts and redraws the whole list. Labels are cached per package list because filtering,
 * sorting and binding all read them.
 */
package adapter;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SharedPreferences.OnSharedPreferenceChangeListener
{
	private final PackageManager packageManager;
	private final SharedPreferences sharedPreferences;
	/**
	 * The filtered and sorted subset that adapter positions index into. It is cleared and refilled
	 * in place on every rebuild.
	 */
	private final List<PackageInfo> shown = new ArrayList<>();
	private final Map<String, String> labels = new HashMap<>();
	/**
	 * Stays empty until setPackages is called, so the list first shows no rows.
	 */
	private List<PackageInfo> packages = Collections.emptyList();
	private String query = "";

	public AppListAdapter(PackageManager packageManager, SharedPreferences sharedPreferences)
	{
		this.packageManager = packageManager;
		this.sharedPreferences = sharedPreferences;
		// Held weakly by the preferences
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
	}

	public void setPackages(List<PackageInfo> packages)
	{
		this.packages = packages;
		// A new list may carry renamed apps, so labels are loaded again instead of read from the
		// old cache.
		labels.clear();
		onSharedPreferenceChanged(sharedPreferences, null);
	}

	public void setQuery(String query)
	{
		// Lowercased once here and compared against lowercased labels and package names, so "B"
		// matches both "b" and "b.b". An empty query matches every package.
		this.query = query.toLowerCase();
		onSharedPreferenceChanged(sharedPreferences, null);
	}

	private String label(PackageInfo info)
	{
		// Loaded once a list, as filtering, sorting and binding all read it
		return labels.computeIfAbsent(info.packageName, name -> info.applicationInfo.loadLabel(packageManager).toString());
	}

	private Set<String> selected()
	{
		// The set returned by SharedPreferences must not be modified, which is why the click
		// handler copies it before editing.
		return sharedPreferences.getStringSet("preference_selected_apps", Collections.emptySet());
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// The key is ignored, since any change, or the null key from this class's own calls,
		// rebuilds everything.
		boolean showSystem = sharedPreferences.getBoolean("preference_show_system", false);
		shown.clear();
		for (PackageInfo info : packages)
			if ((showSystem || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
					&& (label(info).toLowerCase().contains(query) || info.packageName.toLowerCase().contains(query)))
				shown.add(info);

		// 1 sorts by package name, 2 by newest install first, and 3 by ascending uid. 0 or any
		// other value sorts by label, ignoring case.
		Comparator<PackageInfo> order = switch (sharedPreferences.getInt("preference_sort_order", 0))
		{
		case 1 -> Comparator.comparing(info -> info.packageName);
		case 2 -> Comparator.comparingLong((PackageInfo info) -> info.firstInstallTime).reversed();
		case 3 -> Comparator.comparingInt(info -> info.applicationInfo.uid);
		default -> Comparator.comparing(this::label, String.CASE_INSENSITIVE_ORDER);
		};
		Set<String> selected = selected();
		if (sharedPreferences.getBoolean("preference_show_selected_first", true))
			order = Comparator.comparing((PackageInfo info) -> !selected.contains(info.packageName)).thenComparing(order);
		shown.sort(order);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return shown.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// ViewHolder is abstract, hence the empty anonymous subclass. Each row is a bare CheckBox.
		return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		PackageInfo info = shown.get(position);
		CheckBox row = (CheckBox) holder.itemView;
		row.setCompoundDrawablesRelativeWithIntrinsicBounds(info.applicationInfo.loadIcon(packageManager), null, null, null);
		row.setText(label(info) + "\n" + info.packageName);
		row.setChecked(selected().contains(info.packageName));
		row.setOnClickListener(view ->
		{
			// Toggles the membership. apply() then fires the listener, which re-sorts the list and
			// rebinds the row's checked state.
			Set<String> selected = new HashSet<>(selected());
			if (!selected.remove(info.packageName))
				selected.add(info.packageName);
			sharedPreferences.edit().putStringSet("preference_selected_apps", selected).apply();
		});
	}
}
