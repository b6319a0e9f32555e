/*
 * Tests the wallet clients' asynchronous answers; answered checks that each Task stays open until
 * the main Looper runs. The payments client reports not ready and cancels the payment.
 * createWalletObjects accepts a request only when it holds exactly one wallet object. zzaq passes
 * the options to the client it builds, using defaults when none are given.
 */
package com.google.android.gms.wallet;

import static com.google.android.gms.wallet.SafeParcelOut.obj;
import static com.google.android.gms.wallet.WalletParcelTest.read;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.Wallet.WalletOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalletCallsTest {
  final Context app = RuntimeEnvironment.getApplication();

  /** The answer comes later, on the main Looper. */
  static <T> Task<T> answered(Task<T> task) {
    assertFalse(task.isComplete());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(task.isComplete());
    return task;
  }

  @Test
  public void paymentsAnswerUnpaid() {
    PaymentsClient payments = Wallet.getPaymentsClient(app, new WalletOptions.Builder().build());
    // obj() is a request with no fields. It still succeeds, with the result false.
    Task<Boolean> ready = answered(payments.isReadyToPay(read(IsReadyToPayRequest.CREATOR, obj())));
    assertTrue(ready.isSuccessful());
    assertEquals(false, ready.getResult());
    Task<PaymentData> paid = answered(payments.loadPaymentData(read(PaymentDataRequest.CREATOR, obj())));
    assertFalse(paid.isSuccessful());
    // The message starts with the status code and its name.
    assertTrue(paid.getException().getMessage().startsWith("16: CANCELED"));
  }

  @Test
  public void createWalletObjectsNeedsExactlyOneObject() {
    WalletObjectsClient client = Wallet.getWalletObjectsClient(app, new WalletOptions());
    // Only field 4 holds an object.
    assertTrue(answered(client.createWalletObjects(read(CreateWalletObjectsRequest.CREATOR,
        obj(4, obj())))).isSuccessful());
    // Field 5 holding only an int, so no object, fails; so do objects in both fields 2 and 3.
    for (SafeParcelOut.Obj request : new SafeParcelOut.Obj[] {obj(5, 1), obj(2, obj(), 3, obj())}) {
      Task<Void> task = answered(client.createWalletObjects(read(CreateWalletObjectsRequest.CREATOR,
          request)));
      assertTrue(task.getException().getMessage().startsWith("10: DEVELOPER_ERROR"));
    }
  }

  @Test
  public void zzaqBuildsTheClientFromTheOptions() {
    WalletOptions defaults = new WalletOptions();
    // null options give the values of a new WalletOptions().
    assertArrayEquals(new Object[] {defaults.environment, defaults.theme, defaults.zzet}, built(null));
    assertArrayEquals(new Object[] {1, 2, false}, built(new WalletOptions(1, 2, false)));
  }

  Object[] built(WalletOptions options) {
    // Only the context, Looper and options are passed; the rest are null.
    var c = (com.google.android.gms.internal.wallet.zzaf) new zzaq().buildClient(app,
        Looper.getMainLooper(), null, options, null, null);
    return new Object[] {c.environment, c.theme, c.zzet};
  }
}
