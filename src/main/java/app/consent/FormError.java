package app.consent;

import androidx.annotation.RecentlyNonNull;

public class FormError {

  /**
   * errorCode is accepted but not stored; only the message is kept.
   */
  public FormError(int errorCode, @RecentlyNonNull String message) {
    this.message = message;
  }

  /** The error message. */
  private final String message;

  /** Returns the error message. */
  @RecentlyNonNull
  public String getMessage() {
    return message;
  }
}
