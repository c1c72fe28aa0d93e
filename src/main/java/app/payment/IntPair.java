/*
 * Stores a width and height fixed at construction and returns them through the Dimensions getters.
 * Each getter also advances the static counters flowIndex and flowState, which all instances
 * share, but the value returned never depends on them.
 */
package app.payment;

public class IntPair implements Dimensions {
    private static int flowIndex = 1;
    private static int flowState;
    private int height;
    private int width;

    public IntPair(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        // Starting from flowIndex 1, flowState becomes 44 here and flowIndex becomes 79 below.
        int next = flowIndex + 43;
        flowState = next % 128;
        int parity = next % 2;
        int value = this.width;
        int after = flowState + 35;
        flowIndex = after % 128;
        int afterParity = after % 2;
        return value;
    }

    public int getHeight() {
        int next = flowIndex + 37;
        flowState = next % 128;
        int parity = next % 2;
        int value = this.height;
        int after = flowState + 111;
        flowIndex = after % 128;
        int afterParity = after % 2;
        return value;
    }
}
