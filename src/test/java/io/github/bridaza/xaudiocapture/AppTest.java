package io.github.bridaza.xaudiocapture;

import static io.github.bridaza.xaudiocapture.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	private MainActivity activity;
	private Toolbar toolbar;
	private DrawerLayout drawer;

	// Beside the app itself: XAudioCapture, io.github.bridaza.xaudiocapture, installed at 0, with a uid between these two
	@Before
	public void launchOnAPhone()
	{
		install("a.z", "Zed", false, 3, 1001);
		install("b.b", "beta", false, 5, 99999);
		install("s.s", "Sys", true, 4, 1000);
		activity = launch();
		toolbar = activity.findViewById(R.id.main_toolbar);
		drawer = activity.findViewById(R.id.main_drawer_layout);
	}

	private String click(int menuItemId)
	{
		toolbar.getMenu().performIdentifierAction(menuItemId, 0);
		idle();
		return rows(activity);
	}

	// Robolectric draws no frames, so the drawer's slide is finished by hand once its time is up.
	private void settleDrawer()
	{
		idle();
		drawer.computeScroll();
		idle();
	}

	private void openAbout()
	{
		drawer.openDrawer(Gravity.START, false);
		((NavigationView) activity.findViewById(R.id.main_nav_view)).getMenu().performIdentifierAction(R.id.aboutFragment, 0);
		settleDrawer();
	}

	@Test
	public void startsOnAppsWithTheirMenuTheDrawerAndTheUserApps()
	{
		assertEquals("Apps [Search, App name [x], Package name, Install time, UID, Selected first [x], System apps, Refresh] [Apps [x], About]"
				+ " [beta, XAudioCapture, Zed]", screen(activity) + " " + rows(activity));
	}

	@Test
	public void drawerItemNavigatesAndClosesTheDrawer()
	{
		openAbout();
		assertEquals("About [] [Apps, About [x]]", screen(activity));
		assertFalse(drawer.isDrawerOpen(Gravity.START));
	}

	@Test
	public void drawerIconOpensTheDrawer()
	{
		toolbar.getChildAt(1).performClick();
		settleDrawer();
		assertTrue(drawer.isDrawerOpen(Gravity.START));
	}

	@Test
	public void tappedAppIsSelectedAndFirstInANewList()
	{
		((RecyclerView) activity.findViewById(R.id.apps_recycler_view)).getChildAt(2).performClick();
		assertEquals("[Zed [x], beta, XAudioCapture]", click(R.id.menu_apps_sort_refresh));
		assertEquals("[beta, XAudioCapture, Zed [x]]", click(R.id.menu_apps_sort_show_selected));
	}

	@Test
	public void sortOrdersOrderTheListAndMoveTheCheck()
	{
		assertEquals("[Zed, beta, XAudioCapture]", click(R.id.menu_apps_sort_by_packagename));
		assertEquals("[beta, Zed, XAudioCapture]", click(R.id.menu_apps_sort_by_time));
		assertEquals("[Zed, XAudioCapture, beta]", click(R.id.menu_apps_sort_by_uid));
		assertTrue(screen(activity).contains("Install time, UID [x]"));
	}

	@Test
	public void unknownSortOrderChecksNoItemAndStillLists()
	{
		activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).edit().putInt("preference_sort_order", 7).commit();
		activity.invalidateOptionsMenu();
		idle();
		assertTrue(screen(activity).contains("Search, App name, Package name, Install time, UID, Selected"));
		assertEquals("[beta, XAudioCapture, Zed]", rows(activity));
	}

	@Test
	public void systemAppsShowWhenListed()
	{
		assertEquals("[beta, Sys, XAudioCapture, Zed]", click(R.id.menu_app_sort_list_system));
	}

	@Test
	public void refreshShowsAnAppInstalledSince()
	{
		install("n.n", "New", false, 6, 10002);
		assertEquals("[beta, New, XAudioCapture, Zed]", click(R.id.menu_apps_sort_refresh));
	}

	@Test
	public void searchFiltersByLabelOrPackageUntilEmpty()
	{
		SearchView searchView = (SearchView) toolbar.getMenu().getItem(0).getActionView();
		searchView.setQuery("B", false);
		idle();
		assertEquals("[beta, XAudioCapture]", rows(activity));
		searchView.setQuery("", false);
		idle();
		assertEquals("[beta, XAudioCapture, Zed]", rows(activity));
	}

	@Test
	public void aboutShowsTheVersionAndAnInactiveXposed()
	{
		openAbout();
		assertEquals("Version 1.0.1 The Xposed framework is inactive", ((TextView) activity.findViewById(R.id.about_version)).getText() + " "
				+ ((TextView) activity.findViewById(R.id.about_xposed_apiversion)).getText());
		assertEquals("Xposed framework is inactive.", ShadowLog.getLogsForTag("[XAudioCapture]").get(0).msg);
	}

	@Test
	public void sourceButtonOpensTheSourcePage()
	{
		openAbout();
		activity.findViewById(R.id.about_source).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " https://github.com/bridaza", intent.getAction() + " " + intent.getData());
	}

	@Test
	public void hookSelfHooksTheVersionInItsOwnPackageOnly() throws Exception
	{
		XC_LoadPackage.LoadPackageParam param = new XC_LoadPackage.LoadPackageParam();
		param.classLoader = getClass().getClassLoader();
		param.packageName = "com.example.other";
		new HookSelf().handleLoadPackage(param);
		assertTrue(XposedHelpers.hooks.isEmpty());
		param.packageName = "io.github.bridaza.xaudiocapture";
		new HookSelf().handleLoadPackage(param);
		Object hook = XposedHelpers.hooks.get(MainApplication.class.getMethod("getActiveXposedVersion"));
		assertEquals(XposedBridge.getXposedVersion(), ((XC_MethodReplacement) hook).result);
	}

	@Test
	public void dataBinderMapperChainsTheBaseAdapters()
	{
		assertTrue(new DataBinderMapperImpl().collectDependencies().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
	}
}
