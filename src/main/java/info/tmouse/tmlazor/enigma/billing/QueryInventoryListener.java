package info.tmouse.tmlazor.enigma.billing;

/**
 * Listener that notifies when an inventory query operation completes.
 */
public interface QueryInventoryListener {
    /**
     * Called to notify that an inventory query operation completed.
     *
     * @param result The result of the operation.
     * @param inv The inventory.
     */
    public void onQueryInventoryFinished(BillingResult result, Inventory inv);
}
