/*
 * Holds one ResponseRecord read from a JSON object, under a key that is built at runtime rather
 * than stored as a literal. fromJson hands the work to initFrom, which lets the parent class parse
 * first and then reads the nested record. getModel and setModel give access to that record, and
 * flushModel calls validate on it. Every method advances two static counters modulo 128, and the
 * parity of a counter picks which branch runs. Failures in fromJson and flushModel leave through
 * rethrow as unchecked throws.
 */
package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPayload3 extends JsonModel implements Serializable {
    /**
     * Set by initFrom or setModel and stays null until one of them runs.
     */
    private ResponseRecord model;

    private static final long serialVersionUID = 4095462171023208213L;

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException
    {
        try {
            // Counters wrap at 128, so nextState 100 gives (100 + 91) % 128 = 63.
            int sum = nextState + 91;
            stateIndex6 = sum % 128;
            // Parsing is done by initFrom, which fills this instance and returns it.
            JsonPayload3 payload = initFrom(json);
            int check = nextState + 33;
            stateIndex6 = check % 128;
            if (check % 2 == 0) {
                return payload;
            }
            // Reflective call whose failure is rethrown as-is
            try {
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                ((Integer) Object.class.getMethod(unpackText(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                return payload;
            } catch (Throwable th) {
                // Reflection wraps the invoked method's exception in InvocationTargetException, so
                // the cause is thrown in place of the wrapper when one exists.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable th) {
            // Lets any Throwable, checked or not, leave a method that declares only JSONException.
            throw rethrow(th);
        }
    }

    public ResponseRecord getModel()
    {
        int sum = stateIndex6 + 107;
        nextState = sum % 128;
        ResponseRecord result;
        if (sum % 2 == 0) {
            result = model;
            try {
                int trap = 91 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            result = model;
        }
        return result;
    }

    public void setModel(ResponseRecord model)
    {
        int sum = stateIndex6 + 65;
        nextState = sum % 128;
        this.model = model;
        if (sum % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int next = nextState + 65;
        stateIndex6 = next % 128;
        if (next % 2 == 0) {
            try {
                int trap = 26 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public JsonPayload3 initFrom(JSONObject json) throws JSONException
    {
        int sum = stateIndex6 + 57;
        nextState = sum % 128;
        // The parent parses the shared fields before model is read from the same object.
        super.fromJson(json);

        // Four ints decode to eight chars and all eight are kept; intern returns the pooled
        // instance of that key.
        final String keyA = decodeKeyed(new int[]{1769874972, -1072891878, -1464602880, -1834898734}, 8).intern();
        model = getObject(keyA, true, ResponseRecord.class);
        int next = nextState + 65;
        stateIndex6 = next % 128;
        if (next % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Returning this lets fromJson hand back the same object it filled.
        return this;
    }

    public void flushModel() throws JSONException
    {
        try {
            int sum = nextState + 73;
            stateIndex6 = sum % 128;
            if (sum % 2 != 0) {
                // If model is still null, this throws NullPointerException, which the outer catch
                // passes on through rethrow.
                model.validate();
                try {
                    byte zero = (byte) 0;
                    byte minusOne = (byte) (zero - 1);
                    ((Integer) Object.class.getMethod(unpackText(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } else {
                model.validate();
            }
            int next = stateIndex6 + 59;
            nextState = next % 128;
            if (next % 2 == 0) {
                try {
                    int trap = 98 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static String decodeKeyed(int[] pairs, int length)
    {
      char[] chunks = new char[4];
      // Each int gives two chars, so the output has room for pairs.length * 2 chars and length
      // keeps only the first of them.
      char[] codeOutput = new char[pairs.length * 2];
      // The transform gets a copy, so any change it makes to ks leaves keyTable as it was.
      int[] ks = keyTable.clone();
      // The loop takes two ints per step, so pairs needs an even length or pairs[i + 1] goes out
      // of bounds.
      for (int i = 0; i < pairs.length;) {
        nextState = (stateIndex6 + 69) % 128;
        // The high 16 bits become one char and the low 16 bits the next, so 0x00410042 splits into
        // 0x0041 and 0x0042.
        chunks[0] = (char)(pairs[i] >> 16);
        chunks[1] = (char)pairs[i];
        chunks[2] = (char)(pairs[(i + 1)] >> 16);
        chunks[3] = (char)pairs[(i + 1)];

        // The result is read back from chunks, so the transform must work on the array in place.
        CharBlockCipher.transform(chunks, ks, false);

        // Step i writes output slots 2i to 2i+3, so i = 2 fills slots 4 to 7.
        codeOutput[(i << 1)] = chunks[0];
        codeOutput[(i << 1)+1] = chunks[1];
        codeOutput[(i << 1)+2] = chunks[2];
        codeOutput[(i << 1)+3] = chunks[3];
        i += 2;
        nextState = (stateIndex6 + 109) % 128;
      }
      return new String(codeOutput, 0, length);
    }
    
    /**
     * Shared by all instances and changed by every method, including the static decoders.
     */
    private static int stateIndex6 = 0;
    private static int nextState = 1;
    private static int reservedValue = 94;
    private static int[] keyTable = new int[]{336701396,1398455019,2114389345,-266486111,-1280118276,2038313122,-1668077700,-89568303,297965838,1112676498,-632550591,62312693,-615913105,-1389345625,-346643338,-2086443132,301048744,-98113822};
    
    // Builds a string byte by byte from running sums over keyBytes
    private static String unpackText(short startOffset, int stateIdx, int magicValue) {
        // Length is 8 - 3 * magicValue, and the first byte is 104 - 3 * startOffset, cut to a
        // byte.
        int actualLength = 8 - magicValue * 3;
        int decodedChars = 104 - startOffset * 3;
        int currentIndex = stateIdx + 4;
        byte[] encVals = keyBytes;
        byte[] result = new byte[actualLength];
        int currentOffset;
        
        if (encVals == null) {
            decodedChars = currentIndex + decodedChars + 3;
            currentOffset = 0;
        } else {
            currentOffset = 0;
        }
        
        while (true) {
            int nextOffset = currentOffset + 1;
            // The index is advanced before each read, so the first byte read is keyBytes[stateIdx
            // + 5] and each later byte is the previous value plus that entry plus 3.
            result[currentOffset] = (byte) decodedChars;
            currentIndex++;
            if (nextOffset == actualLength) {
                // With a high byte of 0, this constructor turns each byte into a char in the range
                // 0 to 255.
                return new String(result, 0);
            }
            decodedChars = decodedChars + encVals[currentIndex] + 3;
            currentOffset = nextOffset;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the compiler accepts the throw without a throws clause;
        // callers write throw rethrow(th) so their method still counts as ending there.
        throw (T) thrown;
    }
    
    private static final byte[] keyBytes = new byte[]{57, -3, 66, 64, -10, 15, -14, -40, 41, -14, -2};
    private static final String emptyText = null;    
}
