package info.tmouse.tmlazor.enigma.billing;

/**
 * Callback that notifies when a consumption operation finishes.
 */
public interface ConsumeFinishedListener {
    /**
     * Called to notify that a consumption has finished.
     *
     * @param result The result of the consumption operation.
     */
    public void onConsumeFinished(BillingResult result);
}
