package app.payment;

import java.util.Arrays;

public class BerTag {
    protected int tagValue;
    protected byte tagClass;
    protected boolean constructed;

    public BerTag() {
        this.tagValue = 0;
        this.tagClass = 0;
        this.constructed = false;
    }

    public BerTag(int tagValue, byte tagClass, boolean constructed) {
        this.tagValue = tagValue;
        this.tagClass = tagClass;
        this.constructed = constructed;
    }

    public BerTag(BerTag tag) {
        tagValue = tag.tagValue;
        tagClass = tag.tagClass;
        constructed = tag.constructed;
    }

    public BerTag(byte[] buffer, int[] offset) {
        decode(buffer, offset);
    }

    public BerTag(byte[] buffer) {
        decode(buffer, new int[] { 0 });
    }

    /**
     * Reads the identifier byte at offset[0], taking the class from its top two bits and the
     * constructed flag from bit 0x20. The one-element array is a shared cursor, so callers keep
     * parsing from where this stops.
     */
    public void decode(byte[] buffer, int[] offset) {
        tagClass = (byte) ((buffer[offset[0]] & 0xc0) >>> 6);

        if ((buffer[offset[0]] & 0x20) == 0x20) {
            constructed = true;
        } else {
            constructed = false;
        }

        tagValue = (buffer[offset[0]] & 0xff);
        // A low-tag-number field of 0x1f means the tag continues in the following bytes
        if ((buffer[offset[0]] & 0x1f) == 0x1f) {
            // Each continuation byte shifts tagValue left by 8 and adds its low seven bits. The
            // loop stops after the first byte whose top bit is clear.
            do {
                offset[0]++;
                tagValue <<= 8;
                tagValue += (buffer[offset[0]] & 0x7f);
            } while (((buffer[offset[0]] & 0x80) == 0x80 ? 1 : 0) != 0);
        }

        // Leaves offset[0] one past the last tag byte.
        offset[0]++;
    }

    private static long xorKey = -6421821652995479289L;
    private static char[] encodedChars = { '\u0883' };

    // XOR-decodes len characters of the encoded table starting at off
    private static String decodeChars(int off, char mop, int len) {
        char[] x = new char[len];
        for (int i = 0; i < len; i++) {
            x[i] = (char) (encodedChars[i + off] ^ xorKey * i ^ mop);
        }
        return new String(x);
    }

    public byte[] encode() {
        int[] offset = { 0 };
        // The new buffer is zero-filled and exactly encodedLength() long, which encodeTo needs
        // because it ORs bits into the first byte.
        byte[] buffer = new byte[encodedLength()];
        encodeTo(buffer, offset);
        return buffer;
    }

    public void encodeTo(byte[] buffer, int[] offset) {
        // tagClass indexes a four-entry table, so only 0 to 3 are accepted; any other value throws
        // ArrayIndexOutOfBoundsException.
        buffer[offset[0]] |= new byte[] { 0x00, 0x40, (byte) 0x80, (byte) 0xc0 }[tagClass];
        if (constructed) {
            buffer[offset[0]] |= 0x20;
        }

        if ((tagValue < 0x1f ? 1 : 0) == 1) {
            buffer[offset[0]] |= (byte) tagValue;
        } else {
            buffer[offset[0]] |= 0x1f;
            // Writes the 7-bit groups most significant first, each marked with 0x80 to signal that
            // more follow. For example 0x100 has length 3 and gives 0x1f plus the class bits, then
            // 0x82, then 0x00.
            for (int i = encodedLength() - 2; i > 0; i--) {
                offset[0]++;
                buffer[offset[0]] = (byte) (0x80 | ((tagValue >> (7 * i)) & 0x7f));
            }
            offset[0]++;
            // The last group has its top bit clear, which ends the tag.
            buffer[offset[0]] = (byte) (tagValue & 0x7f);
        }

        offset[0]++;
    }

    public void setFields(int tagValue, byte tagClass, boolean constructed) {
        this.tagValue = tagValue;
        this.tagClass = tagClass;
        this.constructed = constructed;
    }

    public void setConstructed(boolean constructed) {
        this.constructed = constructed;
    }

    /**
     * Returns one identifier byte plus one byte per 7 bits of tag number. The limits 0x80, 0x4000
     * and 0x200000 are 2^7, 2^14 and 2^21. Values from 0x1f to 0x7f still need one extra byte.
     */
    public int encodedLength() {
        if (tagValue < 0x1f) {
            return 1;
        } else {
            if (tagValue < 0x80) {
                return 2;
            } else {
                if ((tagValue < 0x4000 ? 1 : 0) != 0) {
                    return 3;
                } else {
                    if ((tagValue < 0x200000 ? 1 : 0) != 0) {
                        return 4;
                    } else {
                        return 5;
                    }
                }
            }
        }
    }

    public int getTagValue() {
        return tagValue;
    }

    public boolean isConstructed() {
        return constructed;
    }

    @Override
    public int hashCode() {
        // Hashes the encoded bytes, so tags equal in value, class and constructed flag hash alike.
        return Arrays.hashCode(encode());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            // Requires the exact same runtime class, so a subclass instance never equals a plain
            // BerTag.
            if (getClass() != obj.getClass()) {
                return false;
            }
            if (tagValue == ((BerTag) obj).tagValue) {
                if (tagClass != ((BerTag) obj).tagClass || constructed != ((BerTag) obj).constructed) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Gives the uppercase hex tag number between two copies of the same one-character string
        // from decodeChars.
        return decodeChars(0, '\u08a4', 1).intern() + Integer.toHexString(tagValue).toUpperCase() + decodeChars(0, '\u08a4', 1).intern();
    }
}
