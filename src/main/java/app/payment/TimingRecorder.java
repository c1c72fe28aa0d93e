package app.payment;

/** Records a timing value of a traced event into its tracing configuration. */
public final class TimingRecorder {

    private TimingRecorder() {
    }

    public static void record(TracingConfig config, String key, Long time) {
        config.getValues().put(key, String.valueOf(time));
    }
}
