/*
 * Request context that stores a label and a Describable callback given to the constructor and
 * returns them unchanged from its getters. Those getters also advance the static flowIndex and
 * flowState counters shared by all instances.
 */
package app.payment;

public class Labeled extends RequestContext {
    // Control-flow counters updated on every call.
    private static int flowState = 1;
    private static int flowIndex;
    private String label;
    private Describable callback;

    public Labeled(String label, Describable callback) {
        this.label = label;
        this.callback = callback;
    }

    /**
     * next is flowState + 39 and following is flowState + 45; flowState 1 gives 46, which is even,
     * so the label is returned directly.
     */
    public String getLabel() {
        int value = flowState;
        int next = (value & 0x27) + (value | 0x27);
        flowIndex = next % 128;
        int parity = next % 2;
        String s = label;
        int current = flowState;
        int following = (current & 0x2e) + (current | 0x2e) - 0 - 1;
        flowIndex = following % 128;
        if ((following % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return s;
            } catch (Throwable e) {
                throw e;
            }
        }
        return s;
    }

    /**
     * Both steps add to flowIndex, first 83 and then 89, so flowIndex 0 leaves flowState at 89.
     */
    public Describable getCallback() {
        int value = Labeled.flowIndex;
        int low = value & 0x53;
        int high = value ^ 0x53 | low;
        int next = (low ^ high) + ((high & low) << 1);
        flowState = next % 128;
        int parity = next % 2;
        Describable result = callback;
        int current = Labeled.flowIndex;
        int mixed = current & ~0x59 | ~current & 0x59;
        int carry = (current & 0x59) << 1;
        int last = (mixed ^ carry) + ((carry & mixed) << 1);
        flowState = last % 128;
        int lastParity = last % 2;
        return result;
    }
}
