/*
 * Checks that managing categories keeps the recordings list's category filter consistent. The test
 * seeds two categories and filters the list by one of them through the navigation drawer. It then
 * goes from the drawer's settings to the manage-categories screen, adds a category, renames
 * another and deletes the filtered one. Afterwards the filter must be cleared and the stored names
 * must show all three edits. Each screen is reached by following the Intent the previous one
 * started, so the steps must run in this order.
 */
package com.IxneNix.JitCallRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.RecordManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ManageCategoriesTest
{
	@Before
	public void setUp()
	{
		AppTestSupport.installDevice();
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	/**
	 * Finds the first row on screen whose text lines include the name exactly, so a name that is
	 * only part of a line does not match. Only rows currently laid out as children are searched,
	 * and a missing name fails with how many of the list's rows were on screen.
	 */
	private static View row(ListView list, String name)
	{
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder t = new StringBuilder();
			AppTestSupport.visibleTexts(list.getChildAt(i), t);
			if (java.util.Arrays.asList(t.toString().split("\n")).contains(name))
				return list.getChildAt(i);
		}
		throw new AssertionError(name + " not shown in " + list.getChildCount() + " rows of " + list.getCount());
	}

	/**
	 * Kept in a field because openDrawer uses it between the test's steps.
	 */
	private RecordingsListActivity list;

	/** The user opens the drawer; its items act when it has closed again. */
	private void openDrawer()
	{
		((android.support.v4.widget.DrawerLayout) list.findViewById(R.id.drawer_layout)).openDrawer(list.findViewById(R.id.left_drawer));
		AppTestSupport.settleDrawer(list);
	}

	/** Filter the list by a category in the drawer, open settings -> manage categories, add, rename, delete. */
	@Test
	public void addRenameDeleteResetsListFilter() throws Exception
	{
		RecordingDatabase.getInstance().addCategory("Clients");
		RecordingDatabase.getInstance().addCategory("Family");
		list = (RecordingsListActivity) AppTestSupport.startApp();
		openDrawer();
		ListView drawerCategories = list.drawerFragment.categoriesListView;
		int clients = drawerCategories.indexOfChild(row(drawerCategories, "Clients"));
		// The index among the visible children is passed as both the position and the id.
		drawerCategories.performItemClick(drawerCategories.getChildAt(clients), clients, clients);
		assertEquals("Clients", RecordManager.getInstance().getCategoryFilter().getName());

		// The drawer is allowed to settle after the item click before it is opened again.
		AppTestSupport.settleDrawer(list);
		openDrawer();
		list.drawerFragment.getView().findViewById(R.id.settingsButton).performClick();
		AppTestSupport.settleDrawer(list);
		Activity settings = AppTestSupport.follow(list, 3000);
		settings.findViewById(R.id.manageCategoriesLayout).performClick();
		ManageCategoriesActivity manage = (ManageCategoriesActivity) AppTestSupport.follow(settings, 2000);

		((EditText) manage.findViewById(R.id.new_category)).setText("Work");
		manage.findViewById(R.id.addCategory).performClick();
		// A condition that is never true turns the wait into a plain 100 ms pause, giving the
		// added category time to show in the list.
		AppTestSupport.waitFor(() -> false, 100);
		row(manage.getListView(), "Work");

		row(manage.getListView(), "Family").findViewById(R.id.editButton).performClick();
		AlertDialog rename = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText field = (EditText) org.robolectric.Shadows.shadowOf(rename).getView();
		field.setText("Friends");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> false, 100);
		row(manage.getListView(), "Friends");

		row(manage.getListView(), "Clients").findViewById(R.id.deleteButton).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> false, 100);
		assertNull(RecordManager.getInstance().getCategoryFilter());
		assertFalse(RecordingDatabase.getInstance().getCategoryNames().contains("Clients"));
		assertTrue(RecordingDatabase.getInstance().getCategoryNames().containsAll(java.util.Arrays.asList("Friends", "Work")));
	}
}
