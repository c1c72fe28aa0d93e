/*
 * Wraps a Runnable as an ErrorCallback for CardManager. onSuccess runs the action given to the
 * constructor, while onError ignores the message and only moves the shared static counters.
 */
package payment;

import app.payment2.CardManager;

import app.payment2.ErrorCallback;

public class WalletManager$2 implements ErrorCallback {
	
	/* synthetic */ final CardManager outer;
	/* synthetic */ final Runnable action;
	// Opaque counters; their parity picks the branches below
	private static int sequence = 1;
	private static int lastSequence;
	
	public WalletManager$2(final CardManager outer, final Runnable action) {
		super();
		this.outer = outer;
		this.action = action;
	}
	
	@Override
	public void onSuccess() {
		int counter = WalletManager$2.sequence;
		counter = 75+counter;
		counter -= 1;
		// Adding twice a value to its bitwise complement subtracts one, so the initial sequence of
		// 1 gives 1+75-1-1 = 74 for lastSequence.
		counter = ~counter+((counter&~0)<<1);
		WalletManager$2.lastSequence = counter%128;
		// The action runs on every call, before the counter parity is checked.
		this.action.run();
		final int next = WalletManager$2.lastSequence+70;
		final int result = ~next+((next&~0)<<1);
		WalletManager$2.sequence = result%128;
		if (result%2!=0) {
			return;
		}
		final Object[] nullArray = null;
		final int length = nullArray.length;
	}
	
	@Override
	public void onError(final String message) {
		final int counter = WalletManager$2.sequence;
		WalletManager$2.lastSequence = (counter+117)%128;
	}
}
