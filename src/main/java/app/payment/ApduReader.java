package app.payment;

/**
 * The command-APDU reader that the flows reach through ServiceLocator.initStatics() and
 * ServiceLocator.getDataExtractor(): the fields of Codec2 under the names that those callers use.
 * It keeps no state, so reset() has nothing to clear.
 */
public final class ApduReader {

    /** The class byte. */
    public byte getHeader(byte[] apdu) {
        return Codec2.readHeader(apdu);
    }

    /** The instruction byte (-92 is SELECT). */
    public byte process(byte[] apdu) {
        return Codec2.readType(apdu);
    }

    public byte lookupCode(byte[] apdu) {
        return process(apdu);
    }

    public byte resolveCode(byte[] apdu) {
        return process(apdu);
    }

    /** The first parameter byte. */
    public byte validate(byte[] apdu) {
        return Codec2.readCheck(apdu);
    }

    /** The second parameter byte. */
    public byte getFlag(byte[] apdu) {
        return Codec2.readFlags(apdu);
    }

    /** The command data. */
    public byte[] getData(byte[] apdu) {
        return Codec2.readData(apdu);
    }

    public byte[] decode(byte[] apdu) {
        return getData(apdu);
    }

    public byte[] decrypt(byte[] apdu) {
        return getData(apdu);
    }

    public byte[] computeDigest(byte[] apdu) {
        return getData(apdu);
    }

    public byte[] extract(byte[] apdu) {
        return getData(apdu);
    }

    public void reset() {
    }
}
