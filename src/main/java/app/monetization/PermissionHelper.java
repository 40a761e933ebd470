/*
 * Requests runtime permissions for an Activity, first showing a non-cancelable dialog with the
 * rationale of each permission not yet granted. requestPermissionsForNames maps names to
 * PermissionRequest entries through PermissionRequests and passes them to
 * requestPermissionsIfNeeded, which returns true only when nothing is missing. The system request
 * uses request code 101 and is sent once the user taps continue. showDeniedToast is for the
 * permission-result callback and shows a toast when any permission was refused.
 */
package app.monetization;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import magic.sudoku.pro.R;

public class PermissionHelper {
	public static boolean requestPermissionsIfNeeded(Activity activity, ArrayList<PermissionRequest> permissions) {
		// A finishing or destroyed activity gets no dialog, and the method returns false.
		if (activity.isFinishing()) return false;
		if (activity.isDestroyed()) return false;

		int cap = permissions.size();
		ArrayList<String> permissionsToRequest = new ArrayList<>(cap);
		ArrayList<String> rationales = new ArrayList<>(cap);
		for (PermissionRequest request : permissions) {
			// Granted permissions are skipped, so the two lists stay aligned, with one rationale
			// for each missing permission.
			if (isPermissionGranted(activity, request.permission)) continue;

			permissionsToRequest.add(request.permission);
			rationales.add(request.rationale);
		}
		
		int count = permissionsToRequest.size();
		// True only when every permission is already granted, which includes an empty input list.
		if (count <= 0) return true;

		if (rationales.size() <= 0) {
			requestPermissions(activity, permissionsToRequest.toArray(new String[count]));
			return false;
		}

		StringBuilder buf = new StringBuilder();
		// Joins the rationales with newlines and adds none after the last one; for example, "A"
		// and "B" become "A\nB".
		for (int i = 0, cap2 = rationales.size(); i < cap2; i++) {
			buf.append(rationales.get(i));
			if (i < cap2 - 1) buf.append("\n");
		}
		AlertDialog dialog = new AlertDialog.Builder(activity).
				setMessage(buf.toString()).
				setCancelable(false).
				setPositiveButton(R.string.dialog_button_continue, (dialog1, id) -> requestMissing(activity, permissionsToRequest, count, dialog1, id)).
				create();
		// With cancel and outside touch both disabled, only the continue button closes the dialog,
		// and that button always sends the request.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		TextView message = dialog.findViewById(android.R.id.message);
		// Centers the message text, which findViewById can reach only after show() has built the
		// dialog.
		message.setGravity(Gravity.CENTER);
		return false;
	}

	static private void requestMissing(Activity activity, ArrayList permissionsToRequest, int count, DialogInterface dialog1, int id) {
		requestPermissions(activity, (String[]) permissionsToRequest.toArray(new String[count]));
	}

	public static void requestPermissions(Activity activity, String[] permissions) {
		int requestCode = 101;
		// The outcome arrives in the activity's onRequestPermissionsResult with request code 101.
		activity.requestPermissions(permissions, requestCode);
	}
	
	public static boolean isPermissionGranted(Activity activity, String permission) {
		return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
	
	public static boolean requestPermissionsForNames(Activity activity, String[] permissionNames) {
		if (activity.isFinishing()) return false;
		if (activity.isDestroyed()) return false;

		ArrayList<PermissionRequest> permissions = PermissionRequests.buildPermissionRequests(permissionNames);
		return requestPermissionsIfNeeded(activity, permissions);
	}

	public static void showDeniedToast(Activity activity, String[] permissions, int[] grantResults) {
		if (activity.isFinishing()) return;
		if (activity.isDestroyed()) return;

		int requestCodeIndex = 0;
		// A result is checked only when both arrays have the same length and are non-empty, so an
		// empty result from an interrupted request shows no toast.
		if (permissions.length == grantResults.length && requestCodeIndex < permissions.length) {
			boolean allGranted = true;
			for (int i = requestCodeIndex; i < permissions.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					allGranted = false;
					break;
				}
			}
			
			if (!allGranted) {
				Toast warning = Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_LONG);
				warning.show();
			}
		}
	}
}
