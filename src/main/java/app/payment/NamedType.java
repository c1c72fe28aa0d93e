/*
 * Extends CvmTask with an id that the constructor stores through setName. equals accepts the same
 * instance or any NamedType whose canEqual accepts this object; no fields are compared. hashCode
 * returns 1 on both of its paths. On one path it first calls, through reflection, a no-argument
 * method of Object whose name decodeString builds, and rethrows any failure unchecked through
 * sneakyThrow.
 */
package app.payment;

public class NamedType extends CvmTask {
    private static byte[] keyBytes = {};

    @Override
    public boolean equals(Object obj) {
stateC = (stateB+37) % 128;
if (obj == this) {
stateC = (stateB+33) % 128;
stateB = (stateC+107) % 128;
return true;
        }
        if (obj instanceof NamedType) {
// Asking the other object's canEqual keeps equals symmetric when a subclass overrides canEqual to
// narrow equality.
if (!((NamedType) obj).canEqual(this)) {
stateB = (stateC+49) % 128;
return false;
            }
int next = stateC + 73;
stateB = next % 128;
if (next % 2 != 0) {
throw new NullPointerException();
}
return true;
        }
stateB = (stateC+51) % 128;
int next = stateC + 73;
stateB = next % 128;
if (next % 2 != 0) {
throw new ArithmeticException("/ by zero");
}
return false;
    }

    @Override
    public int hashCode() {
stateC = (stateB+33) % 128;
int next = stateC + 15;
stateB = next % 128;
if (next % 2 == 0) {
return 1;
}
        try {
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            ((Integer) Object.class.getMethod(decodeString(zero, minusOne, (byte) (minusOne + 1)), (Class<?>[]) null)
                    .invoke(null, (Object[]) null)).intValue();
            return 1;
        } catch (Throwable e) {
            // Rethrow the reflective call's own failure unchanged
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    protected boolean canEqual(Object other) {
stateB = (stateC+97) % 128;
        boolean result = (other instanceof NamedType);
stateB = (stateC+97) % 128;
        return result;
    }

    public NamedType(String id) {
setName(id);
    }

    private static int stateA = 226;
    private static int stateB = 0;
    private static int stateC = 1;

    /**
     * Builds 8 - 4 * j bytes, so 8 for j = 0 and 4 for j = 1. Byte k is the running value vKey2,
     * which starts at 104 + 2 * i and grows by keyBytes[pos + 5 + k] + 3 after each byte.
     */
    private static String decodeString(int i, int pos, int j) {
        int i1 = 8 - j * 4;
        int vKey2 = 104 + 2 * i;
        byte[] dKey = keyBytes;
        int vKey = pos + 4;
        byte[] ret = new byte[i1];
        int current = 0;
        // With no key table, a start value derived from the length and pos is used instead.
        if (dKey == null) {
            vKey2 = (i1 - 1) + vKey + 3;
        }
for (;;) {
            ++vKey;
            ret[current] = (byte) vKey2;
            if (current == i1 - 1) {
                break;
            }
            current ++;
            vKey2 = vKey2 + dKey[vKey] + 3;
        }
        // This String constructor uses each byte as the low 8 bits of a char whose high byte is 0.
        return new String(ret, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
