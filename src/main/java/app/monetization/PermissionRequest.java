/*
 * An immutable pair: both fields are public, final and set only by the constructor.
 */
package app.monetization;

/**
 * A platform permission and the text that explains why it is asked for.
 */
public class PermissionRequest {
	public final String permission;
	public final String rationale;

	public PermissionRequest(String permission, String rationale) {
		this.permission = permission;
		this.rationale = rationale;
	}
}
