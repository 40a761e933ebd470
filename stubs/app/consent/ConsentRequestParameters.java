// Stand-in for the consent library (Google User Messaging Platform), which the registry does not
// serve; the code imports its types from app.consent, beside ConsentInformation and FormError.
package app.consent;

public class ConsentRequestParameters {
	public static class Builder {
		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}
	}
}
