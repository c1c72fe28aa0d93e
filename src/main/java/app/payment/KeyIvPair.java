/*
 * Holds a key and IV pair, storing the given array references without copying; both getters return
 * them and advance two static counters shared across all instances.
 */
package app.payment;

public class KeyIvPair implements Dimensions {
    private static int tickCounter;
    private static int opCounter = 1;

    private byte[] key;
    private byte[] iv;

    public KeyIvPair(byte[] key, byte[] iv){
        this.key = key;
        this.iv = iv;
    }

    public byte[] getKey() {
        // Starting from opCounter 1, this gives tickCounter 56, then opCounter (56+95)%128 = 23.
        tickCounter = (opCounter + 55) % 128;
        if (tickCounter % 2 != 0) {
            int i = 35 / 0;
        }
        opCounter = (tickCounter + 95) % 128;
        return key;
    }

    public byte[] getIv() {
        tickCounter = (opCounter + 115) % 128;
        opCounter = (tickCounter + 19) % 128;
        if ((opCounter % 2) != 0) return iv;
        else {
            int length = ((Object[]) null).length;
            return iv;
        }
    }
}
