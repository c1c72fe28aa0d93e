/*
 * Stores one context object per instance and hands it back; setContext returns the holder itself
 * so calls can chain. Both methods also step two static counters that every instance shares.
 */
package app.payment;

/**
 * Holds the context object assigned through {@link #setContext}.
 */
public abstract class ContextHolder<CONTEXT extends Dimensions> implements ContextAware<CONTEXT>,
        Contextual {
    private static int sequenceIndex = 1;
    private static int sequenceCount = 0;
    private CONTEXT context;

    @Override
    public Contextual setContext(CONTEXT messageContext) {
        // The counters advance modulo 128, so they stay within 0..127 on every set and get.
        int i = sequenceIndex + 111;
        sequenceCount = i % 128;
        int i2 = i % 2;
        try {
            this.context = messageContext;
            int i3 = sequenceCount + 7;
            sequenceIndex = i3 % 128;
            if ((i3 % 2 == 0 ? 'S' : 'R') != 'R') {
                Object[] obj = null;
                int length = obj.length;
            }
            return this;
        } catch (Exception e) {
            throw e;
        }
    }

    public CONTEXT getContext() {
        int i = sequenceIndex + 57;
        sequenceCount = i % 128;
        int i2 = i % 2;
        try {
            Object obj = this.context;
            if (i % 2 != 0) {
                Object[] obj2 = null;
                int length = obj2.length;
            }
            // The cast is unchecked; whatever setContext stored, or null before any call, comes
            // back.
            return (CONTEXT) obj;
        } catch (Exception e) {
            throw e;
        }
    }
}
