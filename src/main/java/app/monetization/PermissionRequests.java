/*
 * Turns permission names into PermissionRequest entries, each pairing an Android permission string
 * with a two-line rationale built from string resources. Names are matched case-insensitively
 * against four keys. Unknown names are skipped, and a repeated name yields a repeated entry. The
 * list feeds PermissionHelper.requestPermissionsIfNeeded.
 */
package app.monetization;

import android.Manifest;
import android.content.res.Resources;

import java.util.ArrayList;

import app.browse.SudokuApp;
import magic.sudoku.pro.R;

public class PermissionRequests {
	public static ArrayList<PermissionRequest> buildPermissionRequests(String[] permissionNames) {
		ArrayList<PermissionRequest> permissions = new ArrayList<>();
		// Resources come from the SudokuApp singleton, so the application must be created before
		// this is called.
		Resources res = SudokuApp.getInstance().getResources();
		for (String name : permissionNames) {
			if (name.equalsIgnoreCase("storage_read")) {
				String rationale = res.getString(R.string.permission_read_rationale_1) + "\n" + res.getString(R.string.permission_read_rationale_2);
				permissions.add(new PermissionRequest(Manifest.permission.READ_EXTERNAL_STORAGE, rationale));
			}
			if (name.equalsIgnoreCase("storage_write")) {
				String rationale = res.getString(R.string.permission_write_rationale_1) + "\n" + res.getString(R.string.permission_write_rationale_2);
				permissions.add(new PermissionRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE, rationale));
			}
			if (name.equalsIgnoreCase("billing")) {
				String rationale = res.getString(R.string.permission_billing_rationale_1) + "\n" + res.getString(R.string.permission_billing_rationale_2);
				// The billing entry uses the Play Store billing permission string instead of a
				// Manifest constant.
				permissions.add(new PermissionRequest("com.android.vending.BILLING", rationale));
			}
			if (name.equalsIgnoreCase("audio")) {
				String rationale = res.getString(R.string.permission_audio_rationale_1) + "\n" + res.getString(R.string.permission_audio_rationale_2);
				permissions.add(new PermissionRequest(Manifest.permission.RECORD_AUDIO, rationale));
			}
		}
		return permissions;
	}
}
