package app.payment;

import java.util.List;

public class SegmentBuffer {
    private List<byte[]> chunks;
    private byte[] key;
    private int size;
    private int position;
    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setChunks(List<byte[]> chunks) {
        this.chunks = chunks;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSize() {
        return size;
    }

    public int getCount() {
        return count;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getKey() {
        return key;
    }

    public List<byte[]> getChunks() {
        return chunks;
    }

    public void setKey(byte[] key) {
        // Stores a copy, so later writes to the caller's array do not reach this key; a null key
        // throws NullPointerException.
        this.key = key.clone();
    }

}
