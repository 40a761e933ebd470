package app.consent;

import androidx.annotation.NonNull;

public class FormError {

  /**
   * errorCode is accepted but not stored; only the message is kept.
   */
  public FormError(int errorCode, @NonNull String message) {
    this.message = message;
  }

  /** The error message. */
  private final String message;

  /** Returns the error message. */
  @NonNull
  public String getMessage() {
    return message;
  }
}
