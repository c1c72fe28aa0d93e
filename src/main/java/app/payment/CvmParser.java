/*
 * Reads the bytes at index 1 and index 2 of a CVM array and turns chosen bits into a CvmFlags. The
 * array must have at least three elements, or the constructor throws
 * ArrayIndexOutOfBoundsException.
 */
package app.payment;

/**
 * Helper class to parse CVM
 */
public class CvmParser {

    private byte b1 = 0;
    private byte b2 = 0;

    public CvmParser(byte[] bytes) {
        this.b1 = bytes[1];
        this.b2 = bytes[2];
    }

    public static CvmParser parse(byte[] cvm) {
        return new CvmParser(cvm);
    }

    /**
     * Bit 0x40 of byte 1 feeds the first flag, and byte 2 feeds the other four.
     */
    public CvmFlags toCvmFlags() {
        return new CvmFlags(
                hasBit40(),
                hasNoBit80(),
                hasNoBit40(),
                hasBit10(),
                hasBit08()
        );
    }

    public boolean hasBit40() {
        return ((byte) (this.b1 & 0x40) == (byte) 0x40);
    }
    public boolean hasNoBit80() {
        // Masking with ~0x7f keeps only the high bit, so this is true exactly when 0x80 is set in
        // b2; for example, 0x90 gives true.
        return ((byte) (this.b2 & ~0x7f) == (byte) 0x80);
    }
    public boolean hasNoBit40() {
        return ((byte) (this.b2 & 0x40) == (byte) 0x40);
    }
    public boolean hasBit10() {
        return ((byte) (this.b2 & 0x10) == (byte) 0x10);
    }
    public boolean hasBit08() {
        return ((byte) (this.b2 & 0x08) == (byte) 0x08);
    }

}
