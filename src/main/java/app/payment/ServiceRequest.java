/*
 * Holds a component identifier, its identifier value, a value, a handler registry and optional
 * attributes, and serialises them into the JSONObject built by JsonBase. Three of the JSON keys
 * are stored as encoded int arrays and rebuilt on every toJson call. decodeBlocks unpacks the ints
 * into chars and mixes them with blockKey, then decodeChars XORs those chars with a seed and
 * charKey. The static initializer sets blockKey and charKey, so it must complete before either
 * decoder runs. Static counters shared by all instances are advanced by fixed steps modulo 128 in
 * each method.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.util.Map;

import vm.ArrayMixer;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRequest extends JsonBase {
    /**
     * The four counters are static and shared by all instances. They are advanced by fixed steps
     * modulo 128 inside toJson and both decoders.
     */
    private static int flowIndex;
    private static int[] blockKey;
    private static int stepIndex;
    private static int stepState;
    /**
     * XORed into every character in decodeChars after the seed product; only its low 16 bits
     * survive the cast to char.
     */
    private static long charKey;
    private static int flowState;
    private ComponentIdentifier componentIdentifier;
    private String identifierValue;
    private String value;
    private HandlerRegistry registry;
    /**
     * Stays null when the three- or four-argument constructor is used.
     */
    private Map<String, String> attributes;

    static {
        flowState = 1;
        // Must run before any decodeBlocks call, because that method clones blockKey.
        initKey();
        stepIndex = 0;
        stepState = 1;
        charKey = -5868368744452295487L;
        // flowIndex is 0 at class load, so next is 59. Since 59 is odd, the following condition is
        // false and the block is skipped.
        int next = flowIndex + 59;
        flowState = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            try {
                int quotient = 72 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public ServiceRequest(ComponentIdentifier componentIdentifier, String identifierValue, String value) {
        this.componentIdentifier = componentIdentifier;
        this.identifierValue = identifierValue;
        this.value = value;
        // Defaults to HandlerRegistry.DEFAULT unless the four- or five-argument constructor
        // replaces it.
        this.registry = HandlerRegistry.DEFAULT;
    }

    public ServiceRequest(ComponentIdentifier componentIdentifier, String identifierValue, String value, HandlerRegistry handlerRegistry) {
        this(componentIdentifier, identifierValue, value);
        this.registry = handlerRegistry;
    }

    public ServiceRequest(ComponentIdentifier componentIdentifier, String identifierValue, String value, HandlerRegistry handlerRegistry, Map<String, String> map) {
        this(componentIdentifier, identifierValue, value, handlerRegistry);
        this.attributes = map;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Advances flowState by 9, then sets flowIndex to that value plus 89.
        int next = flowIndex + 9;
        flowState = next % 128;
        int parity = next % 2;
        int step = flowState + 89;
        flowIndex = step % 128;
        int stepParity = step % 2;
        int state = stepState;
        int common = state & 0x25;
        // Reduces to stepState + 0x25; from 1 that is 38.
        int sum = common + (state ^ 0x25 | common);
        stepIndex = sum % 128;
        int sumParity = sum % 2;
        // Builds on the parent's JSON, with the component identifier's value as the key for
        // identifierValue. Three decoded keys carry the registry code, the value and the
        // attributes, and putOpt leaves attributes out when it is null. Each key passes through
        // decodeBlocks and then decodeChars, and both results are interned.
        JSONObject object = super.toJson().put(this.componentIdentifier.getValue(), this.identifierValue)
                .put(decodeChars(decodeBlocks(32,
                new int[]{172941348, -1154336443, 364611683, 1205396910, -1720097598, 1999534651, -1123928467,
                924471732, 117416333, 1336570568, 156624730, -1354952071, -1145350561, -1133054553, 441508817,
                -1785138211}).intern()).intern(), this.registry.getCode())
                .put(decodeChars(decodeBlocks(9, new int[]{1954334049, 1415523010, -1114103926, 189940204, 1253193248, -1654143491})
                .intern()).intern(), this.value)
                .putOpt(decodeChars(decodeBlocks(21,
                new int[]{-203096675, 1432642996, -1953741416, 1885679794, 1738507102, 1150225330, 372480731,
                1012707534, -1296803768, 2099605972, 174681525, -1763339632}).intern()).intern(), this.attributes);
        int after = stepState;
        int low = after & 0x1f;
        int high = after ^ 0x1f | low;
        // low is the bits shared with 0x1f and high is stepState | 0x1f, so the total is stepState
        // + 31. From 1 that is 32.
        int total = ((low | high) << 1) - (high ^ low);
        stepIndex = total % 128;
        int totalParity = total % 2;
        return object;
    }

    // Undoes the per-character XOR obfuscation; the first character is the seed.
    private static String decodeChars(String str) {
        Object source = str;
        int fallback = 0;
        int convert;
        // A null input ends in NullPointerException on either branch: from toCharArray when
        // convert is 1, or from reading chars[0] when it is 0.
        if (str != null) {
            int next = flowState + 19;
            flowIndex = next % 128;
            int parity = next % 2;
            convert = 1;
        } else {
            int next = flowIndex + 95;
            flowState = next % 128;
            if (next % 2 != 0) {
                convert = 0;
            } else {
                convert = 1;
            }
        }
        if (convert == 1) {
            int next = stepIndex + 107;
            stepState = next % 128;
            int parity = next % 2;
            source = str.toCharArray();
            int step = flowState + 59;
            flowIndex = step % 128;
            int stepParity = step % 2;
        }
        char[] chars;
        char seed;
        char[] result;
        int index;
        try {
            chars = (char[]) source;
            // The first char is a seed and is not output, so the result is one char shorter. An
            // empty string fails here with ArrayIndexOutOfBoundsException.
            seed = chars[0];
            result = new char[chars.length - 1];
            index = 1;
        } catch (Exception e) {
            throw e;
        }
        while ((index < chars.length ? 1 : 0) != 0) {
            // By Java precedence this is chars[index] ^ (index * seed) ^ charKey, computed as a
            // long; the casts keep its low 16 bits.
            result[index - 1] = (char) (int) (chars[index] ^ index * seed ^ charKey);
            index++;
            int next = stepIndex + 23;
            stepState = next % 128;
            int parity = next % 2;
        }
        String decoded = new String(result);
        int next = flowIndex + 117;
        flowState = next % 128;
        if ((next % 2 == 0 ? 1 : fallback) != 0) {
            try {
                int length = ((Object[]) null).length;
                return decoded;
            } catch (Throwable e) {
                throw e;
            }
        }
        return decoded;
    }

    // Each pair of ints holds four chars that are unscrambled together with the block key.
    private static String decodeBlocks(int length, int[] blocks) {
        try {
            // When next is odd, the block holds four chars and the result holds two chars per int.
            // blocks must contain an even number of ints, because each pass also reads
            // blocks[index + 1].
            int next = flowIndex + 45;
            flowState = next % 128;
            char[] block;
            char[] result;
            int[] key;
            if (next % 2 != 0) {
                block = new char[4];
                result = new char[blocks.length << 1];
                // ArrayMixer.mix works on this copy, so blockKey keeps the values initKey gave it.
                key = blockKey.clone();
            } else {
                block = new char[3];
                result = new char[blocks.length * 0];
                key = blockKey.clone();
            }
            int index = 0;
            while (index < blocks.length) {
                // Each int is split into its high and low 16 bits, high first.
                block[0] = (char) (blocks[index] >> 16);
                block[1] = (char) blocks[index];
                int pair = index + 1;
                block[2] = (char) (blocks[pair] >> 16);
                block[3] = (char) blocks[pair];
                // The four chars are mixed in place, then copied to result starting at index * 2,
                // since two ints yield four chars.
                ArrayMixer.mix(block, key, false);
                int offset = index << 1;
                result[offset] = block[0];
                result[offset + 1] = block[1];
                result[offset + 2] = block[2];
                result[offset + 3] = block[3];
                index += 2;
                int step = flowIndex + 27;
                flowState = step % 128;
                int parity = step % 2;
            }
            // Trims the output to length. The 16 ints of the first key give 32 chars and all are
            // kept, while the 6 ints of the second give 12 chars and only the first 9 are kept.
            return new String(result, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void initKey() {
        // Called from the static initializer; decodeBlocks clones this array on every call.
        blockKey = new int[]{792663399, -813634586, -1304482469, 916009474, -2003214440, -969867079, -1744263708, -243939000,
                -1229500189, -1815852040, -1887369538, 66577146, -305869006, -214651965, 303926892, -1961852625,
                -309224770, 1466837312};
    }

    /**
     * Same as the helper in PaymentHandler: throws its argument as unchecked and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
