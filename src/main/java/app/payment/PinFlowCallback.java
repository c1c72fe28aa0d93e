/*
 * Reports the result of a PIN verification to the pending-result registry and the event bus.
 * onFailure fails the PIN_PROCESS and PIN_STATUS results with the same failure. onSuccess
 * completes PIN_PROCESS and, while PIN_STATUS is still pending, either completes it as well when
 * there are no stored cards or posts events for each card. Both paths log under the PIN tag with
 * the attributes PinFlowController last stored. Fixed strings are rebuilt at run time by
 * decodeBlock and then decodeString, which need keyTable to be filled by the static initializer.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

import vm.ArrayMixer;

class PinFlowCallback implements ErrorHandler2 {
    final PinFlowController owner;

    PinFlowCallback(PinFlowController owner) {
        this.owner = owner;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String encoded) {
        Object chars = encoded;
        if (encoded != null) {
            chars = encoded.toCharArray();
        }
        char[] charArr1 = (char[]) chars;
        // The first character is the per-string mask and is dropped from the result, so the output
        // is one character shorter than the input.
        char mask = charArr1[0];
        char[] charArr2 = new char[charArr1.length - 1];
        for (int i1 = 1; i1 < charArr1.length; i1++) {
            // Character i is XORed with i*mask and with seedD, and the cast keeps only the low 16
            // bits; at i=2 with mask 0x10, the first term is 0x20.
            charArr2[i1 - 1] = (char) (charArr1[i1] ^ i1 * mask ^ seedD);
        }
        return new String(charArr2);
    }

    @Override
    public void onFailure(Failure failure) {
        Object[] objArr1;
        
        objArr1 = new Object[0];
        
        // Both screens fail with the same failure so that neither waiter stays pending.
        ServiceLocator.getPendingResults().failWith(CardScreen.PIN_PROCESS, failure, objArr1);
        ServiceLocator.getPendingResults().failWith(CardScreen.PIN_STATUS, failure);
        RequestFactory.create(LogTag.PIN,
                LogLevel.INFO)
                .withAttributes(PinFlowController.attributes)
                .withFailure(failure)
                .send();
    }

    @Override
    public void onSuccess() {
        ServiceLocator.getPendingResults().completeWith(CardScreen.PIN_PROCESS,
                decodeString(decodeBlock(11, new int[]{894154095, 326698673,
                        239352914, 1157587734, -1600581620,
                        -2108591250}).intern()).intern());
        
        // PIN_STATUS is resolved here only if something is still waiting on it.
        if (ServiceLocator.getPendingResults().isPending(CardScreen.PIN_STATUS)) {
            List<String> list_2;
            
            // The list starts empty so that a storage error in getCardIds falls through to the
            // no-card branch below.
            list_2 = new ArrayList<>();
            
            try {
                list_2 = ServiceLocator.getWallet().getCardIds();
            } catch (StorageException | SnappydbException e) {
                // keep the empty list
            }
            
            // With no card ids, PIN_STATUS is completed with the same value as PIN_PROCESS.
            if (list_2.isEmpty()) {
                ServiceLocator.getPendingResults().completeWith(CardScreen.PIN_STATUS,
                        decodeString(decodeBlock(11, new int[]{894154095, 326698673,
                                239352914, 1157587734, -1600581620,
                                -2108591250}).intern()).intern());
            } else {
                // Each card gets an ErrorEvent on its own bus channel and a CardActionEvent with
                // flag false; a single RequestParams is posted after the loop, whatever the number
                // of cards.
                for (String item :
                        list_2) {
                    EventBus.obtain(item).report(new ErrorEvent(item));
                    EventBus.getInstance().post(new CardActionEvent(item, false, ActionType.DEFAULT));
                }
                EventBus.getInstance()
                        .post(new RequestParams(ActionType.DEFAULT));
            }
        }
        
        RequestFactory.create(LogTag.PIN,
                LogLevel.INFO)
                .withAttributes(PinFlowController.attributes)
                .withPriority(EventPriority.HIGH)
                .withPriority(EventPriority.LOW)
                .send();
    }

    // Decodes an obfuscated block of characters and keeps the first resId of them.
    private static String decodeBlock(int resId, int[] data) {
        int start = 0;
        
        int[] tempKey;
        
        char[] charArr1 = new char[4];
        
        // Each pair of ints yields four chars, so the buffer holds data.length*2 chars; the
        // six-int arrays used here give 12 chars, of which resId=11 are kept.
        char[] charArr2 = new char[data.length << 1];
        // Each call works on its own copy of keyTable, so whatever mix does with the key cannot
        // carry over into the next call.
        Object clone = keyTable.clone();
        tempKey = (int[]) clone;
        
        while (start < data.length) {
            // Each int is split into its high and low 16-bit halves; data must have an even
            // length, or data[start+1] runs past the end.
            charArr1[0] = (char) (data[start] >> 16);
            charArr1[1] = (char) data[start];
            charArr1[2] = (char) (data[start + 1] >> 16);
            charArr1[3] = (char) data[start + 1];
            ArrayMixer.mix(charArr1, tempKey, false);
            // start advances by 2, so the write offset start*2 steps through 0, 4 and 8 for six
            // ints.
            int id_2 = start << 1;
            charArr2[id_2] = charArr1[0];
            charArr2[id_2 + 1] = charArr1[1];
            charArr2[id_2 + 2] = charArr1[2];
            charArr2[id_2 + 3] = charArr1[3];
            start = start + 2;
        }
        return new String(charArr2, 0, resId);
    }

    static {
        
        // keyTable must exist before any decodeBlock call, and the class initializer sets it
        // first.
        initKeyTable();
        
    }

    private static void initKeyTable() {
        
        keyTable = new int[]{-1342467837, -461975246, -1461802023, 1641826042,
                1479236810, -1652091431, 1518066929, -1851243613, -516245232,
                -1324058906, -673670491, -1158826979, -456369608, -999253659,
                -294639193, 1862375450, -32580961, 1835929010};
    }

    private static int[] keyTable;
    private static long seedD = -546008918420225798L;
}
