/*
 * Runs an inventory query through a BillingHelper off the caller's thread, ends the helper's
 * current operation, then posts a RefreshResultRunnable to the given Handler so the
 * QueryInventoryListener is called on that handler's thread.
 */
package info.tmouse.tmlazor.enigma.billing;

import android.os.Handler;

import java.util.List;

/** Task for querying inventory. */
final class InventoryRefreshTask implements Runnable {
    final BillingHelper helper;

    final List moreSkus;
    final Handler handler;
    final QueryInventoryListener listener;
    final boolean querySkuDetails = true;

    InventoryRefreshTask(BillingHelper helper,
            Handler handler, QueryInventoryListener listener) {
        this.helper = helper;
        // moreSkus is always null from this constructor, so queryInventory gets no extra SKU list.
        this.moreSkus = null;
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     * @see java.lang.Runnable#run()
     */
    @Override public final void run() {
        // The result starts as success (code 0) and is replaced only when queryInventory throws
        // InventoryException, in which case inv stays null.
        BillingResult result = new BillingResult(0, "Inventory refresh successful.");
        Inventory inv = null;
        try {
            inv = helper.queryInventory(querySkuDetails, moreSkus);
        }
        catch (InventoryException ex) {
            result = ex.getBillingResult();
        }
        // Reached on both the success and the InventoryException path, so the helper's operation
        // is ended before the listener hears of it.
        helper.endOperation();
        handler.post(new RefreshResultRunnable(this, result, inv));
    }
}
