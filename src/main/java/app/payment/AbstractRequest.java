package app.payment;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeoutException;

/**
 * A request executed inside a {@link ShellSession}.
 * <p>
 * {@link #await()} blocks until {@link #complete(int)} is called or {@link #timeout} elapses.
 */
public abstract class AbstractRequest {
    private static char[] encodedChars = {};
    private static long charKey = 6450686774240470125L;

    /** Decodes {@code length} characters of {@link #encodedChars} starting at {@code offset}. */
    private static String decrypt(int offset, char key, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * charKey ^ key);
        }
        return new String(chars);
    }

    final String[] lines;
    boolean done = false;
    boolean cancelled = false;
    int timeout = Connectivity.timeoutMs;
    int result;
    int code;
    ShellSession stream = null;

    public AbstractRequest(int _timeout, String... _lines) {
        lines = _lines;
        timeout = _timeout;
    }

    public AbstractRequest(String... _lines) {
        lines = _lines;
    }

    /** A request numbered by its caller; its output lines are reported under that number. */
    public AbstractRequest(int _code, boolean handlerEnabled, String... _lines) {
        lines = _lines;
        code = _code;
    }

    /** A numbered request that waits at most {@code _timeout} ms for its answer. */
    public AbstractRequest(int _code, int _timeout, String... _lines) {
        lines = _lines;
        code = _code;
        timeout = _timeout;
    }

    public void bind(ShellSession shell, int _code) {
        stream = shell;
        code = _code;
    }

    /** Concatenation of all lines, each followed by a suffix and a newline. */
    public String buildText() {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i] + decrypt(0, '\u294f', 5).intern();
            buf.append(line);
            buf.append('\n');
        }
        String text = buf.toString();

        return text;
    }

    /** Writes the text built by {@link #buildText()} to the stream. */
    public void writeTo(OutputStream w) throws IOException {
        w.write(buildText().getBytes());
    }

    /** Called for each line of output; does nothing by default. */
    public void onTextEvent(int code, String text) {
    }

    /** Called with the exit code; does nothing by default. */
    public void onCodeEvent(int code, int sw) {
    }

    /** Readies the request to be sent: it is not done until the shell answers it. */
    public void prepare() {
        done = false;
    }

    /** Marks the request as cancelled when the text contains a given token, then reports the text. */
    public void abortOn(String text) {
        if (text.contains(decrypt(5, '\0', 37).intern())) {
            cancelled = true;
        }
        onTextEvent(code, text);
    }

    public void reportCode(int sw) {
        onCodeEvent(code, sw);
    }

    /** Stores the result, marks the request as done and wakes up waiting threads. */
    public void complete(int value) {
        synchronized (this) {
            result = value;
            done = true;
            flushCode(code);
            notifyAll();
        }
    }

    /** Closes the session and aborts the request; a failure to close is ignored. */
    public void closeWith(String exDescription) {
        try {
            stream.close();
            abort(exDescription);
        } catch (IOException ignored) {
        }
    }

    /** Completes the request with -1. */
    public void abort(String message) {
        onTerminated(code, message);
        complete(-1);
    }

    /** Blocks until completion or {@link #timeout}, then reports the result. */
    public void await() throws TimeoutException, CancelledException {
        synchronized (this) {
            while (!done) {
                try {
                    wait(timeout);
                } catch (InterruptedException ignored) {
                }
                if (!done) {
                    done = true;
                    closeWith(decrypt(42, '\u1c5e', 7).intern());
                    throw new TimeoutException(decrypt(49, '\ufa21', 21).intern());
                }
            }
            if (cancelled) {
                throw new CancelledException();
            }
            reportCode(result);
        }
    }

    /** Called when the request is aborted, with the reason; does nothing by default. */
    public void onTerminated(int code, String reason) {
    }

    /** Called on completion; does nothing by default. */
    public void flushCode(int code) {
    }
}
