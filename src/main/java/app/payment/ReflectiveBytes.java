package app.payment;

/**
 * A RequestResult step over a card response: it passes when the response ends with the status word
 * 0x9000, and a failing step leaves the ResultCode of the status word it found.
 */
public final class ReflectiveBytes extends BaseProvider<ResultCode> {

    private static final int SW_NO_ERROR = 0x9000;

    private ReflectiveBytes() {
    }

    public static ReflectiveBytes wrap(byte[] response) {
        ReflectiveBytes step = new ReflectiveBytes();
        step.setData(response);
        return step;
    }

    /** The last two bytes of the response, or -1 when it holds fewer than two. */
    private int statusWord() {
        if (data == null || data.length < 2) {
            return -1;
        }
        return ((data[data.length - 2] & 0xff) << 8) | (data[data.length - 1] & 0xff);
    }

    public boolean isValid() {
        return statusWord() == SW_NO_ERROR;
    }

    public boolean isSuccess() {
        return isValid();
    }

    public boolean isOk() {
        return isValid();
    }

    @Override
    public boolean process() {
        return isValid();
    }

    @Override
    public ResultCode run() {
        int statusWord = statusWord();
        for (ResultCode code : ResultCode.values()) {
            if ((code.getStatusWord() & 0xffff) == statusWord) {
                return code;
            }
        }
        return ResultCode.UNEXPECTED_STATUS;
    }
}
