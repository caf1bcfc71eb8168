package info.tmouse.tmlazor.enigma.billing;

/**
 * Billing state of the billing activity.
 */
public enum BillingState {
    /**
     * The query and purchase listeners set only the three states below.
     */
    CHECKING_BILLING_INFORMATION,
    BILLING_UNAVAILABLE,
    BILLING_READY,
    ALREADY_PURCHASED,
}
