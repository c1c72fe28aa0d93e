/*
 * Holds a key entry as a name, a value and a CvmType, where getKey and getParameters turn the
 * value and name text into bytes through ByteCodec. equals and hashCode walk the three fields in
 * order, name then value then type. Each non-null field goes through a method looked up by name on
 * Object at runtime, with that name built by decodeString from the output of decodeChars. Both
 * private decoders read the mutable static fields keyB, decodeShift, the two flags and alphabet,
 * so any change to those statics changes every lookup.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok skips accessors that are already declared, so the hand-written getters and setters below
 * are the ones in effect.
 */
@Getter
@Setter
public class KeyMaterial extends JsonModel implements Serializable {

  /**
   * A fixed serial id keeps existing serialized instances readable as long as this number stays
   * the same.
   */
  private static final long serialVersionUID = 5038513876421028483L;

  private String name;
  private String value;
  private CvmType type;

  // plain no-arg constructor (in place of Lombok @NoArgsConstructor, which the build drops)
  public KeyMaterial() {
  }

  /**
   * Leaves type null, which equals and hashCode treat as a value of its own.
   */
  public KeyMaterial(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public KeyMaterial(String name, String value, CvmType type) {
    this.name = name;
    this.value = value;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public CvmType getType() {
    return type;
  }

  public void setType(CvmType type) {
    this.type = type;
  }

  /** The key, kept as hex text in the value. */
  public byte[] getKey() {
    // Converts the text again on every call, so callers get the bytes of whatever value holds at
    // that moment.
    return ByteCodec.textToBytes(value);
  }

  /** The parameters (IV) of the key, kept as hex text in the name. */
  public byte[] getParameters() {
    // The name field doubles as the parameter text, so renaming an entry also changes its
    // parameter bytes.
    return ByteCodec.textToBytes(name);
  }

    /**
     * keyB is subtracted from each looked-up table char in decodeString.
     */
    private static int keyB = 105;
    private static int decodeShift = 124;
    private static boolean useForward = true;        // decode from the char input
    /**
     * decodeString tests reverseFlag before useForward. With both flags at their initial true, it
     * takes the byte branch and never reaches the char or int-code branches.
     */
    private static boolean reverseFlag = true;       // decode from the byte input
    private static char[] alphabet = new char[] {};

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave a method without
     * declaring it. The RuntimeException return type lets callers write "throw rethrow(...)" so
     * the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Maps encoded indices (read from the end) through the lookup table.
    private static String decodeString(String chars, String bytes, int[] codes, int offset) {
        // Picks its source from the flags, reads that source from its last element back to its
        // first, and maps each element to table[element ± offset] - keyB. For example, a byte 5
        // with offset 127 reads table[132] and subtracts 105.
        try {
            byte[] data = null;
            if (bytes != null) {
                // The charset used to turn bytes into raw values is itself a name built by
                // decodeChars.
                data = bytes.getBytes(decodeChars(2, new char[]{}, false, 10, 183).intern());
            }
            char[] input = chars != null ? chars.toCharArray() : null;

            char[] table = KeyMaterial.alphabet;
            int shift = KeyMaterial.keyB;
            if (KeyMaterial.reverseFlag) {
                int length = data.length;
                char[] out = new char[length];
                for (int index = 0; index < length; index++) {
                    // The byte branch adds offset, while the char and code branches subtract it.
                    out[index] = (char) (table[data[length - 1 - index] + offset] - shift);
                }
                return new String(out);
            }

            if (KeyMaterial.useForward) {
                int length = input.length;
                char[] out = new char[length];
                for (int index = 0; index < length; index++) {
                    out[index] = (char) (table[input[length - 1 - index] - offset] - shift);
                }
                return new String(out);
            }

            int length = codes.length;
            char[] out = new char[length];
            for (int index = 0; index < length; index++) {
                out[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
            }
            return new String(out);
        } catch (Throwable thrown) {
            // Every failure, including an out-of-range table index, leaves unchanged and
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    // Shifts each char, rotates the result left and optionally reverses it.
    private static String decodeChars(int rotation, char[] input, boolean reverse, int length, int base) {
        // Each output char is input[index] + base - decodeShift, so base 255 with decodeShift 124
        // gives a net shift of +131. input must hold at least length chars.
        char[] out = new char[length];
        for (int index = 0; index < length; index++) {
            out[index] = (char) (input[index] + base);
            out[index] -= KeyMaterial.decodeShift;
        }

        // Rotates left by rotation. With length 6 and rotation 2, "abcdef" becomes "cdefab".
        // rotation must not exceed length.
        if (rotation > 0) {
            char[] copy = new char[length];
            // The copy keeps the pre-rotation chars, because the two moves overwrite out in place.
            System.arraycopy(copy.length == 0 ? out : out, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, out, split, rotation);
            System.arraycopy(copy, rotation, out, 0, split);
        }

        // Reversal runs after rotation, so swapping the two steps would give a different string.
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = out[length - index - 1];
            }
            out = reversed;
        }

        return new String(out);
    }

    @Override
    public boolean equals(Object o) {
        try {
            if (o == this) {
                return true;
            }
            if (!(o instanceof KeyMaterial)) {
                return false;
            }
            KeyMaterial other = (KeyMaterial) o;
            // Asking other.canEqual(this) means a subclass that overrides canEqual to refuse plain
            // KeyMaterial instances keeps equality symmetric.
            if (!other.canEqual(this)) {
                return false;
            }

            String name = this.getName();
            String otherName = other.getName();
            if (name == null) {
                if (otherName != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    // the method name is resolved at runtime from an encoded string
                    same = (Boolean) Object.class
                            .getMethod(decodeString(null, decodeChars(6, new char[]{}, false, 6, 255).intern(), null, 127).intern(), Object.class)
                            .invoke(name, new Object[]{otherName});
                } catch (Throwable e) {
                    // Reflection wraps a failure in an InvocationTargetException, so the cause is
                    // rethrown to show the underlying exception. The wrapper itself is thrown only
                    // when there is no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            String value = this.getValue();
            String otherValue = other.getValue();
            if (value == null) {
                if (otherValue != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class
                            .getMethod(decodeString(null, decodeChars(6, new char[]{}, false, 6, 255).intern(), null, 127).intern(), Object.class)
                            .invoke(value, new Object[]{otherValue});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }

            // As with name and value, a null type matches only a null type.
            CvmType type = this.getType();
            CvmType otherType = other.getType();
            if (type == null) {
                if (otherType != null) {
                    return false;
                }
            } else {
                boolean same;
                try {
                    same = (Boolean) Object.class
                            .getMethod(decodeString(null, decodeChars(6, new char[]{}, false, 6, 255).intern(), null, 127).intern(), Object.class)
                            .invoke(type, new Object[]{otherType});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (!same) {
                    return false;
                }
            }
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof KeyMaterial;
    }

    @Override
    public int hashCode() {
        try {
            // Starts at 1, then does result * 59 plus each field's hash, with 43 standing in for
            // null. With all three fields null: 1*59+43 = 102, then 102*59+43 = 6061, then
            // 6061*59+43 = 357642.
            int result = 1;

            String name = this.getName();
            int nameHash;
            if (name == null) {
                nameHash = 43;
            } else {
                try {
                    // the method name is resolved at runtime from an encoded string
                    nameHash = (Integer) Object.class
                            .getMethod(decodeString(null, decodeChars(3, new char[]{}, false, 8, 258).intern(), null, 127).intern(), (Class<?>[]) null)
                            .invoke(name, (Object[]) null);
                } catch (Throwable e) {
                    // Unwraps the cause here with the same effect as in equals, only with the null
                    // test written the other way round.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        throw e;
                    }
                    throw cause;
                }
            }
            result = result * 59 + nameHash;

            String value = this.getValue();
            int valueHash;
            if (value == null) {
                valueHash = 43;
            } else {
                try {
                    valueHash = (Integer) Object.class
                            .getMethod(decodeString(null, decodeChars(3, new char[]{}, false, 8, 258).intern(), null, 127).intern(), (Class<?>[]) null)
                            .invoke(value, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        throw e;
                    }
                    throw cause;
                }
            }
            result = result * 59 + valueHash;

            CvmType type = this.getType();
            int typeHash;
            if (type != null) {
                try {
                    typeHash = (Integer) Object.class
                            .getMethod(decodeString(null, decodeChars(3, new char[]{}, false, 8, 258).intern(), null, 127).intern(), (Class<?>[]) null)
                            .invoke(type, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                typeHash = 43;
            }
            // The fixed field order matters, because reordering the steps changes every hash
            // value.
            result = result * 59 + typeHash;

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
