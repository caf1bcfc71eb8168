package info.tmouse.tmlazor.enigma.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Takes the billing service when the bind connects, checks that it sells in-app items at billing API
 * version 3, which sets the helper up, and tells the listener how setup went.
 */
final class BillingServiceConnection implements ServiceConnection {
	final BillingHelper helper;
	final ConsumeFinishedListener listener;

	BillingServiceConnection(BillingHelper helper, ConsumeFinishedListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		helper.logDebug();
		helper.service = IInAppBillingService.Stub.asInterface(binder);
		BillingResult result;
		if (helper.service == null) {
			result = new BillingResult(3, "No billing service");
		} else {
			try {
				int response = helper.service.isBillingSupported(3, helper.context.getPackageName(), "inapp");
				helper.setupDone = response == 0;
				result = new BillingResult(response, helper.setupDone ? "Setup successful" : "Billing not supported");
			} catch (RemoteException e) {
				result = new BillingResult(-1001, "Remote exception during setup");
			}
		}
		listener.onConsumeFinished(result);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		helper.logDebug();
		helper.service = null;
	}
}
