/*
 * One tutorial: the activity class to open, its display title and whether it has been completed.
 */
package app.palette;

public class TutorialItem {
	public final Class activityClass;
	public final String title;
	public boolean completed;

	public TutorialItem(Class activityClass, String title) {
		this.activityClass = activityClass;
		this.title = title;
		this.completed = false;
	}
}
