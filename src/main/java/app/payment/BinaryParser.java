/*
 * Splits a byte array into a header and a list of fixed-width chunks and returns them in a
 * SegmentBuffer. Bytes 0, 1 and 2 hold the size (stored plus one), the chunk width and the chunk
 * total. A key one chunk wide follows at offset 3, and the chunks come after it. The static cursor
 * and counter are shared by every instance and are advanced on each parse.
 */
package app.payment;

import java.util.ArrayList;

public class BinaryParser {
    private static int cursor = 1;
    private static final int ONE = 1;
    private static final int ZERO = 0;
    private static final int TWO = 2;
    private static int counter;
    private static final int THREE = 3;
    private byte[] data;

    public BinaryParser(byte[] bytes) {
        // clone copies the input, so later writes to the caller's array do not change what parse
        // reads.
        this.data = (byte[]) bytes.clone();
    }

    public static BinaryParser of(byte[] bytes) {
        BinaryParser cBPBinaryParser = new BinaryParser(bytes);
        cursor = (counter + 17) % 128;
        return cBPBinaryParser;
    }

    public SegmentBuffer parse() {
        SegmentBuffer segmentBuffer7 = new SegmentBuffer();
        segmentBuffer7.setSize(ByteCodec.byteToValue(this.data[ZERO]) - ONE);
        segmentBuffer7.setCount(ByteCodec.byteToValue(this.data[ONE]));
        segmentBuffer7.setKey(ArrayHelper.encodeSlice(this.data, TWO + ONE, segmentBuffer7.getCount()));
        int total = ByteCodec.byteToValue(this.data[TWO]);
        segmentBuffer7.setPosition(total);
        ArrayList arrayList = new ArrayList(total);
        // Example: a width of 4 puts the key at bytes 3..6, chunk 0 at 7..10 and chunk 1 at
        // 11..14.
        int dataStart = segmentBuffer7.getCount() + THREE;
        int index = 0;
        while (index < total) {
            int next = cursor + 47;
            counter = next % 128;
            boolean fits;
            if (next % 2 == 0) {
                // With width 4, index 1 needs 4 + 7 + 4 = 15 bytes; parsing stops rather than
                // reading past the end, so fewer than total chunks may be returned.
                fits = segmentBuffer7.getCount() * index + dataStart + segmentBuffer7.getCount() <= this.data.length;
            } else {
                fits = (dataStart - index / segmentBuffer7.getCount()) * segmentBuffer7.getCount() <= this.data.length;
            }
            if (!fits) {
                break;
            }
            arrayList.add(ArrayHelper.encodeSlice(this.data, segmentBuffer7.getCount() * index + dataStart, segmentBuffer7.getCount()));
            index++;
            cursor = (counter + 87) % 128;
        }
        segmentBuffer7.setChunks(arrayList);
        return segmentBuffer7;
    }
}
