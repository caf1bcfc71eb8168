/*
 * Pairs an integer billing response code with a readable message; code 0 counts as success and any
 * other code as failure.
 */
package info.tmouse.tmlazor.enigma.billing;

public final class BillingResult {
    int responseCode;
    String message;

    public BillingResult(int response, String message) {
        responseCode = response;
        // A null or whitespace-only message falls back to the code's description; otherwise the
        // description is appended, so "Unable to buy item" becomes "Unable to buy item (response:
        // <description>)".
        if (message == null || message.trim().length() == 0) {
            this.message = BillingHelper.getResponseDesc(response);
        }
        else {
            this.message = message + " (response: " + BillingHelper.getResponseDesc(response) + ")";
        }
    }
    public final boolean isSuccess() {
        return responseCode == 0;
    }
    public final boolean isFailure() {
        return !isSuccess();
    }
    @Override public final String toString() {
        return "IabResult: " + message;
    }
}
