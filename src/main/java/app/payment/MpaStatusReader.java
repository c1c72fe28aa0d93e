/*
 * Reads the device's MPA status. getMpaStatus ignores its query argument and asks the shared
 * BaseRegistry instance for the status keyed by the default EventBus's id.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

@Service2
public class MpaStatusReader {
    private static int opaqueState = 1;
    private static int opaqueCounter;

    @LookupAnnotation(ids = -0x80000000)
    public MpaStatus getMpaStatus(MpaStatusQuery record) {
        MpaStatus status;
        int i = opaqueCounter;
        int i1 = i & 0xf;
        int i2 = i ^ 0xf | i1;
        // The bit steps compute opaqueCounter + 15. For the initial 0, i1 is 0, i2 is 15 and i3 is
        // 30 - 15 = 15, which is odd and selects the first branch.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        opaqueState = i3 % 128;
        if (i3 % 2 != 0) {
            status = BaseRegistry.getInstance().getMpaStatus(EventBus.getDefault().getId());
        } else {
            status = BaseRegistry.getInstance().getMpaStatus(EventBus.getDefault().getId());
            // on this branch a null array is dereferenced
            int length = ((Object[]) null).length;
        }
        return status;
    }
}
