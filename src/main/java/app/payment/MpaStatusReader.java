package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

@Service
public class MpaStatusReader {
    private static int opaqueState = 1;
    private static int opaqueCounter;

    @FlowMarker(priority=-0x80000000)
    public MpaStatus getMpaStatus(MpaStatusRecord2 record) {
        MpaStatus status;
        int i = opaqueCounter;
        int i1 = i & 0xf;
        int i2 = i ^ 0xf | i1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        opaqueState = i3 % 128;
        if (i3 % 2 != 0) {
            status = ServiceLocator.getMpaRegistry().getEntry(WalletContext.getInstance().getWalletId()).getMpaStatus();
        } else {
            status = ServiceLocator.getMpaRegistry().getEntry(WalletContext.getInstance().getWalletId()).getMpaStatus();
            // on this branch a null array is dereferenced
            int length = ((Object[]) null).length;
        }
        return status;
    }
}
