/*
 * Drives ViewerActivity under Robolectric the way the native game would. It seeds the billing
 * catalogue and the module sizes, then calls the entry points of the billing, ads and app-bundle
 * extensions in turn, running the main Looper after each step so posted answers arrive. After each
 * section, print writes out and clears NativeSide.calls, so each heading shows only that section's
 * callbacks. The panorama and wallet sections call the Play services APIs directly and print each
 * result or Task outcome. answer plays the player's side of the store's confirmation dialog, and
 * parcel, object, begin and end build the SafeParcel bytes that the wallet requests are read from.
 */
package com.lornevo.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.SkuDetails;
import com.cytelor.marmalade.LoaderAPI;
import com.cytelor.marmalade.NativeSide;
import com.cytelor.marmalade.s3eAbsGooglePlayBilling.s3eAbsGooglePlayBilling;
import com.google.ads.consent.ConsentInformation;
import com.lornevo.extensions.s3eAbsGoogleMobileAds.s3eAbsGoogleMobileAds;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.panorama.Panorama;
import com.google.android.gms.panorama.PanoramaApi;
import com.google.android.play.core.splitinstall.ModuleStore;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.lornevo.extensions.s3eAppBundle.s3eAppBundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.CreateWalletObjectsRequest;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app and does the engine's part: it calls each extension's entry points as the native
 * game does and prints every native callback. Run with: mvn -B test -Dtest=ViewerExample
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerExample
{
	static void idle()
	{
		// Runs the tasks queued on the main Looper so far. Answers that the extensions and clients
		// post there are delivered only when this runs, so each step below is followed by it
		// before its callbacks are expected.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void print(String part)
	{
		System.out.println("== " + part);
		for (String call : NativeSide.calls)
		{
			System.out.println(call);
		}
		// Clearing after printing keeps one section's calls out of the next heading.
		NativeSide.calls.clear();
	}

	static ResultCallback<PanoramaApi.PanoramaResult> printResult(String call)
	{
		// The callback reads the viewer intent's action and data, which PanoramaTest finds present
		// when the status code is 0.
		return result -> System.out.println(call + ": status " + result.getStatus().getStatusCode()
				+ ", viewer " + result.getViewerIntent().getAction() + " " + result.getViewerIntent().getData());
	}

	@Test
	public void run() throws Exception
	{
		// Two products for the store's catalogue, one in-app and one subscription.
		// price_amount_micros is the price times a million, so 990000 is $0.99.
		PlayStore.catalogue.add(new SkuDetails("{\"productId\":\"gems_100\",\"type\":\"inapp\",\"price\":\"$0.99\",\"title\":\"100 gems\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}"));
		PlayStore.catalogue.add(new SkuDetails("{\"productId\":\"vip_month\",\"type\":\"subs\",\"price\":\"$4.99\",\"title\":\"VIP\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1M\"}"));
		// setup() runs create, start and resume, and ViewerActivity.onCreate registers the
		// extensions there, so their entry points are used only after this line.
		ViewerActivity activity = Robolectric.buildActivity(ViewerActivity.class).setup().get();

		s3eAbsGooglePlayBilling billing = s3eAbsGooglePlayBilling.m_Activity;
		billing.s3eAbsGooglePlayBillingStart("public-key");
		idle();
		// IsSupported answers 0 once setup has finished; BillingTest sees 1 before the setup
		// callback and again after Stop. So this prints true only because of the idle above.
		System.out.println("billing supported: " + (billing.s3eAbsGooglePlayBillingIsSupported() == 0));
		// In-app SKUs go first and subscription SKUs second. Product information must arrive
		// before a purchase; otherwise the purchase answers that allSkuDetailsList is NULL.
		billing.s3eAbsGooglePlayBillingRequestProductInformation(new String[] {"gems_100"}, new String[] {"vip_month"});
		idle();
		billing.s3eAbsGooglePlayBillingRequestPurchase("gems_100", true, "");
		idle();
		billing.s3eAbsGooglePlayBillingRestoreTransactions();
		// A token the store does not hold, like t9 in BillingTest, is answered with code 8.
		billing.s3eAbsGooglePlayBillingConsumeItem("unknown-token", true);
		idle();
		billing.s3eAbsGooglePlayBillingStop();
		print("billing");

		s3eAbsGoogleMobileAds ads = s3eAbsGoogleMobileAds.m_Activity;
		ads.s3eAbsGoogleMobileAdsSetup(new String[] {"test-device"}, 1, "");
		ads.s3eAbsGoogleMobileAdsLoadAd("interstitial-unit");
		ads.s3eAbsGoogleMobileLoadRewardedVideoAd("rewarded-unit");
		idle();
		ads.s3eAbsGoogleMobileShowInterstitialAd();
		idle();
		ads.s3eAbsGoogleMobileShowRewardedVideoAd("rewarded-unit");
		idle();
		ads.s3eAbsGoogleMobileSetGDPR(0);
		print("ads");
		System.out.println("consent: " + ConsentInformation.getInstance(LoaderAPI.getActivity()).getConsentStatus());

		// ModuleStore.served maps a module name to its size in bytes. 2048 is under the 10 MB
		// limit noted below, so no confirmation should be asked for.
		ModuleStore.served.put("levels", 2048L);
		s3eAppBundle bundle = s3eAppBundle.getSInstance();
		bundle.s3eAppBundleInit();
		bundle.s3eAppBundleLoadModule("levels");
		idle();
		// A second load of levels, which is already loaded, and a load of bonus, which served does
		// not list.
		bundle.s3eAppBundleLoadModule("levels");
		bundle.s3eAppBundleLoadModule("bonus");
		idle();
		bundle.s3eAppBundleRemoveModule("levels");
		// Over 10 MB: the store asks the player, who declines once and accepts once.
		ModuleStore.served.put("movies", 20L * 1024 * 1024);
		bundle.s3eAppBundleLoadModule("movies");
		idle();
		// The first dialog is declined, so movies is loaded again and the second dialog is
		// accepted.
		answer(activity, false);
		bundle.s3eAppBundleLoadModule("movies");
		idle();
		answer(activity, true);
		// More than the free space where the app keeps its files.
		ModuleStore.served.put("world", activity.getFilesDir().getUsableSpace() + 1);
		bundle.s3eAppBundleLoadModule("world");
		idle();
		answer(activity, true);
		print("app bundle");

		System.out.println("== panorama");
		Context context = RuntimeEnvironment.getApplication();
		File file = new File(context.getFilesDir(), "panorama.jpg");
		// Three bytes make the file exist and be readable; PanoramaTest shows that a missing file
		// gives status 13 and no viewer intent.
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		Uri uri = Uri.fromFile(file);
		GoogleApiClient client = new GoogleApiClient.Builder(context).build();
		PanoramaApi panorama = Panorama.PanoramaApi;
		panorama.loadPanoramaInfo(client, uri).setResultCallback(printResult("loadPanoramaInfo"));
		panorama.loadPanoramaInfoAndGrantAccess(client, uri).setResultCallback(printResult("loadPanoramaInfoAndGrantAccess"));
		// Both result callbacks run here, on the main Looper.
		idle();

		System.out.println("== wallet");
		// Fields as WalletParcelTest reads them: 1 googleTransactionId; 2 cardInfo, with its 1
		// cardDescription, 2 cardNetwork and 4 cardClass; 5 email; and 7 providerData. So this
		// prints cardClass=1 cardNetwork=VISA cardDescription=Visa 1234.
		PaymentData data = PaymentData.CREATOR.createFromParcel(parcel(1, "txn-7",
				2, new Object[] {1, "Visa 1234", 2, "VISA", 4, 1}, 5, "player@example.com", 7, "{\"apiVersion\":2}"));
		System.out.println("PaymentData googleTransactionId=" + data.googleTransactionId + " cardClass="
				+ data.cardInfo.cardClass + " cardNetwork=" + data.cardInfo.cardNetwork + " cardDescription="
				+ data.cardInfo.cardDescription + " email=" + data.email + " providerData=" + data.providerData);
		Wallet.WalletOptions options = new Wallet.WalletOptions.Builder().setEnvironment(3 /* ENVIRONMENT_TEST */).build();
		PaymentsClient payments = Wallet.getPaymentsClient(RuntimeEnvironment.getApplication(), options);
		// Field 7 is the boolean field7 of WalletParcelTest, written as the int 1.
		Task<Boolean> ready = payments.isReadyToPay(IsReadyToPayRequest.CREATOR.createFromParcel(parcel(7, 1)));
		// Field 8 is transactionInfo: 1 totalPriceStatus 3, 2 totalPriceLabel "4.99" and 3
		// currencyCode "USD".
		Task<PaymentData> paid = payments.loadPaymentData(PaymentDataRequest.CREATOR.createFromParcel(
				parcel(8, new Object[] {1, 3, 2, "4.99", 3, "USD"})));
		// Field 3 is the offer object, whose field 2 is its redemptionCode. WalletCallsTest shows
		// that a request succeeds only with exactly one object.
		Task<Void> saved = Wallet.getWalletObjectsClient(RuntimeEnvironment.getApplication(), options)
				.createWalletObjects(CreateWalletObjectsRequest.CREATOR.createFromParcel(
						parcel(3, new Object[] {2, "OFFER-10"})));
		// Each Task completes only when the main Looper runs, so outcome is called after this.
		idle();
		outcome("isReadyToPay", ready);
		outcome("loadPaymentData", paid);
		outcome("createWalletObjects", saved);
	}

	/** The player answers the store's confirmation dialog, and the activity gets its result. */
	static void answer(ViewerActivity activity, boolean accepted)
	{
		// The store's dialog was started for a result. Each call takes the oldest such intent not
		// yet taken, so each answer goes to its own dialog.
		Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
		((ModuleStore) SplitInstallManagerFactory.create(activity)).answerConfirmation(dialog, accepted);
		shadowOf(activity).receiveResult(dialog, accepted ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
		idle();
	}

	static void outcome(String call, Task<?> task)
	{
		// getResult is read only on success and getException only on failure.
		System.out.println(call + ": " + (task.isSuccessful() ? "succeeded, result " + task.getResult()
				: "failed, " + task.getException().getMessage()));
	}

	static Parcel parcel(Object... fields)
	{
		Parcel p = Parcel.obtain();
		object(p, fields);
		// Rewinds to the start so a CREATOR reads from the object header onward.
		p.setDataPosition(0);
		return p;
	}

	// Writes SafeParcel data as Play services does: an object is a header (id 0x4F45 and size) and
	// its fields, each a header (field id and size) and its value: an int, a String or an object
	// (Object[] of field ids and values).
	static void object(Parcel p, Object... fields)
	{
		// 20293 is 0x4F45, the object id. begin returns where the fields start, so end can write
		// their size.
		int start = begin(p, 20293);
		for (int i = 0; i < fields.length; i += 2)
		{
			// fields holds id and value pairs, so i steps by two and fields[i] is the id.
			int id = (Integer) fields[i];
			if (fields[i + 1] instanceof Integer)
			{
				// An int field needs no size word: the size 4 sits in the header's high 16 bits
				// with the id below, so id 7 gives 0x00040007, followed by the value.
				p.writeInt(4 << 16 | id);
				p.writeInt((Integer) fields[i + 1]);
				continue;
			}
			// Other fields get a header with 0xFFFF in the high half and a size word that end
			// fills in after the value is written.
			int field = begin(p, id);
			if (fields[i + 1] instanceof String)
			{
				p.writeString((String) fields[i + 1]);
			}
			else
			{
				// A nested object writes its own 0x4F45 header inside this field's span.
				object(p, (Object[]) fields[i + 1]);
			}
			end(p, field);
		}
		end(p, start);
	}

	static int begin(Parcel p, int id)
	{
		// 0xFFFF in the high half says the size is in the next int rather than in the header.
		p.writeInt(0xFFFF0000 | id);
		// A placeholder size, which end overwrites once the data length is known.
		p.writeInt(0);
		// The position just after the size word, where the data begins.
		return p.dataPosition();
	}

	static void end(Parcel p, int start)
	{
		int end = p.dataPosition();
		// start - 4 is the size word that begin wrote. For data running from 24 to 40, it becomes
		// 16.
		p.setDataPosition(start - 4);
		p.writeInt(end - start);
		// Moves back to the end so writing continues after this span.
		p.setDataPosition(end);
	}
}
