/*
 * Holds a named algorithm and raw key bytes behind the java.security.Key interface, and turns the
 * bytes to and from text through one shared Codec instance created in the static initializer.
 * Instances are filled either by plain setters or by the with* methods, which return the same
 * object so calls can be chained. Equality and hashing use the stored name and the byte contents
 * together. The static block must run first, because it fills the tables used by decodeString and
 * creates the codec that getEncodedString and withDecodedKey use.
 */
package app.payment;

import java.security.Key;
import java.util.Arrays;

public class EncodedKey
        implements Key
{
    /**
     * Only readable through getName; getAlgorithm does not return it.
     */
    private String algorithm;
    private byte[] keyBytes;
    /**
     * Static and created once in the static block, so every instance shares one codec.
     */
    private static final Codec encoder;

    public EncodedKey() { }

    @Override
    public String getAlgorithm()
    {
        // Returns a fixed literal, not the algorithm field, so a caller using the Key interface
        // never sees the stored name.
        return "";
    }

    @Override
    public byte[] getEncoded()
    {
        // Returns the stored array itself, not a copy, so changes a caller makes to it also change
        // this key.
        return this.keyBytes;
    }

    @Override
    public String getFormat()
    {
        return "";
    }

    public String getName()
    {
        return this.algorithm;
    }

    public void setAlgorithm(String algorithm)
    {
        this.algorithm = algorithm;
    }

    public byte[] getKeyBytes()
    {
        return this.keyBytes;
    }

    public void setKeyBytes(byte[] keyBytes)
    {
        this.keyBytes = keyBytes;
    }

    public String getEncodedString()
    {
        // Passes the raw bytes to the shared codec, which produces the text.
        return encoder.encodeBytes(this.keyBytes);
    }

    /**
     * Replaces the stored bytes with what the codec decodes from the given text, then returns this
     * same object so it can be chained.
     */
    public EncodedKey withDecodedKey(String encodedString) throws java.io.UnsupportedEncodingException
    {
        this.setKeyBytes(encoder.decodeHex(encodedString));
        return this;
    }

    public EncodedKey withKeyBytes(byte[] keyBytes)
    {
        this.setKeyBytes(keyBytes);
        return this;
    }

    public EncodedKey withAlgorithm(String algorithm)
    {
        this.setAlgorithm(algorithm);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EncodedKey)) return false;
        EncodedKey other = (EncodedKey) o;
        // The other side must also accept this object, so a subclass that narrows canEqual is
        // never reported equal to a plain EncodedKey.
        if (!other.canEqual((Object)this)) return false;
        Object this$algorithm = this.getName();
        Object other$algorithm = other.getName();
        if (this$algorithm == null ? other$algorithm != null : !((String) this$algorithm).equals(other$algorithm)) return false;
        // Compares the arrays element by element, so two keys with separate but identical byte
        // arrays are equal.
        if (!Arrays.equals(this.getKeyBytes(), other.getKeyBytes())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object $algorithm = this.getName();
        // Uses the same two fields as equals, so objects that are equal always get the same hash.
        result = result * 59 + ($algorithm == null ? 0 : ((Object)$algorithm).hashCode());
        result = result * 59 + Arrays.hashCode(this.getKeyBytes());
        return result;
    }

    @Override
    public String toString() {
        return decodeString(new int[0], 26).intern()
                + this.getName()
                + decodeString(new int[0], 11).intern()
                + Arrays.toString(this.getKeyBytes())
                + decodeString(new int[0], 1).intern();
    }

    /**
     * Subclasses can override this to refuse equality with the base class, which keeps equals
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof EncodedKey;
    }

    private static int guardCounter, guardState;
    private static int[] tables;

    /**
     * Decodes a string from pairs of packed ints, four characters per block.
     */
    private static String decodeString(int[] packed, int length) {
        int pos = guardCounter + 7; guardState = pos % 128;
        char[] out = new char[4];
        // Every two ints unpack into four chars, so the buffer needs twice as many chars as there
        // are ints.
        char[] chars = new char[packed.length << 1];
        // The cipher works on a clone, so the shared tables array itself is never passed to it.
        int[] key = tables.clone();
        for (int index = 0; ((index < packed.length ? 26 : 53) == 26) ; index += 2) {
            // The high 16 bits of each int give one char and the low 16 bits the next.
            out[0] = (char) (packed[index] >> 16);
            out[1] = (char) packed[index];
            out[2] = (char) (packed[index + 1] >> 16);
            out[3] = (char) packed[index + 1];
            CharBlockCipher.transform(out, key, false);
            // The loop index counts ints in steps of two, so doubling it gives the char position;
            // the block at index 2 is written to chars 4 to 7.
            int offset = index << 1;
            chars[offset] = out[0]; chars[offset + 1] = out[1]; chars[offset + 2] = out[2]; chars[offset + 3] = out[3];
        }

        // Only the first length chars are kept, which drops any padding left in the last block.
        String s = new String(chars, 0, length);
        int nextPos = guardState + 91; guardCounter = nextPos % 128;
        return s;
    }
    static {
        guardCounter = 1;
        // Must run before anything can call decodeString, which clones tables.
        initTables();
        encoder = new CodecImpl();
        int pos = guardCounter + 87; guardState = pos % 128;
        if ((pos % 2 != 0)) {
            try {
                ((EncodedKey) null).superHashCode();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }
    static void initTables() {
        tables = new int[] {};
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
