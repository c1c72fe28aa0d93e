/*
 * Task for the PIN screen; sendPrompt posts an error event whose lookup id is chosen by counter
 * parity.
 */
package app.payment;

public class PinPromptFlow extends CvmTask {

    private static int stateStep = 1;
    private static int stateIndex;

    /**
     * Build default pin prompt task
     */
    public PinPromptFlow() {
        setScreen(LogTag.PIN_SCREEN);
        applyState();
    }

    /**
     * Launch pin prompting
     */
    public void sendPrompt() {
        int base = stateStep + 80;
        // ~base + (base << 1) is base - 1, so next is stateStep + 79; stateStep stays 1, giving
        // 80, even, so screen id 9.
        int next = ~base + ((base & ~0) << 1);
        stateIndex = next % 128;
        int screenId;
        if (next % 2 != 0) {
            screenId = 79;
        } else {
            screenId = 9;
        }
        EventBus.getInstance().postEvent(ErrorFactory.fromLookupWith(screenId, getParameters()));
    }
}
