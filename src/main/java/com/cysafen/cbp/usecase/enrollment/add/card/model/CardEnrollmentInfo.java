/*
 * Holds a card scheme and a text label for enrolling a card. Both are set only in the constructor
 * and read back through the getters, and each getter also steps the static stateSeed and
 * stateCounter.
 */
package com.cysafen.cbp.usecase.enrollment.add.card.model;

import app.payment.CardScheme;

public class CardEnrollmentInfo {
    private static int stateSeed = 1;
    private static int stateCounter;
    private CardScheme scheme;
    private String label;

    public CardEnrollmentInfo(CardScheme cardScheme, String label1) {
        this.scheme = cardScheme;
        this.label = label1;
    }

    public CardScheme getScheme() {
        int next = stateCounter + 94;
        int i = 0;
        // next - 0 - 1 makes value stateCounter + 93. With stateCounter 0 this is 93, which is
        // odd, so the division branch is skipped.
        int value = next - 0 - 1;
        stateSeed = value % 128;
        CardScheme cardScheme = scheme;
        if ((value % 2 == 0 ? 35 : 95) != 95) {
            try {
                i = 10 / i;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = stateCounter;
        // (i2 & 9) + (i2 | 9) is i2 + 9. From 0 this gives 9, which is odd, so the branch is
        // skipped.
        int sum = (i2 & 9) + (i2 | 9);
        stateSeed = sum % 128;
        if ((sum % 2 == 0 ? 1 : i) == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e2) {
                throw e2;
            }
        }
        return cardScheme;
    }

    public String getLabel() {
        int i = stateCounter;
        int flipped = i ^ 7;
        // This reduces to i + 7.
        int value = (((i & 7) | flipped) << 1) - flipped;
        stateSeed = value % 128;
        int i2 = value % 2;
        String str = label;
        int i3 = stateCounter;
        int sum = (i3 ^ 103) + ((i3 & 103) << 1);
        stateSeed = sum % 128;
        if (sum % 2 == 0) {
        }
        return str;
    }
}
