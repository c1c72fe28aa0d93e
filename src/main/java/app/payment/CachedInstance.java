/*
 * Keeps one shared CachedInstance that holds the most recent byte array given to of or
 * getInstance, and answers a flag test on it. Each call to of replaces the data on that same
 * object, so every earlier caller sees the new bytes. process reads bit 0x04 of the byte at index
 * 2, and run returns the resource field through getResource.
 */
package app.payment;

public class CachedInstance extends BaseProvider {

    private static int flowCount = 1;
    private static CachedInstance instance;
    private static int flowMod;
    private byte[] data;
    private ResultCode resource;

    @Override
    public Object run() {
        int step = flowCount + 113;
        flowMod = step % 128;
        // run adds nothing beyond getResource, so either call yields the same ResultCode.
        ResultCode result = getResource();
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    public void setData(byte[] data) {
        int step = flowCount + 93;
        flowMod = step % 128;

        this.data = data;
        if (step % 2 != 0) {
            int trap = 29 / 0;
        }
    }

    // ResponseHandler's name for of.
    public static CachedInstance getInstance(byte[] data) {
        return of(data);
    }

    public static CachedInstance of(byte[] data) {
        int step = flowCount + 107;
        flowMod = step % 128;
        // The instance is created on first use and reused afterwards; later calls only swap its
        // data.
        if (instance == null) {
            instance = new CachedInstance();
            int next = flowCount + 57;
            flowMod = next % 128;
        }

        // The array is stored as given, not copied, so later changes by the caller show through
        // process.
        instance.setData(data);
        return instance;
    }

    @Override
    public boolean process() {
        int step = flowMod + 55;
        flowCount = step % 128;

        // Bit 2 of the third byte carries the flag.
        boolean flagged = false;
        // data needs at least three bytes; a third byte of 0x06 gives true, 0x03 gives false.
        if ((data[2] & 0x04) != 0) {
            flagged = true;
        } else {
            int next = flowCount + 83;
            flowMod = next % 128;
        }
        return flagged;
    }

    public ResultCode getResource() {
        int step = flowMod + 107;
        flowCount = step % 128;

        ResultCode result = resource;
        if (step % 2 == 0) {
            int trap = 95 / 0;
        }
        return result;
    }
}
