package info.tmouse.tmlazor.enigma.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

/**
 * Talks to the billing service for TMBillingActivity.
 */
final class BillingHelper {
	Context context;
	boolean debugEnabled = false;
	boolean setupDone = false;
	BillingServiceConnection serviceConnection;
	IInAppBillingService service;
	int requestCode;
	PurchaseFinishedListener purchaseListener;

	BillingHelper(Context context, String publicKey) {
		this.context = context;
	}

	static String getResponseDesc(int response) {
		return String.valueOf(response);
	}

	void logDebug() {
	}

	void logError(String message) {
	}

	void checkSetupDone(String operation) {
	}

	void flagStartAsync(String operation) {
	}

	void ensureReady(String operation) {
	}

	void startAsyncOperation(String operation) {
	}

	void endOperation() {
	}

	int getResponseCodeFromBundle(Bundle bundle) {
		return 0;
	}

	boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws InventoryException {
		return new Inventory();
	}
}
