package io.github.bridaza.xaudiocapture;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Menu;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import io.github.bridaza.xaudiocapture.ui.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start, mvn -q test -Dtest=Start: the app in Robolectric, its host here, on a phone with a few apps. The tests use its host's part.
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void printsTheMainScreen()
	{
		install("org.example.notes", "Notes", false, 2, 10101);
		install("com.example.player", "Music Player", false, 1, 10102);
		install("android.media.system", "Media System", true, 0, 1000);
		MainActivity activity = launch();
		System.out.println(screen(activity) + "\n" + rows(activity));
	}

	public static void install(String packageName, String label, boolean system, long installTime, int uid)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.firstInstallTime = installTime;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		info.applicationInfo.uid = uid;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	public static MainActivity launch()
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		idle();
		return activity;
	}

	// Runs what the main thread has queued, animations included.
	public static void idle()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	// The toolbar's title and menu, and the drawer's items; [x] marks a checked item.
	public static String screen(MainActivity activity)
	{
		Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
		return toolbar.getTitle() + " " + titles(toolbar.getMenu()) + " " + titles(((NavigationView) activity.findViewById(R.id.main_nav_view)).getMenu());
	}

	private static List<String> titles(Menu menu)
	{
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++)
			titles.add(menu.getItem(i).getTitle() + (menu.getItem(i).isChecked() ? " [x]" : ""));
		return titles;
	}

	// The labels in the Apps list; [x] marks a selected app.
	public static String rows(MainActivity activity)
	{
		RecyclerView list = activity.findViewById(R.id.apps_recycler_view);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			CheckBox row = (CheckBox) list.getChildAt(i);
			rows.add(row.getText().toString().split("\n")[0] + (row.isChecked() ? " [x]" : ""));
		}
		return rows.toString();
	}
}
