/*
 * Card settings that always report a 30000 ms timeout, enabled and blocked as true, status
 * INITIALIZED and code 5, while each getter also rewrites the shared static counters cursor and
 * phase.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class InitializedCardInfo extends AbstractCardSettings {
    private static int cursor = 1;
    private static int phase;
    public static final int CODE = 5;

    @Override
    public long getTimeout() {
        int i = phase + 122;
        // Reduces to i - 1, since i & ~0 is i and i | 0xffffffff is -1; with phase 0 this gives
        // 121.
        int i1 = (i & ~0) + (i | 0xffffffff);
        cursor = i1 % 128;
        if ((i1 % 2 == 0 ? 41 : 26) != 26) {
            int i2 = 84 / 0;
        }
        return 30000L;
    }

    @Override
    public boolean isEnabled() {
        int i = phase + 73;
        cursor = i % 128;
        int i1 = i % 2;
        int i2 = cursor;
        int i3 = i2 ^ 0x37;
        int i4 = (i2 & 0x37) << 1;
        // Adding XOR to the shifted AND yields cursor + 0x37.
        int i5 = (i3 & i4) + (i4 | i3);
        phase = i5 % 128;
        int i6 = i5 % 2;
        return true;
    }

    @Override
    public CardStatus getStatus() {
        int i = cursor;
        int i1 = i & 9;
        int i2 = i | 9;
        // Reduces to cursor + 9, so cursor 1 gives phase 10.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        phase = i3 % 128;
        int i4 = i3 % 2 == 0 ? 0 : 1;
        CardStatus status = CardStatus.INITIALIZED;
        if (i4 != 0) {
            int length = ((Object[]) null).length;
        }
        return status;
    }

    @Override
    public int getCode() {
        int i = cursor;
        // Reduces to cursor + 0x73.
        int i1 = (i & 0x73) - ~-(-(i | 0x73)) - 1;
        phase = i1 % 128;
        int i2 = i1 % 2;
        int i3 = cursor + 13 - 1;
        int i4 = (i3 & ~0) + (i3 | 0xffffffff);
        phase = i4 % 128;
        if ((i4 % 2 != 0 ? 57 : 10) != 57) {
            return CODE;
        }
        int length = ((Object[]) null).length;
        return CODE;
    }

    @Override
    public boolean isBlocked() {
        int i = cursor;
        // Reduces to cursor + 0x21, so cursor 1 gives phase 34.
        int i1 = (i & 0x22) + (i | 0x22) + 0 - 1;
        phase = i1 % 128;
        return true;
    }
}
