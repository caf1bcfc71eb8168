/*
 * Drives the billing screen under Robolectric against an in-process StandInBillingService that is
 * registered for the billing bind intent. Each test checks the buy button, the description text
 * and the AppConfig flags that the outcome leaves behind. Tests that need the service call
 * hostBillingService before any activity is built, so the bind made during setup reaches it.
 * openFrom then follows the start screen's remove-ads click to the billing activity, and settle
 * pumps the main looper until the waiting text is gone. The last test builds the billing screen
 * with nothing registered, to reach the failed-setup path.
 */
package info.tmouse.tmlazor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.android.vending.billing.StandInBillingService;

import info.tmouse.tmlazor.core.runtime.AppConfig;
import info.tmouse.tmlazor.enigma.R;
import info.tmouse.tmlazor.enigma.billing.TMBillingActivity;
import info.tmouse.tmlazor.enigma.startActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class BillingTest extends AppTestBase {

	/**
	 * A fresh instance per test; a test may call own on it before hosting, so that the inventory
	 * query reports that item as bought.
	 */
	private final StandInBillingService service = new StandInBillingService();

	/** Hands the stand-in to the billing screen's bind, as the host. */
	private void hostBillingService() {
		// This must run before the billing activity's setup binds: the shadow answers a
		// bindService for an intent equal to this action and package with this component and
		// service object.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "InAppBillingService"), service);
	}

	/** Opens the billing screen from the start screen's remove-ads button. */
	private TMBillingActivity openFrom(startActivity start) {
		// Clearing first makes getNextStartedActivity return this click's intent rather than one
		// queued during the start screen's own launch.
		shadowOf(start).clearNextStartedActivities();
		start.findViewById(R.id.btnRemoveAds).performClick();
		// The started intent is passed on so the billing activity gets the same extras, and setup
		// takes it through create, start and resume.
		return Robolectric.buildActivity(TMBillingActivity.class, shadowOf(start).getNextStartedActivity())
				.setup().get();
	}

	/** Lets the bind connect and the inventory query's worker thread post its result, then runs it. */
	private static void settle(TMBillingActivity billing) throws InterruptedException {
		// The loop stops once the description leaves this waiting text, or after 500 rounds of 10
		// ms (about five seconds). It never fails by itself, so the assertions after it catch a
		// query that never answered.
		String waiting = billing.getString(R.string.billing_no_ads_please_wait_description);
		for (int i = 0; i < 500 && waiting.equals(text(billing, R.id.tvNoAdsDescription)); i++) {
			// Idling runs whatever the worker thread has posted so far, and the sleep gives that
			// thread time between rounds.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void removeAdsOffersTheItemAndTheStandInRefusesTheBuy() throws Exception {
		hostBillingService();
		TMBillingActivity billing = openFrom(Robolectric.buildActivity(startActivity.class).setup().get());
		settle(billing);

		Button buy = billing.findViewById(R.id.btnBuyNoAds);
		assertTrue(buy.isEnabled());
		assertEquals(billing.getString(R.string.billing_no_ads_description), text(billing, R.id.tvNoAdsDescription));
		// Reading with a default of true proves that a false was actually stored once the item was
		// found not owned.
		assertFalse(AppConfig.prefs.getBoolean("DEFAULT_MAP_MODE", true));
		assertTrue(AppConfig.adsEnabled);

		// The service refuses the buy: the button is disabled, the error text replaces the offer,
		// and ads stay on.
		buy.performClick();
		assertFalse(buy.isEnabled());
		assertEquals(billing.getString(R.string.billing_no_ads_error_description),
				text(billing, R.id.tvNoAdsDescription));
		assertTrue(AppConfig.adsEnabled);
	}

	@Test
	public void ownedItemTurnsAdsOffAndTheButtonCloses() throws Exception {
		// Owning the item before hosting means the very first inventory query already reports the
		// purchase.
		service.own("info.tmouse.tmlazor.enigma.no.ads");
		hostBillingService();
		ActivityController<startActivity> start = Robolectric.buildActivity(startActivity.class).setup();
		TMBillingActivity billing = openFrom(start.get());
		settle(billing);

		assertEquals(billing.getString(R.string.billing_title_purchased), text(billing, R.id.tvTitle));
		assertEquals(billing.getString(R.string.billing_button_purchased_exit), text(billing, R.id.btnBuyNoAds));
		// With a default of false, this proves that true was stored on finding the item owned.
		assertTrue(AppConfig.prefs.getBoolean("DEFAULT_MAP_MODE", false));
		assertFalse(AppConfig.adsEnabled);
		// Once the item is purchased, the same button finishes the screen instead of starting a
		// buy.
		billing.findViewById(R.id.btnBuyNoAds).performClick();
		assertTrue(billing.isFinishing());

		// The remove-ads label is checked only after the start screen has passed through resume
		// again.
		start.pause().resume();
		assertEquals(billing.getString(R.string.billing_remove_ads_button_purchased),
				text(start.get(), R.id.btnRemoveAds));
	}

	@Test
	public void withoutABillingServiceSetupFailsAndTheBuyIsUnavailable() {
		// Nothing is registered for the bind, so it never connects; the screen stays on the
		// waiting text with buy disabled.
		TMBillingActivity billing = Robolectric.buildActivity(TMBillingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Button buy = billing.findViewById(R.id.btnBuyNoAds);
		assertFalse(buy.isEnabled());
		assertEquals(billing.getString(R.string.billing_no_ads_please_wait_description),
				text(billing, R.id.tvNoAdsDescription));

		// The handler is called directly because the button is disabled; it reports the error
		// instead of starting a buy.
		billing.onBuyPremiumButtonClicked(buy);
		assertEquals(billing.getString(R.string.billing_no_ads_error_description),
				text(billing, R.id.tvNoAdsDescription));
	}
}
