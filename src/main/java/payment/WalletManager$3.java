/*
 * Implements Callback for CardManager without using the outer instance or the reported failure.
 * Each method moves the two static counters, and asBinder returns null, so no binder is handed
 * out.
 */
package payment;

import app.payment2.CardManager;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

public class WalletManager$3 implements Callback {
	
	/* synthetic */ final CardManager outer;
	// Opaque counters; their parity picks the branches below
	private static int sequence = 1;
	private static int lastSequence;
	
	public WalletManager$3(final CardManager outer) {
		super();
		this.outer = outer;
	}
	
	@Override
	public IBinder asBinder() {
		// With lastSequence at its initial 0, this gives 11, which is stored as sequence.
		final int counter = WalletManager$3.lastSequence+11;
		WalletManager$3.sequence = counter%128;
		if (counter%2==0) {
			final Object[] nullArray = null;
			final int length = nullArray.length;
		}
		return null;
	}
	
	@Override
	public void onSuccess() {
		final int counter = WalletManager$3.sequence+1;
		WalletManager$3.lastSequence = counter%128;
		if (counter%2!=0) {
			final Object[] nullArray = null;
			final int length = nullArray.length;
		}
	}
	
	@Override
	public void onFailure(final Failure failure) {
		// The failure argument is never read; with sequence at its initial 1, this gives 112.
		final int counter = WalletManager$3.sequence+111;
		WalletManager$3.lastSequence = counter%128;
		if (counter%2!=0) {
			final int quotient = 6/0;
		}
	}
}
