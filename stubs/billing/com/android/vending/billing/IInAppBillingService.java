package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * STAND-IN: the interface of Google Play's in-app billing service, which can't be had here, written
 * from the calls that the app makes. Every answer bundle holds RESPONSE_CODE, 0 meaning OK.
 */
public interface IInAppBillingService extends IInterface {
	/** Returns 0 if the service sells items of this type at this billing API version. */
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	/** Answers the ids of the items the app's user owns, in INAPP_PURCHASE_ITEM_LIST. */
	Bundle getPurchases(int apiVersion, String packageName, String type) throws RemoteException;

	/** Answers one JSON listing per item id of ITEM_ID_LIST in skus, in DETAILS_LIST. */
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

	/** Answers the PendingIntent that starts the purchase of the item, in BUY_INTENT. */
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
			throws RemoteException;

	/**
	 * The service side: a binder that carries its interface, so a client in the same process finds
	 * the service through asInterface.
	 */
	abstract class Stub extends Binder implements IInAppBillingService {
		static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The service behind binder, or null for no binder or one of another process. */
		public static IInAppBillingService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			return (IInAppBillingService) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
