/*
 * On a successful result, checks that the helper is ready, marks an async operation as started,
 * and runs an InventoryRefreshTask on a new thread. The activity's inventory listener receives
 * that task's result. A failed result is only logged and leaves the billing state unchanged.
 */
package info.tmouse.tmlazor.enigma.billing;

import android.os.Handler;
import info.tmouse.tmlazor.core.runtime.Logger2;

/**
 * Listener that's called when in-app billing setup has finished; on success it starts an inventory refresh.
 */
final class SetupListener implements ConsumeFinishedListener {
    final TMBillingActivity activity;
    SetupListener(final TMBillingActivity act) {
        activity = act;
    }
    @Override
    public final void onConsumeFinished(final BillingResult result) {
        Logger2.reportDebug();
        if (!result.isSuccess()) {
            final String problemMessage = "Problem setting up in-app billing: " + result;
            Logger2.logError();
        } else {
            Logger2.reportDebug();
            final BillingHelper billingHelper = activity.billingHelper;
            final QueryInventoryListener inventoryListener = activity.inventoryListener;
            // new Handler() binds to the current thread's Looper, so the worker task can post
            // results back to this callback's thread.
            final Handler handler = new Handler();
            billingHelper.ensureReady("queryInventory");
            billingHelper.startAsyncOperation("refresh inventory");
            final Thread t = new Thread(new InventoryRefreshTask(billingHelper,handler,inventoryListener));
            t.start();
        }
    }
}
