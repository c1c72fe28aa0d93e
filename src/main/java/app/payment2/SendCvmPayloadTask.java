/*
 * Runnable whose run calls sendCvmPayload on the held presenter, on whatever thread executes it.
 */
package app.payment2;

class SendCvmPayloadTask implements Runnable {

    private final CheckPinPresenter target;

    public SendCvmPayloadTask(CheckPinPresenter target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.sendCvmPayload();
    }
}
