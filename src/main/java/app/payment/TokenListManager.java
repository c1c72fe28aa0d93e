/*
 * Removes or requests payment tokens keyed by a card record's name. removeToken drops the name
 * from the session's list and token index, then runs removeMatching. When the name is the
 * session's current one, removeMatching resets it, stores a null transaction, selects the first
 * remaining list entry as the session text and deletes the matching transaction. processRequest
 * runs only removeMatching, while registerCallback and sendRequest pass the name and the card's
 * status to the token service with an error reporter. Every method also advances the shared static
 * counters flowA and flowB through bitwise sums reduced modulo 128.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.snappydb.SnappydbException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Service2
public class TokenListManager {
  // flow counters updated on every call
  private static int flowA = 0;
  private static int flowB = 1;

  @LookupAnnotation(ids = 3)
  public void removeToken(final CardRecord5 card) {
    int b = flowA;
    // Because ~x equals -x-1, this reduces to (b & 0x69) + (b | 0x69), which is b + 0x69; from the
    // start value 0 it gives 105.
    int c = (b & 0x69) - ~(b | 0x69) - 1;
    flowB = c % 128;
    // The removal steps run only when anyNull reports false for the card name.
    if (!ArrayHelper.anyNull(new Object[]{card.getName()})) {
      int d = flowA + 100 - 1;
      flowB = d % 128;
      int e = d % 2;
      final String token = card.getName();
      // The list and index removal comes first, so removeMatching picks its replacement text from
      // the already shortened list.
      this.removeFromList(token);
      this.removeMatching(token);
      int f = flowB;
      int g = f & 0x57;
      int h = f ^ 0x57 | g;
      // With g = f & 0x57 and h = f | 0x57, this yields g + h, so k is f + 0x57.
      int k = ((g | h) << 1) - (h ^ g);
      flowA = k % 128;
      int l = k % 2;
    }
    int m = flowA;
    // Equals m + 0x37.
    int n = ((m | 0x37) << 1) - (m ^ 0x37);
    flowB = n % 128;
    int p = n % 2;
  }

  @LookupAnnotation(ids = 9)
  public void processRequest(final CardRecord5 card2) {
    int b = flowB;
    int c = (b | 0x61) & ~(b & 0x61);
    int d = -(-((b & 0x61) << 1));
    // c is b XOR 0x61 and d is twice the shared bits, so e is b + 0x61; the parity of e selects
    // the branch below.
    int e = (c ^ d) + ((d & c) << 1);
    flowA = e % 128;
    boolean skip;
    if (e % 2 != 0) {
      Object[] args = new Object[0];
      args[1] = card2.getName();
      skip = ArrayHelper.anyNull(args);
    } else {
      skip = ArrayHelper.anyNull(new Object[]{card2.getName()});
    }
    if (!skip) {
      int f = flowB;
      int g = (f ^ 0x4b) + ((f & 0x4b) << 1);
      flowA = g % 128;
      int h = g % 2;
      this.removeMatching(card2.getName());
      int k = flowB;
      int l = (k ^ 0x75) + ((k & 0x75) << 1);
      flowA = l % 128;
      int m = l % 2;
    }
    int f = flowB;
    int g = ((f ^ 0x24) + ((f & 0x24) << 1)) - 1;
    flowA = g % 128;
    if (g % 2 != 0) {
      int zero = 4 / 0;
    }
  }

  @LookupAnnotation(ids = {1, 5})
  public void registerCallback(final CardRecord5 card3) {
    int b = flowB;
    // Equals b + 0x63.
    int c = (b ^ 0x63) + ((b & 0x63) << 1);
    flowA = c % 128;
    int d = c % 2;
    if (!ArrayHelper.anyNull(new Object[]{card3.getName()})) {
      final String token = card3.getName();
      // The reporter is passed between the token and the card's status; the request's handling of
      // it is outside these methods.
      ServiceLocator.getTokenService().request(token, new AbstractErrorReporter() {
        private static final byte[] encoded = {37, 107, 125, 49, -10, 15, -14, -40, 41, -14, -2};
        private static int seed = 186;
        private static int callbackFlowA = 0;
        private static int callbackFlowB = 1;

        // rebuilds a string from the encoded byte table
        private static String decode(short sizeSeed, byte valueSeed, byte indexSeed) {
          // The start index, output length and first value are linear in the three seeds.
          int index = 4 - indexSeed * 2;
          int size = sizeSeed * 4 + 8;
          int value = valueSeed * 3 + 104;
          byte[] source = encoded;
          byte[] result = new byte[size];
          int last = size - 1;
          int pos;
          if (source == null) {
            index++;
            pos = 0;
            value = value + last + 3;
          } else {
            pos = 0;
          }
          while (true) {
            // Each output byte is the previous value plus the next table delta plus 3, and the
            // loop stops after writing the last position.
            result[pos] = (byte) value;
            if (pos == last) {
              // This String constructor gives each char the byte as its low half and zero as its
              // high half.
              return new String(result, 0);
            }
            pos++;
            byte delta = source[index];
            index++;
            value = value + delta + 3;
          }
        }

        @Override
        public void logMessage(String message) {
          // Equals callbackFlowB + 81; the reflective call runs only when this sum is odd.
          int b = callbackFlowB + 82 - 1;
          callbackFlowA = b % 128;
          if (b % 2 != 0) {
            try {
              Class<Object> type = Object.class;
              byte zero = (byte) 0;
              ((Integer) type.getMethod(decode(zero, zero, zero), null).invoke(null, null)).intValue();
              return;
            } catch (Throwable ex) {
              // An invocation wraps a thrown exception in InvocationTargetException, so its cause
              // is rethrown when present.
              Throwable cause = ex.getCause();
              if (cause != null) {
                throw sneakyThrow(cause);
              }
              throw sneakyThrow(ex);
            }
          }
        }

        @Override
        public void reportFailure(final Failure failure, final String message) {
          int c = callbackFlowA;
          // Equals c + 0x27.
          int d = (c ^ 0x27) + ((c & 0x27) << 1);
          callbackFlowB = d % 128;
          if (d % 2 == 0) {
            int length = ((Object[]) null).length;
          }
        }

        // rethrows any throwable without declaring it
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
          // The cast to the type variable is erased at run time, so a checked throwable leaves the
          // method without being declared.
          throw (T) thrown;
        }
      }, card3.getStatus2());
      int h = flowA + 42;
      // ~h + 2h is h - 1, so k is flowA + 41.
      int k = ~h + ((h & ~0) << 1);
      flowB = k % 128;
      int m = k % 2;
    }
    int n = flowA;
    int p = (n & 0x31) + (n | 0x31);
    flowB = p % 128;
    int q = p % 2;
  }

  @LookupAnnotation(ids = 4)
  public void sendRequest(final CardRecord5 card4) {
    int b = flowB;
    int c = (b | 0x4d) & ~(b & 0x4d);
    int d = -(-((b & 0x4d) << 1));
    // c is b XOR 0x4d and d is twice the shared bits; the result is their sum, b + 0x4d.
    int e = ((c | d) << 1) - (c ^ d);
    flowA = e % 128;
    int f = e % 2;
    if (!ArrayHelper.anyNull(new Object[]{card4.getName()})) {
      final String token = card4.getName();
      ServiceLocator.getTokenService().request(token, new AbstractErrorReporter() {
        private static int callbackFlowA = 0;
        private static int callbackFlowB = 1;

        @Override
        public void logMessage(String message) {
          // Posts a card action event carrying the message and false to the bus obtained for that
          // message.
          EventBus.obtain(message).post(new CardActionEvent(message, false, ActionType.VALUE));
          int b = callbackFlowB;
          int c = (b & 0x35) + (b | 0x35);
          callbackFlowA = c % 128;
          int d = c % 2;
        }

        @Override
        public void reportFailure(final Failure failure, final String message) {
          // The per-message bus is released before the outcome is posted to the shared bus
          // instance, tagged with the token-request screen and the failure.
          EventBus.release(message);
          EventBus.getInstance().post(new OperationResult(CardScreen.TOKEN_REQUEST, failure, new Object[]{message}));
          int c = callbackFlowA;
          int d = (c | 0x7b) & ~(c & 0x7b);
          int e = (c & 0x7b) << 1;
          // Equals c + 0x7b.
          int f = (d & e) + (d | e);
          callbackFlowB = f % 128;
          if (f % 2 == 0) {
            int length = ((Object[]) null).length;
          }
        }
      }, card4.getStatus2());
      int g = flowB;
      int h = (g | 0x6b) & ~(g & 0x6b);
      int k = -(-((g & 0x6b) << 1));
      // Equals g + 0x6b.
      int l = (h & k) + (k | h);
      flowA = l % 128;
      int m = l % 2;
    }
    int n = flowA + 5 - 1;
    // n & ~0 is n and n | 0xffffffff is -1, so p is n - 1, which is flowA + 3.
    int p = (n & ~0) + (n | 0xffffffff);
    flowB = p % 128;
    int q = p % 2;
  }

  private void removeMatching(final String token) {
    int b = flowA;
    int c = b & 0x3;
    int d = -(-(b ^ 0x3 | c));
    // c is b & 3 and d is b | 3, so e is b + 3.
    int e = (c ^ d) + ((d & c) << 1);
    flowB = e % 128;
    boolean bl2 = e % 2 == 0;
    try {
      if (bl2) {
        ServiceLocator.getSession().getName().equals(token);
        int length = ((Object[]) null).length;
      }
      // Only a token equal to the session's current name triggers the reset and cleanup.
      if (ServiceLocator.getSession().getName().equals(token)) {
        int h = flowB + 11;
        flowA = h % 128;
        int i2 = h % 2;
        ServiceLocator.getSession().resetName();
        final List<String> tokens = ServiceLocator.getSession().getList();
        final Transaction3 noTransaction = null;
        ServiceLocator.getTransactionStore().add(noTransaction);
        // With an empty list no replacement text is set and the transaction store is left
        // unscanned.
        if (!tokens.isEmpty()) {
          int m = flowA;
          int n = m & 0x2b;
          int p = (m ^ 0x2b) | n;
          int r = (n & p) + (p | n);
          flowB = r % 128;
          int q = r % 2;
          // The first remaining token becomes the session text.
          final String firstText = core.ListUtils.firstOrNull(tokens);
          ServiceLocator.getSession().setText(firstText);
          final Map entries = ServiceLocator.getTransactionStore().getEntries();
          final Iterator iterator = entries.entrySet().iterator();
          int u = flowB + 50;
          int w = ((u | 0xffffffff) << 1) - ~u;
          flowA = w % 128;
          int x = w % 2;
          while (iterator.hasNext()) {
            int y = flowB;
            int z = y & 0x55;
            int v = y ^ 0x55 | z;
            int step = (z & v) + (v | z);
            flowA = step % 128;
            int odd = step % 2;
            final Map.Entry entry = (Map.Entry) iterator.next();
            // Each map value is cast to Transaction3 and matched on its title.
            final boolean equals = ((Transaction3) entry.getValue()).getTitle().equals(token);
            if (odd != 0) {
              ((Object) null).hashCode();
            }
            if (!equals) {
              final int b2 = flowB + 62;
              final int c2 = (b2 & ~0) + (b2 | 0xffffffff);
              flowA = c2 % 128;
              final int d2 = c2 % 2;
              continue;
            }
            final int e2 = flowA;
            final int f2 = (e2 & 6) + (e2 | 6);
            final int g2 = ~f2 + ((f2 & ~0) << 1);
            flowB = g2 % 128;
            if (g2 % 2 != 0) {
              // The entry is removed through the entry-set view, and the method returns at once,
              // so the iterator is not advanced after the map has changed.
              entries.entrySet().remove(entry);
              return;
            }
            entries.entrySet().remove(entry);
            int zero = 11 / 0;
            return;
          }
        }
      }
      // Equals flowA + 93.
      final int j = flowA + 95 - 1 - 0 - 1;
      flowB = j % 128;
      final int k = j % 2;
    } catch (NotFoundException | SnappydbException | RetryException ex) {
      // storage errors leave the stored tokens as they are
    }
    int j2 = flowA;
    int k2 = (j2 | 1) & ~(j2 & 1);
    int l2 = (j2 & 1) << 1;
    int m2 = (k2 | l2) << 1;
    int n2 = k2 ^ l2;
    // k2 is j2 XOR 1 and l2 is twice the shared bit; the difference reduces to k2 + l2, which is
    // j2 + 1.
    int p2 = m2 - n2 - 0;
    flowB = p2 % 128;
    if (p2 % 2 == 0) {
      int length = ((Object[]) null).length;
    }
  }

  private void removeFromList(final String token) {
    int b = flowB;
    int c = b & 0xf;
    int d = (b ^ 0xf) | c;
    // Equals b + 0xf, and its parity picks which try block runs.
    int e = (c & d) + (c | d);
    flowA = e % 128;
    boolean bl = e % 2 == 0;
    if (bl) {
    try {
      final List<String> secondaryTexts = ServiceLocator.getSession().getList();
      // List.remove(Object) drops only the first equal entry, and the shortened list is then
      // written back to the session.
      secondaryTexts.remove(token);
      ServiceLocator.getSession().setList(secondaryTexts);
      // The token is also removed from the token index, so the list and the index stay in step.
      ServiceLocator.getTokenIndex().removeFromIndex(token);
      int h = flowB;
      // Equals h + 0x25.
      int k = (h ^ 0x25) - ~((h & 0x25) << 1) - 1;
      flowA = k % 128;
      int m = k % 2;
    } catch (SnappydbException | RetryException ex) {
      // storage errors are ignored
    }
    } else {
    try {
      final List<String> secondaryTexts = ServiceLocator.getSession().getList();
      secondaryTexts.remove(token);
      ServiceLocator.getSession().setList(secondaryTexts);
      ServiceLocator.getTokenIndex().removeFromIndex(token);
      ((Object) null).hashCode();
    } catch (SnappydbException | RetryException ex) {
      // storage errors are ignored
    }
    }

    int h = flowA;
    int l = ((h | 0x3a) << 1) - (h ^ 0x3a);
    // l is h + 0x3a and ~l + 2l is l - 1, giving h + 0x39.
    int m = ~l + ((l & ~0) << 1);
    flowB = m % 128;
    int n = m % 2;
  }
}
