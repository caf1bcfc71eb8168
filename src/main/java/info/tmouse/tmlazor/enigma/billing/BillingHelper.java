package info.tmouse.tmlazor.enigma.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import info.tmouse.tmlazor.core.runtime.Logger2;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the billing service for TMBillingActivity: keeps the setup state and the one asynchronous
 * operation that may run, queries the inventory and takes the purchase flow's result, whose purchase
 * counts only if its signature verifies against the public key.
 */
final class BillingHelper {
	Context context;
	boolean debugEnabled = false;
	boolean setupDone = false;
	// True from the start of an asynchronous operation until its end.
	boolean asyncInProgress = false;
	BillingServiceConnection serviceConnection;
	IInAppBillingService service;
	int requestCode;
	PurchaseFinishedListener purchaseListener;
	final String publicKey;

	BillingHelper(Context context, String publicKey) {
		this.context = context;
		this.publicKey = publicKey;
	}

	static String getResponseDesc(int response) {
		return String.valueOf(response);
	}

	/** Logs at debug level only in in-app debug mode. */
	void logDebug() {
		if (debugEnabled)
			Logger2.reportDebug();
	}

	void logError(String message) {
		Logger2.logError();
	}

	/** Throws IllegalStateException unless setup has succeeded. */
	void checkSetupDone(String operation) {
		if (!setupDone) {
			logError("Billing not set up for " + operation);
			throw new IllegalStateException("Billing not set up for " + operation);
		}
	}

	void flagStartAsync(String operation) {
		if (asyncInProgress)
			throw new IllegalStateException(operation + " waits for another billing operation");
		asyncInProgress = true;
		logDebug();
	}

	void ensureReady(String operation) {
		checkSetupDone(operation);
	}

	void startAsyncOperation(String operation) {
		flagStartAsync(operation);
	}

	void endOperation() {
		asyncInProgress = false;
		logDebug();
	}

	int getResponseCodeFromBundle(Bundle bundle) {
		return bundle.getInt("RESPONSE_CODE");
	}

	/**
	 * Takes the purchase flow's result if requestCode is the flow's, ends the flow and tells the
	 * purchase listener; returns whether the result was the flow's.
	 */
	boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode)
			return false;
		endOperation();
		int response = data == null ? -1002 : data.getIntExtra("RESPONSE_CODE", 0);
		Purchase purchase = null;
		if (resultCode == Activity.RESULT_OK && response == 0) {
			purchase = verifiedPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
					data.getStringExtra("INAPP_DATA_SIGNATURE"));
			if (purchase == null)
				response = -1003;
		} else if (response == 0) {
			// Cancelled by the user.
			response = -1005;
		}
		purchaseListener.onPurchaseFinished(new BillingResult(response, "Purchase flow ended"), purchase);
		return true;
	}

	/** The purchase in purchaseData if signature verifies against the public key, else null. */
	Purchase verifiedPurchase(String purchaseData, String signature) {
		try {
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
			verifier.update(purchaseData.getBytes("UTF-8"));
			if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT)))
				return null;
			Purchase purchase = new Purchase();
			purchase.sku = new JSONObject(purchaseData).getString("productId");
			return purchase;
		} catch (Exception e) {
			logError("Purchase not verified: " + e);
			return null;
		}
	}

	/**
	 * Asks the service for the owned items and, with querySkuDetails, for the details of those items
	 * and of moreSkus; a failed answer throws with its result.
	 */
	Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws InventoryException {
		Inventory inventory = new Inventory();
		try {
			Bundle owned = service.getPurchases(3, context.getPackageName(), "inapp");
			int response = getResponseCodeFromBundle(owned);
			if (response != 0)
				throw new InventoryException(new BillingResult(response, "Could not get the owned items"));
			ArrayList<String> skus = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
			for (String sku : skus) {
				Purchase purchase = new Purchase();
				purchase.sku = sku;
				inventory.purchaseMap.put(sku, purchase);
			}
			if (moreSkus != null)
				skus.addAll(moreSkus);
			if (querySkuDetails && !skus.isEmpty()) {
				Bundle request = new Bundle();
				request.putStringArrayList("ITEM_ID_LIST", skus);
				Bundle details = service.getSkuDetails(3, context.getPackageName(), "inapp", request);
				response = getResponseCodeFromBundle(details);
				if (response != 0)
					throw new InventoryException(new BillingResult(response, "Could not get the item details"));
				for (String json : details.getStringArrayList("DETAILS_LIST")) {
					SkuDetails item = new SkuDetails(json);
					inventory.skuMap.put(item.productId, item);
				}
			}
		} catch (RemoteException e) {
			throw new InventoryException(new BillingResult(-1001, "Remote exception while querying the inventory"));
		} catch (JSONException e) {
			throw new InventoryException(new BillingResult(-1002, "Bad item details"));
		}
		return inventory;
	}
}
