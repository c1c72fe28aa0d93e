/*
 * Builds a six-byte CVM value from one code byte and five other bytes that start with fixed
 * defaults. The flag methods OR bit masks into the code byte, so repeated calls add bits and never
 * clear them. Only setCode and reset replace the code byte. Every mutator returns the same builder
 * so calls can be chained, and toBytes takes a snapshot of the current fields.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

/**
 * Helper class to build CVM
 */
public class CvmBuilder {

    // Number of bytes produced by toBytes()
    private static final int CVM_LENGTH = 6;

    private byte code = 0;

    private byte policy = 0;
    private byte slotA = 0;
    private byte slotB = 0;
    private byte status = 0;
    private byte slotD = 0;

    public CvmBuilder() {
        code = 0;
        // Policy starts at 0xa0, and no method here changes it, so every output carries 0xa0 in
        // its second byte.
        policy = (byte) 0xa0;
        slotA = 0;
        slotB = 0;
        status = 0;
        slotD = 0;
    }

    public static CvmBuilder create() {
        return new CvmBuilder();
    }

    public CvmBuilder setAllFlags() {
        this.code |= (byte) 0x70;
        return this;
    }

    /**
     * The masks overlap: setPinFlag (0x50) followed by toggleFlags (0x60) yields 0x70, the same as
     * setAllFlags.
     */
    public CvmBuilder setPinFlag() {
        this.code |= (byte) 0x50;
        return this;
    }

    public CvmBuilder toggleFlags() {
        this.code |= (byte) 0x60;
        return this;
    }

    /**
     * NONE and MOBILE_PIN both set bit 0x01, and any other type sets 0x02. A null cvmType throws
     * NullPointerException at the equals call.
     */
    public CvmBuilder applyCvmType(CvmType cvmType) {
        if (cvmType.equals(CvmType.NONE)) {
            this.setFlagLow();
        } else if (cvmType.equals(CvmType.MOBILE_PIN)) {
            this.setFlagLow();
        } else {
            this.setFlagSecond();
        }
        return this;
    }

    public CvmBuilder setFlagLow() {
        this.code = (byte) (this.code | 0x01);
        return this;
    }

    public CvmBuilder setFlagSecond() {
        this.code |= 0x02;
        return this;
    }

    public CvmBuilder setFlagMask13() {
        this.code |= 0x0d;
        return this;
    }

    public CvmBuilder setFlagMask14() {
        this.code |= 0x0e;
        return this;
    }

    public CvmBuilder setOptionB() {
        this.slotA = (byte) (this.slotA | 0x20);
        return this;
    }

    /**
     * Overwrites every bit that the flag methods set earlier.
     */
    public CvmBuilder setCode(byte code) {
        this.code = code;
        return this;
    }

    public CvmBuilder setStatus(byte status) {
        this.status = status;
        return this;
    }


    /**
     * Byte order is code, policy, slotA, slotB, status, slotD, and each call returns a new array.
     */
    public byte[] toBytes() {
        return new byte[]{code, policy, slotA, slotB, status, slotD};
    }

    /**
     * Clears only the code byte, so status, slotA and the other bytes keep their values.
     */
    public CvmBuilder reset() {
        this.code = 0;
        return this;
    }
}
