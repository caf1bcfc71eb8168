package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * STAND-IN: Google Play's in-app billing service, which can't be had here. It answers unpaid: it
 * sells in-app items at billing API version 3, takes no payment, so it refuses every buy request,
 * and owns nothing for the user; only own(sku), which a test calls, marks an item owned.
 */
public class StandInBillingService extends IInAppBillingService.Stub {
	/** Response code of a request the service can't serve. */
	static final int BILLING_UNAVAILABLE = 3;
	private final ArrayList<String> owned = new ArrayList<String>();

	/** Marks the item owned, as a purchase made elsewhere would; only tests call it. */
	public void own(String sku) {
		owned.add(sku);
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion == 3 && "inapp".equals(type) ? 0 : BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", isBillingSupported(apiVersion, packageName, type));
		answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(owned));
		return answer;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
			details.add("{\"productId\":" + JSONObject.quote(sku) + ",\"type\":" + JSONObject.quote(type) + "}");
		}
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", isBillingSupported(apiVersion, packageName, type));
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
		return answer;
	}
}
