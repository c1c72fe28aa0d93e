package app.payment;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** BlockPadder: a 0x80 marker and zero fill to the 16-byte block, taken off again by removePadding. */
public class BlockPadderTest {

    @Test
    public void aBlockOfZerosComesBackWhole() {
        byte[] zeros = new byte[16];

        assertArrayEquals(zeros, new BlockPadder().removePadding(zeros));
    }

    @Test
    public void aBlockEndingInTheMarkerAndZerosComesBackWhole() {
        byte[] data = new byte[16];
        data[13] = -128;
        BlockPadder padder = new BlockPadder();

        assertArrayEquals(data, padder.removePadding(padder.addPadding(data)));
    }
}
