/*
 * Receives the result of an inventory query and sets the owning TMBillingActivity's billing state.
 * A failed query gives BILLING_UNAVAILABLE. Otherwise, whether the no-ads SKU is among the
 * inventory's purchases chooses between ALREADY_PURCHASED and BILLING_READY. The static default
 * map mode on TMBillingActivity follows the same choice: it is enabled when the item is owned and
 * disabled when it is not.
 */
package info.tmouse.tmlazor.enigma.billing;

import info.tmouse.tmlazor.core.runtime.Logger2;

/**
 * Listens to when the query has been completed
 */
final class InventoryQueryListener implements QueryInventoryListener {
    final TMBillingActivity activity;
    InventoryQueryListener(final TMBillingActivity act) {
        activity = act;
    }
    @Override
    public final void onQueryInventoryFinished(final BillingResult result, final Inventory inventory) {
        Logger2.reportDebug();
        if (result.isFailure()) {
            final String debugMessage = "Failed to query inventory: " + result;
            Logger2.logError();
            activity.updateBillingState(BillingState.BILLING_UNAVAILABLE);
        } else {
            Logger2.reportDebug();
            // Only the keys of the purchase map are checked, so purchases must be keyed by SKU,
            // and skuMap takes no part here.
            final boolean alreadyPurchased = inventory.purchaseMap.containsKey("info.tmouse.tmlazor.enigma.no.ads");
            final String userStateMessage = new StringBuilder("User is ")
                    .append(alreadyPurchased ? "ADS REMOVED" : "ADS_NOT_REMOVED").toString();
            Logger2.reportDebug();
            // Has the no-ads item been purchased?
            if (alreadyPurchased) {
                activity.updateBillingState(BillingState.ALREADY_PURCHASED);
                TMBillingActivity.enableDefaultMapMode();
            } else {
                activity.updateBillingState(BillingState.BILLING_READY);
                TMBillingActivity.disableDefaultMapMode();
            }
            Logger2.reportDebug();
        }
    }
}
