/*
 * Serializable pair of a JsonRecord3 session and a token string, set by the constructor or the
 * setters and read by the getters. Each accessor also advances the static anticipate and cursor
 * counters modulo 128 using bitwise forms of addition, and some accessors branch on their parity.
 * The session and token fields themselves are plain assignments and reads.
 */
package app.payment;

import java.io.Serializable;

public class SessionHolder3 implements Serializable {

    private static final long serialVersionUID = -6572520035644345966L;
    private static int anticipate = 1;
    private static int cursor;
    private JsonRecord3 session;
    private String token;

    public void setSession(JsonRecord3 session) {
        int sum = anticipate + 86;
        // ~sum + (sum << 1) equals sum - 1, so next is anticipate + 85.
        int next = ~sum + ((sum & ~0) << 1);
        cursor = next % 128;
        int parity = next % 2;
        this.session = session;
        int seed = cursor;
        int common = seed & 0x39;
        int doubled = (seed ^ 0x39 | common) << 1;
        int negated = -((seed | 0x39) & ~common);
        int result = ((doubled | negated) << 1) - (negated ^ doubled);
        anticipate = result % 128;
        int parity2 = result % 2;
    }

    public void setToken(String token) {
        int seed = anticipate;
        int diff = seed ^ 0x57;
        int doubled = (seed & 0x57 | diff) << 1;
        int negated = -diff;
        int sum = (doubled & negated) + (doubled | negated);
        cursor = sum % 128;
        int parity = sum % 2;
        this.token = token;
        int seed2 = anticipate;
        // (a & b) - ~(a | b) - 1 equals (a & b) + (a | b), which is a + b, so next is anticipate +
        // 47.
        int next = (seed2 & 0x2f) - ~(seed2 | 0x2f) - 1;
        cursor = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            ((SessionHolder3) null).baseHashCode();
            return;
        }
    }

    public JsonRecord3 getSession() {
        int seed = anticipate;
        // (a & b) + (a | b) equals a + b, so sum is anticipate + 23.
        int sum = (seed & 0x17) + (seed | 0x17);
        cursor = sum % 128;
        int parity = sum % 2;
        JsonRecord3 result = session;
        int shifted = cursor + 124;
        // (x & ~0) + (x | -1) equals x - 1, so next is cursor + 123.
        int next = (shifted & ~0) + (shifted | 0xffffffff);
        anticipate = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return result;
        }
        int fault = 84 / 0;
        return result;
    }

    public String getToken() {
        int seed = anticipate;
        int doubled = (seed ^ 0x5b | seed & 0x5b) << 1;
        int negated = -(~seed & 0x5b | seed & ~0x5b);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        cursor = sum % 128;
        String result;
        // Both branches read the same token field, so the result does not depend on parity.
        if ((sum % 2 != 0 ? 63 : 58) != 63) {
            result = token;
        } else {
            result = token;
            int fault = 19 / 0;
        }
        return result;
    }

    public SessionHolder3(JsonRecord3 session, String token) {
        this.session = session;
        this.token = token;
    }

    /**
     * Returns Object's identity hashCode through super.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
