/*
 * Checks the points screens: picking points for a day, moving the date, listing and deleting them,
 * custom point lists, to-do lists and the points graph. Tests start at PointsForm and move between
 * screens by reading each started intent with next(), which also asserts its class. pick() is the
 * shared round trip: open the points list, check rows, save, and return to a new PointsForm built
 * from the returned intent. Picked points are stored in the database and custom or to-do lists in
 * default shared preferences, and tests read both stores to check what each save wrote.
 */
package com.lanmenix.selfesteem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanmenix.generallibrary.AddCustomPoints;
import com.lanmenix.generallibrary.CompleteToDoListView;
import com.lanmenix.generallibrary.DataBase;
import com.lanmenix.generallibrary.DataInterface;
import com.lanmenix.generallibrary.DeleteCustomPointsListView;
import com.lanmenix.generallibrary.DeleteToDoListView;
import com.lanmenix.generallibrary.DiaryEntry;
import com.lanmenix.generallibrary.Entry;
import com.lanmenix.generallibrary.ExampleList;
import com.lanmenix.generallibrary.GraphViewPointsData;
import com.lanmenix.generallibrary.PointsForm;
import com.lanmenix.generallibrary.PointsListView;
import com.lanmenix.generallibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * No screen of this app that the home reaches has its layout in this branch (Diary's btnPoints
 * opens PointsForm), so the points screens start at PointsForm. The to-do screens open only from
 * the happiness build's history menu, so they start directly.
 */
public class PointsTest extends AppTestCase {
	/**
	 * Assigned in agree(), before every test, from the store the screens read.
	 */
	private SharedPreferences prefs;

	@Before
	public void agree() {
		// the rewards sign-up dialog that a picked list triggers belongs to another area
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// show_excel_reminder is turned off so no reminder dialog covers the screens under test.
		prefs.edit().putBoolean("pAgree", true).putBoolean("show_excel_reminder", false).commit();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Activity next(Activity from, Class<? extends Activity> target) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at once if the screen opened is not the one expected, before building it.
		assertEquals(target.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(target, intent).setup().get();
	}

	/**
	 * Returns the controller, not the activity, so a test can drive pause and resume on the
	 * PointsForm that the save reopened.
	 */
	private static ActivityController<PointsForm> pick(Activity form, int... rows) {
		form.findViewById(R.id.btnSelectPoints).performClick();
		Activity list = next(form, PointsListView.class);
		for (int row : rows) {
			((ListActivity) list).getListView().setItemChecked(row, true);
		}
		list.findViewById(R.id.btnSave).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(PointsForm.class.getName(), intent.getComponent().getClassName());
		// The reopened form is built from the list's intent, so the picked rows reach it through
		// its extras.
		return Robolectric.buildActivity(PointsForm.class, intent).setup();
	}

	@Test
	public void recordsReopensAndDeletesTheDaysPoints() {
		// Rows 0 and 2 are picked, so the day's total reads 2.
		ActivityController<PointsForm> picked = pick(Robolectric.buildActivity(PointsForm.class).setup().get(), 0, 2);
		Activity form = picked.get();
		assertEquals("2", text(form, R.id.dayspoints));
		// a date picked there stays when the screen goes off and on
		form.findViewById(R.id.pointsPickDate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -1);
		// Calendar months are zero-based, the same as the picker expects, so yesterday passes
		// straight through.
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String date = text(form, R.id.dateDisplay);
		// Yesterday has no points stored, so the total drops to 0 while today's points stay saved.
		assertEquals("0", text(form, R.id.dayspoints));
		// Pausing and resuming must keep the picked date rather than reset it to today.
		picked.pause().resume();
		assertEquals(date, text(form, R.id.dateDisplay));

		form = Robolectric.buildActivity(PointsForm.class).setup().get();
		// A new form opens on today and shows the 2 points saved earlier, so picking stored them.
		assertEquals("2", text(form, R.id.dayspoints));
		form.findViewById(R.id.btnViewList).performClick();
		// The list numbers each picked point from 1, one per line, with no trailing newline.
		assertEquals("1) Wrote a positive affirmation\n2) Exercised for twenty minutes", text(form, R.id.txtPoints));

		form.findViewById(R.id.btnDelete).performClick();
		// Item 1 of the delete dialog removes the day's points, leaving no date with points in the
		// database.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", text(form, R.id.dayspoints));
		assertEquals(0, DataBase.getDataBase().fetchPointsDates().size());
	}

	@Test
	public void customPointsAreAddedRemovedAndPicked() {
		Activity form = Robolectric.buildActivity(PointsForm.class).setup().get();
		form.findViewById(R.id.btnCustomizePoints).performClick();
		Activity add = next(form, AddCustomPoints.class);
		// Each text is set and added in turn, so the list gains both entries.
		for (String point : new String[]{"Meditate", "Call a friend"}) {
			((EditText) add.findViewById(R.id.editPoints)).setText(point);
			add.findViewById(R.id.addPoints).performClick();
		}
		add.findViewById(R.id.deletePoints).performClick();
		Activity delete = next(add, DeleteCustomPointsListView.class);
		ListView lv = ((ListActivity) delete).getListView();
		// The second entry added is at position 0, so the delete list shows the newest entry
		// first.
		assertEquals("Call a friend", lv.getItemAtPosition(0));
		lv.setItemChecked(0, true);
		delete.findViewById(R.id.btnSave).performClick();
		next(delete, AddCustomPoints.class);
		// Deleting rewrites pointsList as newline-ended entries, here just the one left.
		assertEquals("Meditate\n", prefs.getString("pointsList", null));

		// The custom entry appears as row 0 of the points list, so picking row 0 records it.
		form = pick(form, 0).get();
		form.findViewById(R.id.btnViewList).performClick();
		assertEquals("1) Meditate", text(form, R.id.txtPoints));
	}

	@Test
	public void completedToDoItemsBecomePointsAndDeletedOnesLeaveTheList() {
		DiaryEntry entry = new DiaryEntry();
		entry.date = System.currentTimeMillis();
		// To-do items are newline-ended lines; row 0 of the complete screen is Walk.
		entry.todo = "Walk\nRead\nCall mom\n";
		long id = DataBase.getDataBase().createEntry(entry);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteToDoListView.class)
				.putExtra("diaryEntryId", id).putExtra("dateInMillis", entry.date);
		Activity complete = Robolectric.buildActivity(CompleteToDoListView.class, intent).setup().get();
		((ListActivity) complete).getListView().setItemChecked(0, true);
		complete.findViewById(R.id.btnSave).performClick();
		// Completing an item removes it from the entry's stored to-do list and keeps the rest in
		// order.
		assertEquals("Read\nCall mom\n", DataBase.getDataBase().getToDoList(id));
		Activity form = next(complete, PointsForm.class);
		// The completed item counts as one point for today.
		assertEquals("1", text(form, R.id.dayspoints));

		prefs.edit().putString("todoList", "Walk\nRead\n").commit();
		Activity delete = Robolectric.buildActivity(DeleteToDoListView.class).setup().get();
		((ListActivity) delete).getListView().setItemChecked(1, true);
		delete.findViewById(R.id.btnSave).performClick();
		assertEquals("Walk\n", prefs.getString("todoList", null));
		assertEquals(ExampleList.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedToDoSaveIsReportedAndStays() {
		// Without the entry table the save fails, giving the failure path below.
		DataBase.getDataBase().getReadableDatabase().execSQL("DROP TABLE EntryTable");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteToDoListView.class).putExtra("diaryEntryId", 1L);
		Activity complete = Robolectric.buildActivity(CompleteToDoListView.class, intent).setup().get();
		complete.findViewById(R.id.btnSave).performClick();
		assertEquals("Failed to save to database.", ShadowToast.getTextOfLatestToast());
		// On failure the screen stays open and starts nothing.
		assertNull(shadowOf(complete).getNextStartedActivity());
	}

	@Test
	public void graphShowsStoredPointsForWeekMonthAndAll() throws Exception {
		long now = System.currentTimeMillis();
		long day = 24L * 60 * 60 * 1000;
		// With points 2 * i + 1 the entries give 1, 3, 5 and 7 points at 40, 20, 3 and 1 days ago.
		long[] daysAgo = {40, 20, 3, 1};
		for (int i = 0; i < daysAgo.length; i++) {
			Entry entry = new Entry();
			entry.date = "day " + i;
			entry.dateMillis = now - daysAgo[i] * day;
			entry.points = 2 * i + 1;
			entry.pointsText = "Walk";
			DataBase.getDataBase().createEntry(entry);
		}
		Activity form = Robolectric.buildActivity(PointsForm.class).setup().get();
		form.findViewById(R.id.btnPointsGraph).performClick();
		Activity graph = next(form, GraphViewPointsData.class);
		// The first view leaves out the entry 40 days ago, graphing 3, 5 and 7.
		assertEquals("[3, 5, 7]", graphed(graph));
		// the spinner lists CALENDAR, WEEK, MONTH, ALL
		assertEquals("[5, 7]", graphed(choose(graph, 1)));
		// all averages each week: days 3 and 1 ago share one
		assertEquals("[1, 3, 6]", graphed(choose(graph, 3)));
	}

	private static Activity choose(Activity graph, int position) {
		((Spinner) graph.findViewById(R.id.calendar)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing a spinner position starts a new graph screen, which next() builds and returns.
		return next(graph, GraphViewPointsData.class);
	}

	private static String graphed(Activity graph) throws Exception {
		View view = ((ViewGroup) graph.findViewById(R.id.graphLayout)).getChildAt(0);
		// Reads the graph view's private values field by reflection; its string form is the list
		// compared above.
		Field values = view.getClass().getDeclaredField("values");
		values.setAccessible(true);
		return values.get(view).toString();
	}
}
