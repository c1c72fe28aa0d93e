/*
 * Models a payment card holding an issuer record and a holder record, compares and hashes cards by
 * those two fields, and converts them to and from JSON. equals and hashCode read the fields
 * through getIssuer and getHolder, then call the fields' own methods by reflection, using method
 * names produced by decodeString. An exception raised inside a reflective call is unwrapped to its
 * cause and rethrown unchecked through sneakyThrow. Most methods update the static counters
 * branchState and branchSeed, so every instance and thread shares them. toJson and fromJson use
 * the same two decoded keys, so output of one is readable by the other.
 */
package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCard extends Card implements Serializable {

    /**
     * Fixed serialization version; streams written with this value stay readable only while it is
     * unchanged.
     */
    private static final long serialVersionUID = -4721610071992253724L;
    private static final String nameKey = null;
    private static final String valueKey = null;
    /**
     * Offsets read by decodeName: each step adds the next entry plus 3 to the running byte value.
     */
    private static final byte[] nameTable = new byte[]{98, -22, -42, -38, -10, 15, -14, -40, 41, -14, -2};
    private static int tableSeed = 225;
    // Control-flow counters: branchSeed stays odd and branchState even, so the trap branches never run.
    private static int branchState = 0;
    private static int branchSeed = 1;
    /**
     * decodeString clones this array on every call, so whatever CharBlockCipher.process does to
     * the key it receives never reaches this shared copy.
     */
    private static int[] cipherKey = new int[]{-54376030, 1266524856, 998141321, 1530656170, 1445123554, -1871913871, 1343201218, 903092819, -928665094, 581395780, 103437526, 376688080, -1776435759, -852338199, 2058838420, -383572934, 1122050422, 1213680121};

    /**
     * May be null; equals treats two null issuers as equal, and hashCode substitutes a fixed value
     * for null.
     */
    private IssuerRecord issuer;
    private ItemRecord holder;

    public void setHolder(ItemRecord holder) {
        // Counter updates are reduced modulo 128, keeping them in 0..127; with branchSeed 1 this
        // gives (1 + 55) % 128 = 56.
        branchState = (branchSeed + 55) % 128;
        this.holder = holder;
        int check = branchSeed + 33;
        branchState = check % 128;
        if (check % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public void setIssuer(IssuerRecord issuer) {
        int check = branchState + 95;
        branchSeed = check % 128;
        this.issuer = issuer;
        if (check % 2 == 0) {
            int quotient = 55 / 0;
        }
    }

    /**
     * Checks in order: identity, type, canEqual symmetry, issuer, then holder, returning false at
     * the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        try {
            int next = branchSeed + 39;
            branchState = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            // Same reference returns true before any field is read.
            if (o == this) {
                branchSeed = (branchState + 17) % 128;
                branchState = (branchSeed + 67) % 128;
                return true;
            }
            if (!(o instanceof PaymentCard)) {
                branchSeed = (branchState + 11) % 128;
                int check = branchState + 83;
                branchSeed = check % 128;
                if (check % 2 != 0) {
                    return false;
                }
                int length = ((Object[]) null).length;
                return false;
            }
            PaymentCard other = (PaymentCard) o;
            // Asking other whether it accepts this keeps equality symmetric when a subclass
            // overrides canEqual to reject plain PaymentCard instances.
            if (!other.canEqual(this)) {
                branchState = (branchSeed + 93) % 128;
                int check = branchState + 21;
                branchSeed = check % 128;
                if (check % 2 == 0) {
                    int quotient = 42 / 0;
                }
                return false;
            }
            // Fields are read through the getters, so a subclass overriding them takes part in the
            // comparison.
            IssuerRecord thisIssuer = getIssuer();
            IssuerRecord otherIssuer = other.getIssuer();
            boolean issuerEqual;
            if (thisIssuer == null) {
                int check = branchSeed + 103;
                branchState = check % 128;
                if (check % 2 != 0) {
                    try {
                        ((Integer) Object.class.getMethod(decodeName((short) 0, 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Two null issuers count as equal; null against a non-null issuer is unequal.
                issuerEqual = otherIssuer == null;
                if (!issuerEqual) {
                    branchSeed = (branchState + 101) % 128;
                }
            } else {
                branchSeed = (branchState + 115) % 128;
                try {
                    // Invokes a one-argument Object method on thisIssuer, named by decodeString
                    // with length 6; an InvocationTargetException is unwrapped so the caller sees
                    // the issuer's own exception.
                    issuerEqual = (Boolean) Object.class.getMethod(decodeString(new int[]{1538623562, -547048353, 826085789, -942409152}, 6).intern(), Object.class).invoke(thisIssuer, otherIssuer);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            if (!issuerEqual) {
                int check = branchState + 17;
                branchSeed = check % 128;
                if (check % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return false;
            }
            // Holders are compared only after the issuers matched, so an issuer mismatch returns
            // before the holder's method is ever invoked.
            ItemRecord thisHolder = getHolder();
            ItemRecord otherHolder = other.getHolder();
            boolean holderEqual;
            if (thisHolder == null) {
                int check = branchState + 23;
                branchSeed = check % 128;
                if (check % 2 == 0) {
                    try {
                        ((Integer) Object.class.getMethod(decodeName((short) 0, 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Same null rule as for the issuer: null matches only null.
                holderEqual = otherHolder == null;
                if (!holderEqual) {
                    branchState = (branchSeed + 83) % 128;
                }
            } else {
                branchSeed = (branchState + 55) % 128;
                branchSeed = (branchState + 105) % 128;
                try {
                    // Same reflective call and unwrapping as for the issuer, applied to the
                    // holders.
                    holderEqual = (Boolean) Object.class.getMethod(decodeString(new int[]{1538623562, -547048353, 826085789, -942409152}, 6).intern(), Object.class).invoke(thisHolder, otherHolder);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            if (!holderEqual) {
                branchState = (branchSeed + 113) % 128;
                return false;
            }
            int check = branchState + 101;
            branchSeed = check % 128;
            if (check % 2 == 0) {
                int quotient = 5 / 0;
            }
            return true;
        } catch (Throwable t) {
            // Rethrows any Throwable, checked or not, without wrapping it, so equals keeps its
            // plain signature.
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns true for any PaymentCard, including subclasses; a subclass can narrow this to stay
     * symmetric with equals.
     */
    protected boolean canEqual(Object other) {
        try {
            int check = branchSeed + 59;
            branchState = check % 128;
            boolean result = other instanceof PaymentCard;
            if (check % 2 != 0) {
                try {
                    ((Integer) Object.class.getMethod(decodeName((short) 0, 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Computes (59 + issuerHash) * 59 + holderHash; with issuerHash 43 and a null holder (43) this
     * is 102 * 59 + 43 = 6061.
     */
    @Override
    public int hashCode() {
        try {
            branchState = (branchSeed + 103) % 128;
            IssuerRecord thisIssuer = getIssuer();
            int issuerHash;
            if (thisIssuer == null) {
                int check = branchSeed + 43;
                branchState = check % 128;
                // For a null issuer the fixed hash is 57 or 43, chosen by the parity of branchSeed
                // + 43.
                issuerHash = check % 2 != 0 ? 57 : 43;
            } else {
                branchState = (branchSeed + 69) % 128;
                branchSeed = (branchState + 61) % 128;
                try {
                    // Invokes a no-argument method returning Integer on thisIssuer, named by
                    // decodeString with length 8.
                    issuerHash = (Integer) Object.class.getMethod(decodeString(new int[]{-838061242, -76712336, -818343000, 84030253}, 8).intern(), (Class<?>[]) null).invoke(thisIssuer, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                branchState = (branchSeed + 29) % 128;
            }
            int result = 59 + issuerHash;
            ItemRecord thisHolder = getHolder();
            // int arithmetic wraps silently on overflow, which is acceptable for a hash value.
            result = result * 59;
            int holderHash = 43;
            if (thisHolder == null) {
                branchState = (branchSeed + 79) % 128;
                branchState = (branchSeed + 31) % 128;
            } else {
                branchState = (branchSeed + 73) % 128;
                int check = branchSeed + 31;
                branchState = check % 128;
                try {
                    // The decoded name length passed to decodeString is chosen by the parity of
                    // branchSeed + 31.
                    holderHash = check % 2 == 0
                            ? (Integer) Object.class.getMethod(decodeString(new int[]{-838061242, -76712336, -818343000, 84030253}, 8).intern(), (Class<?>[]) null).invoke(thisHolder, (Object[]) null)
                            : (Integer) Object.class.getMethod(decodeString(new int[]{-838061242, -76712336, -818343000, 84030253}, 121).intern(), (Class<?>[]) null).invoke(thisHolder, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int hash = result + holderHash;
            int check = branchState + 91;
            branchSeed = check % 128;
            if (check % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return hash;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the issuer field; any Throwable from the reflective call is rethrown unchecked.
     */
    public IssuerRecord getIssuer() {
        try {
            branchState = (branchSeed + 27) % 128;
            IssuerRecord result = this.issuer;
            int check = branchSeed + 45;
            branchState = check % 128;
            if (check % 2 == 0) {
                return result;
            }
            try {
                ((Integer) Object.class.getMethod(decodeName((short) 0, 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return result;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the holder field directly, without any reflective step.
     */
    public ItemRecord getHolder() {
        branchSeed = (branchState + 105) % 128;
        ItemRecord result = this.holder;
        int check = branchState + 25;
        branchSeed = check % 128;
        if (check % 2 != 0) {
            return result;
        }
        int length = ((Object[]) null).length;
        return result;
    }

    /**
     * Writes the holder and then the issuer under two decoded keys, each converted by toJsonObject
     * after a cast to JsonModel.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject()
                .put(decodeString(new int[]{-427096189, 1862507405, 1082708708, 413895482, 1028096579, -525266156}, 9).intern(), toJsonObject((JsonModel) holder))
                .put(decodeString(new int[]{-1317665766, -1440239048, -1980184298, 1632438079, 1945708671, -1938121411}, 12).intern(), toJsonObject((JsonModel) issuer));
        branchState = (branchSeed + 13) % 128;
        return object;
    }

    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        branchSeed = (branchState + 79) % 128;
        super.fromJson(jsonObject);
        this.holder = getObject(decodeString(new int[]{-427096189, 1862507405, 1082708708, 413895482, 1028096579, -525266156}, 9).intern(), false, ItemRecord.class);
        this.issuer = getObject(decodeString(new int[]{-1317665766, -1440239048, -1980184298, 1632438079, 1945708671, -1938121411}, 12).intern(), false, IssuerRecord.class);
        branchState = (branchSeed + 59) % 128;
        return this;
    }

    // Decrypts pairs of ints into four chars each and keeps the first `length` chars.
    private static String decodeString(int[] encoded, int length) {
        char[] block = new char[4];
        // Output holds two chars per int, so length may not exceed 2 * encoded.length; four ints
        // give 8 chars, and length 6 keeps the first six.
        char[] chars = new char[(encoded.length << 1)];
        int[] key = (int[]) cipherKey.clone();
        branchState = (branchSeed + 113) % 128;
        // Ints are read in pairs, so encoded must have an even length.
        for (int i = 0; i < encoded.length; i += 2) {
            branchSeed = (branchState + 115) % 128;
            // Each int supplies two chars: bits 16 to 31 first, then the low 16 bits.
            block[0] = (char) (encoded[i] >> 16);
            block[1] = (char) encoded[i];
            int next = i + 1;
            block[2] = (char) (encoded[next] >> 16);
            block[3] = (char) encoded[next];
            // The cloned key is reused for every pair within one call.
            CharBlockCipher.process(block, key, false);
            // Each pair yields four chars, so pair i lands at i * 2; the pair at i = 2 fills chars
            // 4 to 7.
            int offset = i << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
        }
        String str = new String(chars, 0, length);
        branchState = (branchSeed + 109) % 128;
        return str;
    }

    // Builds a name byte by byte from the running sum of the table entries.
    private static String decodeName(short base, int start, int extra) {
        byte[] table = nameTable;
        int value = 104 - base * 3;
        // Callers pass all zero arguments, giving an 8-byte result built from table indexes 4 to
        // 10.
        int size = extra * 3 + 8;
        int index = 4 - start * 2;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int pos;
        if (table == null) {
            value = value + last + 3;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == last) {
                // The hibyte-0 String constructor turns each byte into a char with a zero high
                // byte.
                return new String(bytes, 0);
            }
            pos++;
            value = value + table[index] + 3;
            index++;
        }
    }

    /**
     * T is inferred as an unchecked type at each call site, and the erased cast lets checked
     * exceptions pass untouched; the return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
