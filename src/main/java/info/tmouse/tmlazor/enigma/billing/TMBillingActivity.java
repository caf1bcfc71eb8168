/*
 * Screen for buying the no-ads item. onCreate creates the BillingHelper and binds the billing
 * service with a SetupListener. updateBillingState drives the title, description and button from a
 * BillingState, and purchaseState records it. The buy button launches the purchase intent with
 * RC_REQUEST, and its result returns through onActivityResult to the helper and purchaseListener.
 * The static methods store DEFAULT_MAP_MODE and set AppConfig.adsEnabled to its opposite.
 */
package info.tmouse.tmlazor.enigma.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.core.runtime.Logger2;
import info.tmouse.tmlazor.enigma.R;

public class TMBillingActivity extends Activity {
	BillingHelper billingHelper;
	// Base64-encoded public key used to verify purchases
	String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Starts at BILLING_READY and changes only in updateBillingState; onBuyPremiumButtonClicked
	 * reads it to choose between closing and purchasing.
	 */
	private BillingState purchaseState = BillingState.BILLING_READY;

	public static void enableDefaultMapMode() {
		AppConfig.prefs.edit().putBoolean("DEFAULT_MAP_MODE", true).commit();
		AppConfig.adsEnabled = false;
	}

	public static void disableDefaultMapMode() {
		AppConfig.prefs.edit().putBoolean("DEFAULT_MAP_MODE", false).commit();
		AppConfig.adsEnabled = true;
	}

	/**
	 * Applies the stored DEFAULT_MAP_MODE to the ads flag: a stored true keeps it true and turns
	 * ads off, while false or a missing key turns ads on.
	 */
	public static void toggleDefaultMapMode() {
		Logger2.reportVerbose();
		if (AppConfig.prefs.getBoolean("DEFAULT_MAP_MODE", false))
			enableDefaultMapMode();
		else
			disableDefaultMapMode();
	}

	/**
	 * Both listeners hold this activity; purchaseListener is handed to the helper when a purchase
	 * launches.
	 */
	QueryInventoryListener inventoryListener = new InventoryQueryListener(this);
	PurchaseFinishedListener purchaseListener = new PurchaseResultListener(this);

	/**
	 * The button, its label and the title are reset first, and the switch then overrides only what
	 * the given state changes; the button is re-enabled only for BILLING_READY and
	 * ALREADY_PURCHASED. It touches views, so it must run on the UI thread.
	 */
	final void updateBillingState(BillingState newState) {
		purchaseState = newState;
		this.findViewById(R.id.btnBuyNoAds).setEnabled(false);
		((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.billing_title));

		((TextView) findViewById(R.id.btnBuyNoAds)).setText(getString(R.string.billing_buy_no_ads_button));
		switch (newState) {
		case BILLING_UNAVAILABLE:
			((TextView) findViewById(R.id.tvNoAdsDescription)).setText(getString(R.string.billing_no_ads_error_description));
			break;
		case CHECKING_BILLING_INFORMATION:
			((TextView) findViewById(R.id.tvNoAdsDescription)).setText(getString(R.string.billing_no_ads_please_wait_description));
			break;
		case BILLING_READY:
			this.findViewById(R.id.btnBuyNoAds).setEnabled(true);
			((TextView) findViewById(R.id.tvNoAdsDescription)).setText(getString(R.string.billing_no_ads_description));
			break;
		case ALREADY_PURCHASED:
			// The enabled button is relabelled to exit; clicking it then calls finish instead of
			// buying.
			this.findViewById(R.id.btnBuyNoAds).setEnabled(true);
			((TextView) findViewById(R.id.btnBuyNoAds)).setText(getString(R.string.billing_button_purchased_exit));
			((TextView) findViewById(R.id.tvNoAdsDescription)).setText(getString(R.string.billing_no_ads_purchared_description));
			((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.billing_title_purchased));
		}
	}

	final void showAlert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		String logMessage = "Showing alert dialog: " + message;
		Logger2.reportDebug();
		bld.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The purchase flow launched with RC_REQUEST returns here; billingHelper must already
		// exist, which onCreate ensures.
		Log.d("TMBilling","onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the helper
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d("TMBilling","onActivityResult handled by IABUtil.");
		}
	}

	public void onBuyPremiumButtonClicked(View view) {
		Logger2.reportDebug();

		if (purchaseState == BillingState.ALREADY_PURCHASED) {
			finish();
		} else {
			// The screen shows the wait state before the flow starts; the listener or the catch
			// below moves it on.
			updateBillingState(BillingState.CHECKING_BILLING_INFORMATION);
			try {
				BillingHelper helper = billingHelper;
				PurchaseFinishedListener listener = purchaseListener;
				helper.checkSetupDone("launchPurchaseFlow");
				helper.flagStartAsync("launchPurchaseFlow");
				try {
					new StringBuilder("Constructing buy intent for ").append("info.tmouse.tmlazor.enigma.no.ads").toString();
					helper.logDebug();
					// The first argument, 3, is the billing API version; the item type is "inapp"
					// and the developer payload is empty.
					Bundle buyIntentBundle = helper.service.getBuyIntent(3, helper.context.getPackageName(),
							"info.tmouse.tmlazor.enigma.no.ads", "inapp", "");
					int response = helper.getResponseCodeFromBundle(buyIntentBundle);
					// A non-zero response reports failure to the listener with a null purchase and
					// returns without launching anything.
					if (response != 0) {
						helper.logError("Unable to buy item, Error response: " + BillingHelper.getResponseDesc(response));
						BillingResult result = new BillingResult(response, "Unable to buy item");
						if (listener != null) {
							listener.onPurchaseFinished(result, null);
						}
						return;
					}
					PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
					new StringBuilder("Launching buy intent for ").append("info.tmouse.tmlazor.enigma.no.ads")
							.append(". Request code: " + RC_REQUEST).toString();
					helper.logDebug();
					// Stored on the helper before launching so handleActivityResult can match the
					// returned request and notify this listener.
					helper.requestCode = RC_REQUEST;
					helper.purchaseListener = listener;
					// The three zeros are the flags mask, flag values and extra flags.
					startIntentSenderForResult(pendingIntent.getIntentSender(), RC_REQUEST, new Intent(),
							Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
				} catch (IntentSender.SendIntentException e) {
					helper.logError("SendIntentException while launching purchase flow for sku "
							+ "info.tmouse.tmlazor.enigma.no.ads");
					// A failed send is reported as -1004 and a remote failure as -1001, each with
					// a null purchase.
					BillingResult result = new BillingResult(-1004, "Failed to send intent.");
					if (listener != null) {
						listener.onPurchaseFinished(result, null);
					}
				} catch (RemoteException e) {
					helper.logError("RemoteException while launching purchase flow for sku "
							+ "info.tmouse.tmlazor.enigma.no.ads");
					e.printStackTrace();
					BillingResult result = new BillingResult(-1001, "Remote exception while starting purchase flow");
					if (listener != null) {
						listener.onPurchaseFinished(result, null);
					}
				} catch (Exception e) {
					// Any other exception is only logged; no listener is called here.
					helper.logError("Unknown Exception: " + e.getMessage());
				}
			} catch (IllegalStateException e) {
				// Only checkSetupDone or flagStartAsync can reach this catch, because the inner
				// catch of Exception absorbs everything thrown later.
				updateBillingState(BillingState.BILLING_UNAVAILABLE);
				Logger2.logError();
			}
		}
	}

	// Request code of the purchase flow
	static final int RC_REQUEST = 37173;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any updateBillingState call, since that method looks up
		// its views.
		setContentView(R.layout.billing_activity);
		Logger2.reportDebug();
		Logger2.reportDebug();
		billingHelper = new BillingHelper(this, publicKey);

		billingHelper.debugEnabled = AppConfig.inAppDebugMode;
		Logger2.reportDebug();
		BillingHelper helper = billingHelper;
		SetupListener setupListener = new SetupListener(this);
		// Guards against running setup twice on the same helper.
		if (helper.setupDone) {
			throw new IllegalStateException("IAB helper is already set up.");
		}
		helper.logDebug();
		// The setup outcome arrives asynchronously through this connection and reaches
		// setupListener once the service is bound.
		helper.serviceConnection = new BillingServiceConnection(helper, setupListener);
		helper.logDebug();
		helper.context.bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND")
				.setPackage("com.android.vending"),
				helper.serviceConnection, Context.BIND_AUTO_CREATE);
		// Either typeface may be null, in which case the layout's default stays.
		if (AppConfig.secondaryTypeface != null)
			((TextView) findViewById(R.id.tvTitle)).setTypeface(AppConfig.secondaryTypeface);
		if (AppConfig.primaryTypeface != null)
			((Button) findViewById(R.id.btnBuyNoAds)).setTypeface(AppConfig.primaryTypeface);
	}
}
