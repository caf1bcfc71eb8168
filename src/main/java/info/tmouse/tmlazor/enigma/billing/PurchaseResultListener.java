/*
 * Handles the outcome of a purchase flow for TMBillingActivity. A failed result sets
 * BILLING_UNAVAILABLE. A successful one is accepted only when the purchased SKU is the no-ads
 * item. In that case it shows the purchased alert, enables the default map mode and sets
 * ALREADY_PURCHASED.
 */
package info.tmouse.tmlazor.enigma.billing;

import info.tmouse.tmlazor.core.runtime.Logger2;
import info.tmouse.tmlazor.enigma.R;

/**
 * Listens to see if the request has been completed and the result of it.
 */
final class PurchaseResultListener implements PurchaseFinishedListener {
    final TMBillingActivity activity;
    PurchaseResultListener(final TMBillingActivity act) {
        activity = act;
    }
    @Override
    public final void onPurchaseFinished(final BillingResult result, final Purchase purchase) {
        final String resultMessage = "Purchase finished: " + result + ", purchase: " + purchase;
        Logger2.reportDebug();
        if (result.isFailure()) {
            final String errorMessage = "Error purchasing: " + result;
            Logger2.logError();
            activity.updateBillingState(BillingState.BILLING_UNAVAILABLE);
        } else {
            Logger2.reportDebug();
            // Any other SKU on a successful result is treated as an error and leaves billing
            // unavailable, the same state a failed purchase produces.
            if(purchase.sku.equals("info.tmouse.tmlazor.enigma.no.ads")) {
                Logger2.reportDebug();
                // The alert text is read from the activity's string resources, so it follows the
                // app's localisation.
                activity.showAlert(activity.getString(R.string.billing_title_purchased));
                TMBillingActivity.enableDefaultMapMode();
                activity.updateBillingState(BillingState.ALREADY_PURCHASED);
            } else {
                final String strangeMessage = "Purchased something strange?! " + purchase.sku;
                Logger2.reportError();
                activity.updateBillingState(BillingState.BILLING_UNAVAILABLE);
            }
        }
    }
}
