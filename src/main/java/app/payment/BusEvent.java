/*
 * Carries the details of an event: one or more CardScreen items, an optional Failure, extra
 * arguments and the inherited parameters map. Constructors that receive a Failure, other than the
 * single-item varargs form, also log an INFO analytics event with the failure, parameters and
 * items. isSuccess reports whether no failure is stored. invoke builds a short string from the
 * deltas in STRING_DATA, and it is used as a method name in reflective calls on some branches.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

public class BusEvent extends RequestContext {
    /**
     * invoke walks these bytes as deltas, adding each one plus 3 to a running byte value.
     */
    private static final byte[] STRING_DATA = new byte[]{24, -42, -87, 63, -10, 15, -14, -40, 41, -14, -2};
    /**
     * Starts at 1, so nameSeed - 1 passes 0 for every argument of invoke.
     */
    private static int nameSeed = 1;
    // control-flow counters driving the parity checks below
    private static int counter = 0;
    private static int step = 1;
    private Object[] args;
    private Failure failure2;
    private CardScreen[] items;

    public BusEvent() {
    }

    public CardScreen[] getItems() {
        try {
            int current = counter;
            // (c & 0x5b) + (c | 0x5b) equals c + 91; a counter of 0 gives step 91.
            int next = (current & 0x5b) + (current | 0x5b);
            step = next % 128;
            CardScreen[] result;
            if (next % 2 != 0) {
                result = this.items;
            } else {
                result = this.items;
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) (nameSeed - 1);
                    ((Integer) objectClass.getMethod(invoke(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Unwraps the exception that Method.invoke wraps, so the outer catch rethrows
                    // the underlying cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public Object[] getArgs() {
        int next = counter + 45;
        // step becomes counter + 45, and counter then becomes step + 11, because the adjustment on
        // the next lines adds 12 and subtracts 1.
        step = next % 128;
        Object[] result = this.args;
        int current = step;
        int sum = ((current | 0xc) << 1) - (current ^ 0xc);
        int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
        counter = adjusted % 128;
        return result;
    }

    public Failure getFailure2() {
        try {
            int current = step;
            int common = current & 0x7d;
            int combined = current | 0x7d;
            // Adding the and and the or of two values gives their sum, so counter becomes step +
            // 125.
            int sum = (common & combined) + (combined | common);
            counter = sum % 128;
            Failure result = this.failure2;
            // Adds 33 to counter.
            int next = counter + 35 - 1 - 1;
            step = next % 128;
            if (next % 2 == 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) (nameSeed - 1);
                    ((Integer) objectClass.getMethod(invoke(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return result;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public BusEvent(CardScreen var1, Object... var2) {
        // A single item is wrapped in a one-element array, so getItems returns an array in every
        // constructor form.
        this.items = new CardScreen[]{var1};
        this.args = var2;
    }

    public BusEvent(CardScreen var1, Failure var2, Object... var3) {
        this.items = new CardScreen[]{var1};
        this.failure2 = var2;
        this.args = var3;
    }

    public BusEvent(CardScreen var1, Failure var2, Map<String, String> var3) {
        this.items = new CardScreen[]{var1};
        this.failure2 = var2;
        this.parameters = var3;
        // parameters is set before logging, so the logged event includes the given map.
        Analytics.create(LogCategory.EVENT, LogLevel.INFO).withFailure(this.failure2).withParameters(this.parameters).withItems(this.items).log();
    }

    public BusEvent(CardScreen var1) {
        this.items = new CardScreen[]{var1};
    }

    public BusEvent(CardScreen var1, Failure var2) {
        this.items = new CardScreen[]{var1};
        this.failure2 = var2;
        // Logs only the single item, through withItem, with the parameters inherited from
        // RequestContext.
        Analytics.create(LogCategory.EVENT, LogLevel.INFO).withFailure(this.failure2).withParameters(this.parameters).withItem(var1).log();
    }

    public BusEvent(CardScreen[] var1, Object... var2) {
        // The array is kept by reference, so getItems returns the same array the caller passed.
        this.items = var1;
        this.args = var2;
    }

    public BusEvent(CardScreen[] var1, Failure var2, Object... var3) {
        this.items = var1;
        this.failure2 = var2;
        this.args = var3;
        Analytics.create(LogCategory.EVENT, LogLevel.INFO).withFailure(this.failure2).withParameters(this.parameters).withItems(this.items).log();
    }

    public BusEvent(CardScreen[] var1, Failure var2, Map<String, String> var3, Object... var4) {
        this.items = var1;
        this.failure2 = var2;
        this.args = var4;
        this.parameters = var3;
        Analytics.create(LogCategory.EVENT, LogLevel.INFO).withFailure(this.failure2).withParameters(this.parameters).withItems(this.items).log();
    }

    public BusEvent(CardScreen[] var1) {
        this.items = var1;
    }

    public BusEvent(CardScreen[] var1, Failure var2) {
        this.items = var1;
        this.failure2 = var2;
        Analytics.create(LogCategory.EVENT, LogLevel.INFO).withFailure(this.failure2).withParameters(this.parameters).withItems(this.items).log();
    }

    public BusEvent(CardScreen[] var1, Failure var2, Map<String, String> var3) {
        this.items = var1;
        this.failure2 = var2;
        this.parameters = var3;
        Analytics.create(LogCategory.EVENT, LogLevel.INFO).withFailure(this.failure2).withParameters(this.parameters).withItems(this.items).log();
    }

    /**
     * Returns true only when failure2 is null; the arithmetic only updates the shared counters.
     */
    public boolean isSuccess() {
        try {
            int next = step + 50 - 0 - 1;
            counter = next % 128;
            boolean noFailure;
            if (next % 2 == 0) {
                noFailure = this.failure2 == null;
            } else {
                Failure current = this.failure2;
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) (nameSeed - 1);
                    ((Integer) objectClass.getMethod(invoke(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    noFailure = current == null;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            boolean result;
            if (noFailure) {
                int shifted = step + 34;
                // shifted & ~0 is shifted and shifted | -1 is -1, so this is step + 33.
                int adjusted = (shifted & ~0) + (shifted | 0xffffffff);
                counter = adjusted % 128;
                result = true;
            } else {
                int current = step;
                int common = current & 9;
                int rest = (current | 9) & ~common;
                int carry = -(-(common << 1));
                // rest is step ^ 9 and carry is the doubled and-bits, so the sum is step + 9.
                int sum = (rest & carry) + (rest | carry);
                counter = sum % 128;
                result = false;
            }
            int current = step;
            // This reduces to step + 49.
            int later = ((current | 0x32) << 1) - (current ^ 0x32) - 1;
            counter = later % 128;
            if (later % 2 != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) (nameSeed - 1);
                    ((Integer) objectClass.getMethod(invoke(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return result;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Writes length bytes, where the first is value and each next one is the previous value plus
     * data[position] plus 3, truncated to a byte. With all arguments 0, length is 8 and position
     * starts at 4, so seven deltas are read, indices 4 to 10, which is exactly the end of
     * STRING_DATA.
     */
    private static String invoke(short start, byte size, short offset) {
        int value = 104 - start * 3;
        int position = 4 - offset * 2;
        byte[] data = STRING_DATA;
        int length = 8 - size * 4;
        byte[] output = new byte[length];
        int index;
        if (data == null) {
            position++;
            value = value + length + 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int nextIndex = index + 1;
            output[index] = (byte) value;
            if (nextIndex == length) {
                // This String constructor uses 0 as the high byte, so each char is the unsigned
                // value of its byte.
                return new String(output, 0);
            }
            byte delta = data[position];
            position++;
            value = value + delta + 3;
            index = nextIndex;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable pass out of a method that declares none.
        throw (T) thrown;
    }
}
