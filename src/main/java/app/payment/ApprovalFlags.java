/*
 * Holds three boolean approval flags (HCE, alternative CVM and secondary) behind plain setters and
 * getters. Every accessor also advances two class-wide counters, primaryCounter and primaryMirror,
 * before and after it touches its field. Each update adds a fixed amount to the other counter and
 * reduces the sum modulo 128. The stored and returned flag values come only from the arguments and
 * fields, but the counters are shared by every instance, so a call on any object changes them.
 */
package app.payment;

public class ApprovalFlags {
    protected boolean secondaryApproved;
    protected boolean hceApproved;
    private static final long serialVersionUID = 1613494175183352898L;
    protected boolean alternativeCvmApproved;
    private static int primaryMirror;
    private static int primaryCounter = 1;

    public ApprovalFlags() {
    }

    /**
     * The arguments map in order to hceApproved, alternativeCvmApproved and secondaryApproved,
     * which is not the order the fields are declared in.
     */
    public ApprovalFlags(boolean bl, boolean bl2, boolean bl3) {
        this.hceApproved = bl;
        this.alternativeCvmApproved = bl2;
        this.secondaryApproved = bl3;
    }

    public void setHceApproved(boolean hceApproved) {
        int value = ApprovalFlags.primaryCounter;
        int shared = value & 0x4d;
        // This bit expression equals value + 0x4d: the masked OR part adds without carries and
        // shared << 1 supplies the carries. From primaryCounter 1 it gives 78.
        int step = ((value | 0x4d) & ~shared) + (shared << 1);
        ApprovalFlags.primaryMirror = step % 128;
        int parity = step % 2;
        this.hceApproved = hceApproved;
        value = ApprovalFlags.primaryMirror;
        shared = value & 0x51;
        int rest = (value | 0x51) & ~shared;
        int carry = -(-(shared << 1));
        // This is the same carry-split addition, so primaryCounter becomes (primaryMirror + 0x51)
        // % 128; from 78 that is 159 % 128 = 31.
        step = (rest ^ carry) + ((rest & carry) << 1);
        ApprovalFlags.primaryCounter = step % 128;
        parity = step % 2;
    }

    public void setSecondaryApproved(boolean secondaryApproved) {
        int value = ApprovalFlags.primaryMirror;
        int sum = (value ^ 0x52) + ((value & 0x52) << 1);
        // Adding sum | 0xffffffff, which is -1, subtracts one, so step is primaryMirror + 0x51;
        // the second update below then replaces primaryCounter.
        int step = (sum & ~0) + (sum | 0xffffffff);
        ApprovalFlags.primaryCounter = step % 128;
        int parity = step % 2;
        this.secondaryApproved = secondaryApproved;
        value = ApprovalFlags.primaryMirror;
        int merged = value | 0x7d;
        int doubled = merged << 1;
        int negated = -(~(value & 0x7d) & merged);
        // Twice (a | b) minus (a ^ b) equals a + b, so this reduces to value + 0x7d.
        step = ((doubled | negated) << 1) - (negated ^ doubled);
        ApprovalFlags.primaryCounter = step % 128;
        parity = step % 2;
    }

    public void setAlternativeCvmApproved(boolean alternativeCvmApproved) {
        int value = ApprovalFlags.primaryCounter;
        int sum = ((value | 0x36) << 1) - (value ^ 0x36);
        // ~sum + 2*sum equals sum - 1, so primaryMirror becomes (primaryCounter + 0x35) % 128.
        int step = ~sum + ((sum & ~0) << 1);
        ApprovalFlags.primaryMirror = step % 128;
        int parity = step % 2;
        this.alternativeCvmApproved = alternativeCvmApproved;
        value = ApprovalFlags.primaryCounter + 13 - 1;
        // (value | -1) << 1 is -2 and subtracting ~value adds value + 1, giving value - 1, so
        // primaryMirror ends as primaryCounter + 11 modulo 128.
        step = ((value | 0xffffffff) << 1) - ~value;
        ApprovalFlags.primaryMirror = step % 128;
        parity = step % 2;
    }

    public boolean isHceApproved() {
        int value = ApprovalFlags.primaryCounter + 29 - 1;
        // This also subtracts one, so step is primaryCounter + 27 before the modulo.
        int step = (value & ~0) + (value | 0xffffffff);
        ApprovalFlags.primaryMirror = step % 128;
        int parity = step % 2;
        boolean approved = this.hceApproved;
        value = ApprovalFlags.primaryCounter;
        int flipped = value ^ 0x37;
        int carry = (value & 0x37) << 1;
        step = ((flipped | carry) << 1) - (carry ^ flipped);
        ApprovalFlags.primaryMirror = step % 128;
        parity = step % 2;
        return approved;
    }

    public boolean isAlternativeCvmApproved() {
        int value = ApprovalFlags.primaryCounter;
        int shared = value & 7;
        int merged = value ^ 7 | shared;
        // (value & 7) + (value | 7) equals value + 7, and the parity of that sum selects the
        // branch below.
        int step = (shared ^ merged) + ((merged & shared) << 1);
        ApprovalFlags.primaryMirror = step % 128;
        boolean approved;
        if (step % 2 != 0) {
            approved = this.alternativeCvmApproved;
            ((ApprovalFlags) null).baseHashCode();
        } else {
            approved = this.alternativeCvmApproved;
        }
        value = ApprovalFlags.primaryCounter;
        int flipped = value & ~0x27 | ~value & 0x27;
        int carry = -(-((value & 0x27) << 1));
        step = (flipped & carry) + (carry | flipped);
        ApprovalFlags.primaryMirror = step % 128;
        if (step % 2 != 0) {
            ((ApprovalFlags) null).baseHashCode();
            return approved;
        }
        return approved;
    }

    public boolean isSecondaryApproved() {
        int value = ApprovalFlags.primaryMirror;
        int shared = value & 0x47;
        int step = ((value ^ 0x47 | shared) << 1) - ((value | 0x47) & ~shared);
        ApprovalFlags.primaryCounter = step % 128;
        int parity = step % 2;
        boolean approved = this.secondaryApproved;
        value = ApprovalFlags.primaryCounter;
        shared = value & 0x23;
        // Subtracting ~x and then 1 is the same as adding x, so primaryMirror becomes
        // (primaryCounter + 0x23) % 128.
        step = ((value | 0x23) & ~shared) - ~(shared << 1) - 1;
        ApprovalFlags.primaryMirror = step % 128;
        parity = step % 2;
        return approved;
    }

    /**
     * Calls Object.hashCode through super, so any subclass override is bypassed.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
