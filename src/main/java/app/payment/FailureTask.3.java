package app.payment;

class FailureTask extends AbstractConfigurer {

    private static int lastValue = 0;
    private static int nextValue = 1;
    final MetadataCallback parent;
    final Throwable error;

    FailureTask(MetadataCallback parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void prepare() {
        lastValue = (nextValue + 93) % 128;
        if (lastValue % 2 == 0) {
            parent.notifier.notifyError(parent.repository.toFailure(error));
        } else {
            parent.notifier.notifyError(parent.repository.toFailure(error));
            int trap = 14 / 0;
        }
        nextValue = (lastValue + 19) % 128;
    }
}
