/*
 * Tracks an ordered list of tutorials, each an activity with a title and a completed flag, and
 * persists the flags as one serialized string under the tuition_status preference. Tutorials are
 * stored and matched by the activity class's simple name, ignoring case. Tutorials must be
 * registered with addTutorial before restoreStatus, because parsing only updates items already in
 * the list. showNextTutorial opens the first tutorial, in registration order, that is not
 * completed, using the manager held by the shared SudokuApp instance.
 */
package app.palette;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.browse.SudokuApp;
import savedata.NamedFlag;
import savedata.ShownList;
import savedata.ShownSettings;

import java.util.ArrayList;

public class TutorialManager {
	public final ArrayList<TutorialItem> tutorials = new ArrayList<TutorialItem>();

	/**
	 * Does nothing once every tutorial is completed.
	 */
	public static void showNextTutorial(Context context) {
		TutorialManager tutorialManager = SudokuApp.getInstance().getTutorialManager();
		TutorialItem nextPending = tutorialManager.nextPending();
		if (nextPending == null)
			return;
		showTutorial(context, nextPending);
	}

	public static void showTutorial(Context context, TutorialItem item) {
		if (null == item)
			return;
		Intent intent = new Intent(context, item.activityClass);
		intent.putExtra("tutorial_title", item.title);
		context.startActivity(intent);
	}

	public static void restoreStatus(Context context, TutorialManager tutorialManager) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key yields null, which parseStatus treats as nothing to restore.
		String status = sharedPreferences.getString("tuition_status", null);
		tutorialManager.parseStatus(status);
	}

	public void addTutorial(Context context, Class toClass, int titleRes) {
		// The title text is resolved now from the resource id, not when the tutorial is shown.
		tutorials.add(new TutorialItem(toClass, context.getString(titleRes)));
	}

	/**
	 * Null, empty or unparsable input leaves the flags untouched. Otherwise each tutorial is reset
	 * first, so one absent from the stored list ends up not completed; if a name appears twice,
	 * the last stored flag wins.
	 */
	public void parseStatus(String status) {
		if (status == null)
			return;
		if (status.isEmpty())
			return;

		ShownSettings shownSettings = new ShownSettings("tuition");
		if (!shownSettings.parse(status))
			return;

		ShownList shownList = new ShownList();
		shownSettings.toRecord(shownList);
		for (TutorialItem tutorial : tutorials) {
			tutorial.completed = false;
			String className = tutorial.activityClass.getSimpleName();
			for (NamedFlag shown : shownList.shown) {
				if (!shown.text.equalsIgnoreCase(className))
					continue;
				tutorial.completed = shown.selected;
			}
		}
	}

	public void clearTutorials() {
		tutorials.clear();
	}

	/**
	 * Writes one flag per tutorial in list order, so two activity classes with the same simple
	 * name would share a stored name.
	 */
	public String serializeStatus() {
		ShownList shownList = new ShownList();
		for (TutorialItem tutorial : tutorials) {
			NamedFlag shown = new NamedFlag();
			shown.text = tutorial.activityClass.getSimpleName();
			shown.selected = tutorial.completed;
			shownList.shown.add(shown);
		}

		ShownSettings shownSettings = new ShownSettings("tuition");
		shownSettings.fromRecord(shownList);
		return shownSettings.serialize(false);
	}

	public TutorialItem nextPending() {
		for (TutorialItem tutorial : tutorials) {
			if (tutorial.completed)
				continue;
			return tutorial;
		}
		return null;
	}

	/**
	 * Clears all flags and persists them, so showNextTutorial starts again from the first
	 * tutorial.
	 */
	public void resetAll(Context context) {
		for (TutorialItem tutorial : tutorials) {
			tutorial.completed = false;
		}
		saveStatus(context);
	}

	@SuppressLint("ApplySharedPref")
	public void saveStatus(Context context) {
		String status = serializeStatus();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("tuition_status", status);
		editor.commit();
	}

	/**
	 * Marks every tutorial whose class has the same simple name, in memory only;
	 * markCompletedAndSave also persists the change.
	 */
	public void markCompleted(Class completedClass) {
		for (TutorialItem tutorial : tutorials) {
			String className = tutorial.activityClass.getSimpleName();
			String completedName = completedClass.getSimpleName();
			if (className.equalsIgnoreCase(completedName)) {
				tutorial.completed = true;
			}
		}
	}

	public void markCompletedAndSave(Context context, Class completedClass) {
		markCompleted(completedClass);
		saveStatus(context);
	}
}
