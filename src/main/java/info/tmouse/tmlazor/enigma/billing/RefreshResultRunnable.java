/*
 * Delivers a finished inventory query's result and inventory to the listener of the
 * InventoryRefreshTask that created it. The task posts it to its Handler, so the listener call
 * happens on that handler's thread.
 */
package info.tmouse.tmlazor.enigma.billing;

final class RefreshResultRunnable implements Runnable {
    final InventoryRefreshTask refreshTask;
    final BillingResult result;
    final Inventory inventory;

    RefreshResultRunnable(InventoryRefreshTask refreshTask, BillingResult result, Inventory inventory) {
        this.refreshTask = refreshTask;
        this.result = result;
        this.inventory = inventory;
    }

    /**
     * {@inheritDoc}
     * @see java.lang.Runnable#run()
     */
    @Override public final void run() {
        refreshTask.listener.onQueryInventoryFinished(result, inventory);
    }
}
