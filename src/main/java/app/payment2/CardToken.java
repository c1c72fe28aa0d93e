/*
 * Wraps one string given to the constructor. getValue returns it after stepping the class-wide
 * counter and cursor modulo 128.
 */
package app.payment2;

public class CardToken {

    private static int counter = 1;
    private static int cursor;
    private String value;

    public CardToken(String str) {
        this.value = str;
    }

    public String getValue() {
        // With counter at 1, cursor becomes 32, then counter becomes 141 % 128 = 13.
        int i = counter + 31;
        cursor = i % 128;
        int i2 = i % 2;
        String str = this.value;
        int i3 = cursor + 109;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

}
