package app.payment;

/**
 * The command-APDU reader that the flows reach through ServiceLocator.initStatics() and
 * ServiceLocator.getDataExtractor(): the fields of ApduFields under the names that those callers use.
 * It keeps no state, so reset() has nothing to clear.
 */
public final class ApduReader {

    /** The class byte. */
    public byte getHeader(byte[] apdu) {
        return ApduFields.readHeader(apdu);
    }

    /** The instruction byte (-92 is SELECT). */
    public byte process(byte[] apdu) {
        return ApduFields.readType(apdu);
    }

    public byte lookupCode(byte[] apdu) {
        return process(apdu);
    }

    public byte resolveCode(byte[] apdu) {
        return process(apdu);
    }

    /** The first parameter byte. */
    public byte validate(byte[] apdu) {
        return ApduFields.readCheck(apdu);
    }

    /** The second parameter byte. */
    public byte getFlag(byte[] apdu) {
        return ApduFields.readFlags(apdu);
    }

    /** The command data. */
    public byte[] getData(byte[] apdu) {
        return ApduFields.readData(apdu);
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
