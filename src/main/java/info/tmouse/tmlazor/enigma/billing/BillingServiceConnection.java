package info.tmouse.tmlazor.enigma.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class BillingServiceConnection implements ServiceConnection {
	final BillingHelper helper;
	final ConsumeFinishedListener listener;

	BillingServiceConnection(BillingHelper helper, ConsumeFinishedListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
