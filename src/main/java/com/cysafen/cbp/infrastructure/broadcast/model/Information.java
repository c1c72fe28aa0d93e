package com.cysafen.cbp.infrastructure.broadcast.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Information about a pending payment that the server sends back, parcelled by its constant name.
 */
public enum Information implements Parcelable {
    WRONG_PIN;

    public static final Parcelable.Creator<Information> CREATOR = new InformationCreator();

    /** Information of the given name; null for a null or unknown name. */
    public static Information fromValue(String value) {
        for (Information information : values()) {
            if (information.name().equals(value)) {
                return information;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the constant name, which InformationCreator reads back with valueOf. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    /**
     * Parcel creator for Information. Each call also advances the shared static counters, which decide
     * whether a throwing branch fires.
     */
    static final class InformationCreator implements Parcelable.Creator {
        // Opaque counters; some parities lead into branches that deliberately throw.
        private static int controlFlowState;
        private static int controlFlowCounter = 1;

        @Override
        public Object createFromParcel(Parcel parcel) {
            int state = controlFlowState;
            // Reduces to controlFlowState + 15. The parity result is never read here.
            int mixed = (state & ~15 | ~state & 15) - ~-(-((state & 15) << 1)) - 1;
            controlFlowCounter = mixed % 128;
            int parity = mixed % 2;
            Information information = this.createInformation(parcel);
            int nextState = controlFlowState;
            int masked = nextState & 105;
            int nextMixed = masked + (nextState ^ 105 | masked);
            controlFlowCounter = nextMixed % 128;
            int nextParity = nextMixed % 2;
            return information;
        }

        @Override
        public Object[] newArray(int size) {
            int state = controlFlowState;
            int common = state & 93;
            int differing = (state | 93) & ~common;
            int carry = common << 1;
            int mixed = ((differing | carry) << 1) - (differing ^ carry);
            controlFlowCounter = mixed % 128;
            int parity = mixed % 2;
            Information[] informations = this.createInformationArray(size);
            int counter = controlFlowCounter;
            // Because the counter was just set above, this sum is counter + 89, and an odd sum takes the
            // throwing path below. From state 0 the counter becomes 93 and the sum is 182, which is
            // even, so the array is returned.
            int toggled = counter & ~89 | ~counter & 89;
            int doubled = (counter & 89) << 1;
            int nextMixed = (toggled & doubled) + (doubled | toggled);
            controlFlowState = nextMixed % 128;
            if ((nextMixed % 2 != 0 ? 1 : 0) != 1) {
                return informations;
            }

            try {
                // Reads the length of a null array, so a NullPointerException is thrown and rethrown
                // unchanged.
                int length = ((Object[]) null).length;
                return informations;
            } catch (Throwable e) {
                throw e;
            }
        }

        public Information createInformation(Parcel parcel) {
            int state = controlFlowState;
            int masked = state & 121;
            // Equals state + 121. An even sum throws only after the string has already been read from
            // the parcel.
            int mixed = masked + (state ^ 121 | masked);
            controlFlowCounter = mixed % 128;
            int branch = mixed % 2 == 0 ? 0 : 1;
            Information information = Information.valueOf(parcel.readString());
            if (branch != 1) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }

            int shifted = controlFlowState + 86;
            // Simplifies to controlFlowState + 85. An even result divides by zero and throws
            // ArithmeticException. State 0 gives 85, which is odd, so the value is returned.
            int nextMixed = ((shifted | -1) << 1) - ~shifted;
            controlFlowCounter = nextMixed % 128;
            if ((nextMixed % 2 == 0 ? 20 : 57) != 57) {
                try {
                    int quotient = 82 / 0;
                    return information;
                } catch (Throwable e) {
                    throw e;
                }
            }

            return information;
        }

        public Information[] createInformationArray(int size) {
            int shifted = controlFlowCounter + 108;
            int mixed = (shifted & ~0) + (shifted | -1);
            controlFlowState = mixed % 128;
            int parity = mixed % 2;
            Information[] informations = new Information[size];
            // An odd value throws. With the initial counter 1 this is 88, so allocation returns
            // normally.
            int next = controlFlowCounter + 88 - 1;
            controlFlowState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int quotient = 60 / 0;
                    return informations;
                } catch (Throwable e) {
                    throw e;
                }
            }

            return informations;
        }
    }
}
