/*
 * A card presenter that starts with an empty card array and can also be given a parameter map. Two
 * DataModel objects are equal when they are the same object, or when the argument's canEqual
 * accepts this one, and every instance hashes to 1. Each equality method also advances the shared
 * static phase and seed values, reducing them modulo 128, before it returns.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import java.util.Map;

public class DataModel extends CardPresenterBase {
    
    /**
     * Starts with a zero-length card array, and the map constructor chains here so both paths
     * share that starting state.
     */
    public DataModel() {
        this.setCards(new CardScreen[0]);
    }
    
    public DataModel(Map<String, String> parameters) {
        // Runs the no-argument constructor first, so the empty card array is in place before the
        // parameters are stored.
        this();
        this.setParameters(parameters);
    }

    /** The tag of the model, under the name that the presenters keep it. */
    public String getTag() {
        // Returns the inherited name unchanged, so getTag and getName always give the same value.
        return getName();
    }
    
    @Override
    public boolean equals(Object o) {
        // The bit mixing comes down to phase = (seed + 0x77) mod 128. For example, seed 1 gives
        // 0x77 | 1 = 0x77, doubled to 238, minus 0x76 = 120.
        int current = seed;
        int mixed = current ^ 0x77;
        int next = ((current & 0x77 | mixed) << 1) - mixed;
        phase = next % 128;
        int parity = next % 2;
        // Reference identity goes straight to the true result without consulting canEqual.
        if ((o == this ? 41 : 91) != 91) {
            next = phase + 31;
            seed = next % 128;
            parity = next % 2;
            current = seed;
            next = (current & 0x35) + (current | 0x35);
            phase = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                return true;
            }
            int trap = 71 / 0;
            return true;
        }
        // For another DataModel, the result depends on the argument's canEqual accepting this
        // object, which keeps equality symmetric when a subclass overrides canEqual.
        if (o instanceof DataModel) {
            if (!((DataModel)o).canEqual(this)) {
                current = phase;
                next = (current ^ 0x6f) - ~((current & 0x6f) << 1) - 1;
                seed = next % 128;
                parity = next % 2;
                current = phase;
                next = (current & 0x3b) + (current | 0x3b);
                seed = next % 128;
                if ((next % 2 == 0 ? 84 : 57) != 84) {
                    return false;
                }
                int length = ((Object[]) null).length;
                return false;
            }
            current = phase;
            int low = current & 0x7d;
            int high = -(-(current | 0x7d));
            next = ((low | high) << 1) - (high ^ low);
            seed = next % 128;
            parity = next % 2;
            return true;
        }
        // Anything that is not a DataModel, null included, goes down to the false result.
        current = phase;
        next = (current ^ 0x65) + ((current & 0x65) << 1);
        seed = next % 128;
        parity = next % 2;
        current = phase;
        next = ((current | 0x7a) << 1) - (current ^ 0x7a) - 0 - 1;
        seed = next % 128;
        if ((next % 2 == 0 ? 52 : 70) != 52) {
            return false;
        }
        int length = ((Object[]) null).length;
        return false;
    }
    
    @Override
    public int hashCode() {
        int current = phase;
        int next = ((current | 0x5d) << 1) - ~-(~current & 0x5d | current & ~0x5d) - 1;
        seed = next % 128;
        // Every instance hashes to 1, which matches equals treating all mutually accepting
        // DataModel instances as equal; the counter update above does not reach the returned
        // value.
        return 1;
    }
    
    /**
     * Accepts any DataModel, subclasses included, and the counter updates around the instanceof
     * test never change the answer.
     */
    protected boolean canEqual(Object o) {
        int current = seed;
        int flipped = current & ~0x15 | ~current & 0x15;
        int carry = (current & 0x15) << 1;
        int next = ((flipped | carry) << 1) - (carry ^ flipped);
        phase = next % 128;
        int trapFlag = next % 2 != 0 ? 39 : 56;
        boolean result = o instanceof DataModel;
        if (trapFlag != 56) {
            int length = ((Object[]) null).length;
        }
        next = phase + 120 - 1;
        seed = next % 128;
        int parity = next % 2;
        return result;
    }
    
    /**
     * Shared across all instances and calls; each write replaces the field with a value reduced
     * mod 128.
     */
    private static int phase = 0;
    private static int seed = 1;
}
