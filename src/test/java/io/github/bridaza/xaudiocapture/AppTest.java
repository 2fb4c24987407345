/*
 * Robolectric tests of the main screen. Three packages are installed into the shadow package
 * manager before the activity launches. Each test drives the toolbar menu, the drawer, list rows
 * or search and compares text snapshots. A snapshot holds the toolbar title, the menu titles with
 * "[x]" on checked items, and the visible row labels. The last test checks that HookSelf registers
 * a getActiveXposedVersion hook only for its own package.
 */
package io.github.bridaza.xaudiocapture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import io.github.bridaza.xaudiocapture.ui.MainActivity;
import io.github.bridaza.xaudiocapture.xposed.HookSelf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	private MainActivity activity;
	private Toolbar toolbar;
	private DrawerLayout drawer;

	/**
	 * Sets nonLocalizedLabel so loadLabel returns this text without needing any resources.
	 */
	private static void install(String packageName, String label, int flags, long installTime, int uid)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.firstInstallTime = installTime;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		info.applicationInfo.uid = uid;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	// Beside the app itself: XAudioCapture, io.github.bridaza.xaudiocapture, installed at 0, with a uid between these two
	@Before
	public void launchOnAPhone()
	{
		// With the default label order, the visible rows are b, XAudioCapture and Z. S is a system
		// app and stays hidden until system apps are listed.
		install("a.z", "Z", 0, 3, 1001);
		install("b.b", "b", 0, 5, 99999);
		install("s.s", "S", ApplicationInfo.FLAG_SYSTEM, 4, 1000);
		activity = Robolectric.setupActivity(MainActivity.class);
		idle();
		toolbar = activity.findViewById(R.id.main_toolbar);
		drawer = activity.findViewById(R.id.main_drawer_layout);
	}

	/**
	 * Runs the paused main looper for one second, so posted work such as menu rebuilds and
	 * LiveData delivery completes.
	 */
	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private String screen()
	{
		List<String> items = new ArrayList<>();
		for (Menu menu : new Menu[] {toolbar.getMenu(), ((NavigationView) activity.findViewById(R.id.main_nav_view)).getMenu()})
			for (int i = 0; i < menu.size(); i++)
				items.add(menu.getItem(i).getTitle() + (menu.getItem(i).isChecked() ? " [x]" : ""));
		return toolbar.getTitle() + " " + items;
	}

	/**
	 * Reads only the children currently laid out, and from each takes the first text line, which
	 * is the label.
	 */
	private String rows()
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

	/**
	 * An id that no item has, such as 0, triggers nothing, so the call just idles and reads the
	 * rows.
	 */
	private String click(int menuItemId)
	{
		toolbar.getMenu().performIdentifierAction(menuItemId, 0);
		idle();
		return rows();
	}

	// Robolectric draws no frames, so the drawer's slide is finished by hand once its time is up.
	private void settleDrawer()
	{
		idle();
		drawer.computeScroll();
		idle();
	}

	// Also the start: mvn -q test -Dtest=AppTest#startsOnAppsWithTheirMenuTheDrawerAndTheUserApps prints the main screen.
	@Test
	public void startsOnAppsWithTheirMenuTheDrawerAndTheUserApps()
	{
		String screen = screen() + " " + rows();
		System.out.println(screen);
		// Sorting by app name is checked because the stored order defaults to 0, and Selected
		// first defaults to true.
		assertEquals("Apps [Search, App name [x], Package name, Install time, UID, Selected first [x], System apps, Refresh, Apps [x], About]"
				+ " [b, XAudioCapture, Z]", screen);
	}

	@Test
	public void drawerIconOpensTheDrawerWhoseItemShowsAboutAndClosesIt()
	{
		// Child 1 of the toolbar is relied on to be the drawer icon.
		toolbar.getChildAt(1).performClick();
		settleDrawer();
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		((NavigationView) activity.findViewById(R.id.main_nav_view)).getMenu().performIdentifierAction(R.id.aboutFragment, 0);
		settleDrawer();
		assertEquals("About [Apps, About [x]] false", screen() + " " + drawer.isDrawerOpen(Gravity.START));
		assertEquals("Version 1.0.1 The Xposed framework is inactive", ((TextView) activity.findViewById(R.id.about_version)).getText() + " "
				+ ((TextView) activity.findViewById(R.id.about_xposed_apiversion)).getText());
		activity.findViewById(R.id.about_source).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " https://github.com/bridaza", intent.getAction() + " " + intent.getData());
	}

	@Test
	public void tappedAppIsSelectedAndFirstInTheListThatRefreshBrings()
	{
		((RecyclerView) activity.findViewById(R.id.apps_recycler_view)).getChildAt(2).performClick();
		install("n.n", "N", 0, 6, 10002);
		// Selected first puts the ticked Z ahead of b, N and XAudioCapture, which keep their label
		// order. Turning that option off drops Z back to last place.
		assertEquals("[Z [x], b, N, XAudioCapture]", click(R.id.menu_apps_sort_refresh));
		assertEquals("[b, N, XAudioCapture, Z [x]]", click(R.id.menu_apps_sort_show_selected));
	}

	@Test
	public void sortOrdersOrderTheListAndMoveTheCheck()
	{
		// By package name, a.z sorts before b.b, which sorts before io.github…. By install time,
		// newest first, b (5) comes before Z (3) and XAudioCapture (0). By uid, Z (1001) comes
		// before XAudioCapture, which comes before b (99999).
		assertEquals("[Z, b, XAudioCapture]", click(R.id.menu_apps_sort_by_packagename));
		assertEquals("[b, Z, XAudioCapture]", click(R.id.menu_apps_sort_by_time));
		assertEquals("[Z, XAudioCapture, b]", click(R.id.menu_apps_sort_by_uid));
		assertTrue(screen().contains("Install time, UID [x]"));
	}

	@Test
	public void systemAppsShowWhenListed()
	{
		// The system app S at label position between b and XAudioCapture.
		assertEquals("[b, S, XAudioCapture, Z]", click(R.id.menu_app_sort_list_system));
	}

	@Test
	public void searchFiltersByLabelOrPackage()
	{
		SearchView searchView = (SearchView) toolbar.getMenu().getItem(0).getActionView();
		// Changing the text without submitting still reaches onQueryTextChange. The lowercased "b"
		// matches label b and package io.github.bridaza…, but not a.z.
		searchView.setQuery("B", false);
		assertEquals("[b, XAudioCapture]", click(0));
	}

	@Test
	public void hookSelfHooksTheVersionInItsOwnPackageOnly() throws Exception
	{
		XC_LoadPackage.LoadPackageParam param = new XC_LoadPackage.LoadPackageParam();
		param.classLoader = getClass().getClassLoader();
		// A foreign package must register no hook; then the own package must register a
		// replacement returning the framework version.
		param.packageName = "android";
		new HookSelf().handleLoadPackage(param);
		assertTrue(XposedHelpers.hooks.isEmpty());
		param.packageName = "io.github.bridaza.xaudiocapture";
		new HookSelf().handleLoadPackage(param);
		assertEquals(XposedBridge.getXposedVersion(), ((XC_MethodReplacement) XposedHelpers.hooks.get(MainApplication.class.getMethod("getActiveXposedVersion"))).result);
	}
}
