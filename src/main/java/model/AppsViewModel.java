/*
 * View model that holds the package list as LiveData, so observers such as AppListObserver receive
 * it and it survives configuration changes.
 */
package model;

import android.content.pm.PackageInfo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class AppsViewModel extends ViewModel
{
	public final MutableLiveData<List<PackageInfo>> packages = new MutableLiveData<>();
}
