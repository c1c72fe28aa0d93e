/*
 * Handles the reply to a card-list request for one CardManager. On success it sets a status from
 * the list size, joins each card's DcId in list order and hashes the result with HashUtil. An
 * empty list posts a sticky EmptyCardListEvent. A new hash is stored and the list passed to
 * access$2400, but only when access$2500 reports enabled. A hash equal to the stored one posts a
 * CardSelection instead. Each callback method advances the two static counters, which all
 * instances share.
 */
package payment;

import app.payment2.CardManager;

import app.payment2.CardSelection;
import app.payment2.EmptyCardListEvent;
import app.payment2.EventBusHolder;
import app.payment2.HashUtil;

import android.os.IBinder;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.CardInfo;

import java.util.List;

import vm.CardCallback;

public class WalletManager$4 implements CardCallback {
	
	/* synthetic */ final CardManager outer;
	// Opaque counters; their parity picks the branches below
	private static int sequence = 1;
	private static int lastSequence;
	
	public WalletManager$4(final CardManager outer) {
		super();
		this.outer = outer;
	}
	
	@Override
	public void onSuccess(final List<CardInfo> list) {
		int counter = WalletManager$4.sequence;
		counter = counter+55-1;
		counter = ~counter+((counter&~0)<<1);
		WalletManager$4.lastSequence = counter%128;
		if (counter%2==0) {
			// Status becomes the card count, for example 3 for three cards, and is set before the
			// empty check, so an empty list records 0.
			CardManager.access$2200(this.outer).setStatus(list.size());
		}
		else {
			CardManager.access$2200(this.outer).setStatus(list.size());
			final Object[] nullArray = null;
			final int length = nullArray.length;
		}
		// DcIds are joined with no separator, so list order changes the hash, and "A","BC" hashes
		// the same as "AB","C".
		final StringBuilder sb = new StringBuilder();
		final int loopStart = WalletManager$4.sequence+1;
		WalletManager$4.lastSequence = loopStart%128;
		for (final CardInfo cardInfo : list) {
			final int step = WalletManager$4.lastSequence+105;
			WalletManager$4.sequence = step%128;
			final String dcId = cardInfo.getDcId();
			final int stepAfter = WalletManager$4.sequence+61;
			WalletManager$4.lastSequence = stepAfter%128;
			if (stepAfter%2!=0) {
				sb.append(dcId);
				final Object[] nullArray = null;
				final int length = nullArray.length;
			}
			else {
				sb.append(dcId);
			}
		}
		final String hashString = HashUtil.hashString(sb.toString());
		done: {
			if (list.isEmpty()) {
				// Sticky posting keeps the event for subscribers that register later.
				org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EmptyCardListEvent());
				final int emptyStep = WalletManager$4.sequence+105;
				WalletManager$4.lastSequence = emptyStep%128;
				break done;
			}
			compareStored: {
				if (hashString.equals(CardManager.access$2200(this.outer).getCardsHash()) ? false : true) {
					final int changedStep = WalletManager$4.sequence+101;
					WalletManager$4.lastSequence = changedStep%128;
					storeHash: {
						checkEnabled: {
							if (changedStep%2==0) {
								// If access$2500 is not enabled, control leaves compareStored
								// without storing anything. The comparison at 109 then still finds
								// a mismatch, so nothing is posted.
								if (CardManager.access$2500(this.outer).isEnabled()) {
									break checkEnabled;
								}
							}
							else {
								final boolean enabled = CardManager.access$2500(this.outer).isEnabled();
								final int quotient = 5/0;
								if (enabled) {
									break checkEnabled;
								}
							}
							break compareStored;
						}
						final int storeStep = WalletManager$4.lastSequence+63;
						WalletManager$4.sequence = storeStep%128;
						if (storeStep%2==0) {
							// Storing the hash before access$2400 runs makes a later identical
							// list count as unchanged.
							CardManager.access$2200(this.outer).setCardsHash(hashString);
							final Object[] nullArray = null;
							final int length = nullArray.length;
							break storeHash;
						}
						CardManager.access$2200(this.outer).setCardsHash(hashString);
					}
					final CardManager outer = this.outer;
					CardManager.access$2400(outer, list);
					final int savedStep = WalletManager$4.lastSequence+35;
					WalletManager$4.sequence = savedStep%128;
					break done;
				}
			}
			// Reached when the hash matched the stored one, or when storing was skipped; only an
			// exact match goes on to post.
			final String storedHash = CardManager.access$2200(this.outer).getCardsHash();
			final int compareStep = WalletManager$4.sequence+55;
			WalletManager$4.lastSequence = compareStep%128;
			if (compareStep%2!=0) {
				final boolean equal = hashString.equals(storedHash);
				final int quotient = 17/0;
				if (!equal) {
					break done;
				}
			}
			else if (hashString.equals(storedHash) ? false : true) {
				break done;
			}
			final org.greenrobot.eventbus.EventBus eventBus = EventBusHolder.eventBus;
			// Pairs the current cards with the card that access$2300 finds for the stored selected
			// contract.
			final CardSelection selection = new CardSelection(CardManager.access$2300(this.outer).getCards(), CardManager.access$2300(this.outer).findCard(CardManager.access$2200(this.outer).getSelectedContract()));
			final int postStep = WalletManager$4.sequence+15;
			WalletManager$4.lastSequence = postStep%128;
			if (postStep%2==0) {
				eventBus.post(selection);
			}
			else {
				eventBus.post(selection);
				final Object[] nullArray = null;
				final int length = nullArray.length;
			}
		}
		final int endStep = WalletManager$4.lastSequence+15;
		WalletManager$4.sequence = endStep%128;
	}
	
	@Override
	public IBinder asBinder() {
		final int counter = WalletManager$4.sequence+105;
		WalletManager$4.lastSequence = counter%128;
		if (counter%2!=0) {
			final Object[] nullArray = null;
			final int length = nullArray.length;
		}
		return null;
	}
	
	@Override
	public void onFailure(final Failure failure) {
		final int counter = WalletManager$4.lastSequence+39;
		WalletManager$4.sequence = counter%128;
		if (counter%2==0) {
			final Object[] nullArray = null;
			final int length = nullArray.length;
			return;
		}
	}
}
