package app.payment;

public class BlockCipher4 {

    /**
     * Processes a 64-bit block through multiple rounds of encryption/decryption.
     *
     * @param left        The left 32-bit half of the block.
     * @param right       The right 32-bit half of the block.
     * @param encrypt     True for encryption, false for decryption.
     * @param rounds      The number of rounds to apply.
     * @param subKeys     The expanded key array.
     * @param sBoxes      The S-boxes used in each round.
     * @param transformed The resulting 64-bit block split into two integers.
     */
    public static void transformBlock(int left, int right,
                                      boolean encrypt, int rounds,
                                      int[] subKeys, int[][] sBoxes,
                                      int[] transformed) {

        // Decryption reverses subKeys in place and restores them below, so the caller's array
        // changes while this runs and must not be read by others meanwhile.
        if (!encrypt) {
            reverseArray(subKeys);
        }

        int round = 0;
        while (round < rounds) {
            int temp = left ^ subKeys[round];
            left = right ^ mixRound(temp, sBoxes);
            right = temp;
            round++;
        }

        // The last two subkeys mask the output; decryption only inverts encryption when rounds
        // equals subKeys.length - 2, e.g. 16 rounds with 18 subkeys.
        int newLeft = left ^ subKeys[subKeys.length - 2];
        int newRight = right ^ subKeys[subKeys.length - 1];

        if (!encrypt) {
            reverseArray(subKeys);
        }

        // The halves are swapped on output, undoing the swap made by the last round.
        transformed[0] = newRight;
        transformed[1] = newLeft;
    }

    /**
     * Reverses the contents of an integer array in place.
     *
     * @param array The array to reverse.
     */
    private static void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    /**
     * Applies an S-box transformation to a 32-bit integer.
     *
     * @param input  The 32-bit integer to transform.
     * @param sBoxes The S-box array used for substitution.
     * @return The transformed 32-bit integer after XOR and addition operations.
     */
    private static int mixRound(int input, int[][] sBoxes) {
        // Each S-box needs 256 entries; input >>> 24 needs no mask because the shift already
        // leaves 0 to 255.
        return (((sBoxes[0][input >>> 24] + sBoxes[1][input >>> 16 & 0xff])
                ^ sBoxes[2][input >>> 8 & 0xff])
                + sBoxes[3][input & 0xff]);
    }
}
