/*
 * Throttles in-app review prompts and runs the Play review flow, keeping the last request time in
 * default shared preferences under "last_review_request_date". initReviewDate seeds that time so
 * the first prompt becomes due about one hour later. shouldRequestReview returns true at most once
 * per three days and records the time when it does. requestReview fetches ReviewInfo and then
 * launches the flow.
 */
package app.monetization;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.ui.BaseActivity;

public class ReviewHelper {
	@SuppressLint("ApplySharedPref")
	public static void initReviewDate(BaseActivity activity) {
		if (activity == null) return;
		if (activity.isFinishing()) return;
		if (activity.isDestroyed()) return;
		
		long hour = 3600000L;
		long day = 24L * hour;
		long msec = System.currentTimeMillis();
		long interval = 3 * day;

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		long lastRequest = sp.getLong("last_review_request_date", -1);
		// The date is seeded only once; an existing value is never overwritten.
		if (lastRequest >= 0) return;

		SharedPreferences.Editor editor = sp.edit();
		// The stored time is now + 1h − 3d; shouldRequestReview first passes when now reaches
		// stored + 3d, which is one hour after seeding.
		editor.putLong("last_review_request_date", msec + hour - interval);
		editor.commit();
	}

	@SuppressLint("ApplySharedPref")
	public static boolean shouldRequestReview(BaseActivity activity) {
		if (activity == null) return false;
		if (activity.isFinishing()) return false;
		if (activity.isDestroyed()) return false;
		
		long day = 24L * 3600000L;
		long msec = System.currentTimeMillis();
		long interval = 3 * day;

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		long lastRequest = sp.getLong("last_review_request_date", -1);
		// A missing key reads as −1, so −1 + interval is in the past and the first call returns
		// true even without initReviewDate.
		if (msec < lastRequest + interval) return false;

		SharedPreferences.Editor editor = sp.edit();
		// Records the current time before returning true, so the next true comes only three days
		// later.
		editor.putLong("last_review_request_date", msec);
		editor.commit();
		
		return true;
	}

	private static void launchReviewFlow(ReviewManager manager, BaseActivity activity, Task<ReviewInfo> task) {
		// A failed ReviewInfo request is dropped silently, and no flow is launched.
		if (task.isSuccessful()) {
			// We can get the ReviewInfo object
			ReviewInfo reviewInfo = task.getResult();
			Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
			flow.addOnCompleteListener(ReviewHelper::onReviewFlowDone);
		}
	}

	public static void requestReview(BaseActivity activity) {
		if (activity == null) return;
		if (activity.isFinishing()) return;
		if (activity.isDestroyed()) return;

		ReviewManager manager = ReviewManagerFactory.create(activity);
		Task<ReviewInfo> task = manager.requestReviewFlow();
		task.addOnCompleteListener(task2 -> launchReviewFlow(manager, activity, task2));
	}
	
	private static void onReviewFlowDone(Task<Void> task) {
		//The result of the review flow is ignored.
	}
}
