/*
 * Request context holding two strings set by the constructor, or left null by the no-argument one;
 * the getters return them unchanged and advance the shared static counters.
 */
package app.payment;

public class StringPair extends RequestContext {
    // Control-flow counters updated on every call.
    private static int flowState = 1;
    private static int flowIndex;
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public StringPair() {
    }

    public String getFirst() {
        // flowIndex becomes flowState + 53, then flowState becomes flowIndex + 77 mod 128;
        // flowState 1 gives 54 and then 131 mod 128 = 3.
        int next = flowState + 54 - 1;
        flowIndex = next % 128;
        int parity = next % 2;
        String s = first;
        int current = flowIndex;
        int low = current & 0x4d;
        int doubled = (current ^ 0x4d | low) << 1;
        int negated = -((current | 0x4d) & ~low);
        int last = (doubled & negated) + (negated | doubled);
        flowState = last % 128;
        int lastParity = last % 2;
        return s;
    }

    public String getSecond() {
        // The bit steps reduce to flowState + 111 and then flowState + 1, so flowState 1 ends with
        // flowIndex 2.
        int value = flowState;
        int mixed = value & ~0x6f | ~value & 0x6f;
        int carry = (value & 0x6f) << 1;
        int next = (mixed ^ carry) + ((carry & mixed) << 1);
        flowIndex = next % 128;
        int parity = next % 2;
        String s = second;
        int current = flowState;
        int last = (current & ~1 | ~current & 1) - ~((current & 1) << 1) - 1;
        flowIndex = last % 128;
        int lastParity = last % 2;
        return s;
    }
}
