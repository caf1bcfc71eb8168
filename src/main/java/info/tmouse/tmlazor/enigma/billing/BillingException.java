package info.tmouse.tmlazor.enigma.billing;

/**
 * Exception thrown when something went wrong with in-app billing.
 */
public final class BillingException extends Exception {
    /**
     * Both constructors leave the cause unset and keep only an optional message.
     */
    public BillingException() {
        super();
    }

    public BillingException(String message) {
        super(message);
    }
}
