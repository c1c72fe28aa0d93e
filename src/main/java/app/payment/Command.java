package app.payment;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * An open shell that runs queued requests (AbstractRequest) one after another: its writer loop
 * (WriterLoop) writes each request's text to the shell's input, followed by an echo of the shell's
 * token and the request's number, and ends the input once the shell is closed.
 */
public class Command implements ShellSession {

    /** Sent requests are dropped once this many have been written. */
    private static final int MAX_COMMANDS = 1000;

    private final List<AbstractRequest> commands = new ArrayList<AbstractRequest>();
    private final String token = UUID.randomUUID().toString();
    private final String context;
    private final Writer output;
    private boolean close;
    private int write;
    private volatile int read;
    private int totalExecuted;

    /** Whether the writer loop is sending a request. */
    public boolean sending;

    /** Opens the shell on its input stream; the writer loop starts at once. */
    public Command(OutputStream input, String context) {
        this.output = new OutputStreamWriter(input, StandardCharsets.UTF_8);
        this.context = context;
        new Thread(new WriterLoop(this)).start();
    }

    /** Queues a request; the writer loop sends it after those queued before. */
    public void add(AbstractRequest request) {
        synchronized (commands) {
            request.bind(this, request.code);
            commands.add(request);
            commands.notifyAll();
        }
    }

    /** Ends the shell once the queued requests are sent. */
    @Override
    public void close() throws IOException {
        synchronized (commands) {
            close = true;
            commands.notifyAll();
        }
    }

    static List<AbstractRequest> access$3000(Command shell) {
        return shell.commands;
    }

    static boolean access$3400(Command shell) {
        return shell.close;
    }

    static int access$3700(Command shell) {
        return shell.write;
    }

    static int access$3800(Command shell) {
        return MAX_COMMANDS;
    }

    static int access$4100(Command shell) {
        return shell.read;
    }

    /** Drops the requests sent so far; the loop calls it once all of them are answered. */
    static void access$2100(Command shell) {
        synchronized (shell.commands) {
            shell.commands.subList(0, shell.write).clear();
            shell.read = 0;
            shell.write = 0;
        }
    }

    static String access$2200(Command shell) {
        return shell.context;
    }

    static Writer access$2300(Command shell) {
        return shell.output;
    }

    static void access$2400(Command shell) {
        shell.totalExecuted++;
    }

    static void access$2800(Command shell, int write) {
        shell.write = write;
    }

    /** Closes the writer; a failure to close is ignored. */
    static void access$3200(Command shell, Writer writer) {
        try {
            writer.close();
        } catch (IOException ignored) {
            // the shell is gone already
        }
    }

    static String access$4000(Command shell) {
        return shell.token + " " + shell.totalExecuted;
    }

    static void access$4200(Command shell) {
        shell.write++;
    }

    /**
     * Writer loop for the outer Command: sends queued commands in order and stops once closing is set
     * and the queue is drained.
     */
    static class WriterLoop
        implements Runnable
    {
        private static int decodeIndex;
        private static short[] cipherShorts;
        private static int keyOffset = 50;
        private static int decodeState = 1;
        private static byte[] cipherBytes = {4, -66, -5, 7, 13, -4, -7, 9, 67, -69, -13, 3, 9, 1, 3, 66, -80, -5, 85, -72, 5, -17,
                19, -2, 67, -79, -5, 84, -69, -15, 11, -9, -5, 87, -68, -10, 13, 65, -68, 3, -4, -13, 82, -82, 3, 9, 70,
                -71, -7, 5, -11, 11, 8, 10, -39, -26, -45, -7, 5, -11, -1, 18, -2, -19, 51, -35, -26, -58, -4, 19, -15, 6,
                -1, 12, 67, -72, -12, 11, -14, 87, -33, -38, -1, 1, 35, -29, -23, -7, 26, 26, -28, 38, -79, 7, 5, -2, 91,
                -46, -53, 27, 4, -42, -38, 16, -84, 11, -15, 19, 91, -37, 0, 7, -3, -11, 83, -71, -7, 5, -10, 4, 3, 41};
        private static int indexBase = 685906053;
        private static int charBase = 14756035;

        final Command outer;

        WriterLoop(Command command)
        {
            outer = command;
        }

        @Override
        public void run()
        {
            try
            {
                while (true)
                {
                    // The queue list is also the monitor, so whoever adds a command or sets closing
                    // must notify on it or this loop keeps waiting.
                    synchronized (Command.access$3000(outer))
                    {
                        // wait until a command is queued or the writer is closing
                        while (!Command.access$3400(outer) && Command.access$3700(outer) >= Command.access$3000(outer).size())
                        {
                            // Marked idle before each wait.
                            outer.sending = false;
                            Command.access$3000(outer).wait();
                        }
                    }
                    if (Command.access$3700(outer) >= Command.access$3800(outer))
                    {
                        // Spins, logging each pass, until access$4100 matches the send index;
                        // access$2100 then runs before anything else is sent.
                        while (Command.access$4100(outer) != Command.access$3700(outer))
                        {
                            ModeHolder.debug(decodeString(-51, (byte) 0, -685906053, (short) 0, -14755948).intern());
                        }
                        Command.access$2100(outer);
                    }
                    // Checked again outside the lock, so commands added after the wait are also picked
                    // up here.
                    if (Command.access$3700(outer) < Command.access$3000(outer).size())
                    {
                        outer.sending = true;
                        AbstractRequest options = Command.access$3000(outer).get(Command.access$3700(outer));
                        // prepare() runs first so the logged and written text is the prepared one.
                        options.prepare();
                        ModeHolder.debug(decodeString(-51, (byte) 0, -685905999, (short) 0, -14755966).intern() + options.buildText()
                                + decodeString(-51, (byte) 0, -685905988, (short) 0, -14756003).intern()
                                + String.valueOf(Command.access$2200(outer)));
                        Command.access$2300(outer).write(options.buildText());
                        // The trailer wraps access$4000 in two constant pieces and is flushed together
                        // with the command text.
                        String trailer = decodeString(-51, (byte) 0, -685905973, (short) 0, -14756025).intern() + Command.access$4000(outer)
                                + decodeString(-51, (byte) 0, -685905956, (short) 0, -14756003).intern();
                        Command.access$2300(outer).write(trailer);
                        Command.access$2300(outer).flush();
                        Command.access$4200(outer);
                        Command.access$2400(outer);
                        // Skips the wait so queued commands go out back to back.
                        continue;
                    }
                    // Reached only when no command is pending, so pending commands are sent before
                    // closing.
                    if (Command.access$3400(outer))
                    {
                        outer.sending = false;
                        Command.access$2300(outer).write(decodeString(-51, (byte) 0, -685905952, (short) 0, -14756025).intern());
                        Command.access$2300(outer).flush();
                        ModeHolder.debug(decodeString(-51, (byte) 0, -685905944, (short) 0, -14755968).intern());
                        // The finally block still runs after this return.
                        return;
                    }
                }
            }
            catch (IOException ioexception)
            {
                ModeHolder.log(ioexception.getMessage(), ModeHolder.Mode.ERROR, ioexception);
                return;
            }
            catch (InterruptedException interruptedexception)
            {
                ModeHolder.log(interruptedexception.getMessage(), ModeHolder.Mode.ERROR, interruptedexception);
                return;
            }
            finally
            {
                // Runs on every exit, including errors: passes 0 to access$2800 and the writer to
                // access$3200.
                Command.access$2800(outer, 0);
                Command command = outer;
                Command.access$3200(command, Command.access$2300(command));
            }
        }

        // Decodes an obfuscated string constant.
        private static String decodeString(int lengthSeed, byte xorKey, int index, short shift, int firstChar) {
            StringBuilder stringbuilder = new StringBuilder();
            // When lengthSeed + keyOffset is -1, the real length is read from cipherBytes instead.
            int length = lengthSeed + keyOffset;
            int position = 1;
            int fromTable;
            if ((length == -1 ? 79 : 11) != 11) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            lookup: {
                if (fromTable != 0) {
                    int state = decodeState + 123;
                    decodeIndex = state % 128;
                    if ((state % 2 != 0 ? 96 : 12) != 96) {
                        if ((cipherBytes != null ? 1 : 0) == 0) {
                            length = (short) (cipherShorts[indexBase + index] + keyOffset);
                            break lookup;
                        }
                    } else {
                        byte[] bytes = cipherBytes;
                        try {
                            ((WriterLoop) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (bytes == null) {
                            length = (short) (cipherShorts[indexBase + index] + keyOffset);
                            break lookup;
                        }
                    }
                    int next = decodeState + 35;
                    decodeIndex = next % 128;
                    length = (byte) (next % 2 != 0 ? cipherBytes[indexBase + index] % keyOffset : cipherBytes[indexBase + index] + keyOffset);
                }
            }
            // A non-positive length gives an empty string.
            if (length > 0) {
                int start = index + length - 2 + indexBase;
                int extra;
                if (fromTable != 0) {
                    int state = decodeIndex + 101;
                    decodeState = state % 128;
                    int parity = state % 2;
                    extra = 1;
                } else {
                    extra = 0;
                }
                int cursor = start + extra;
                // The first character is firstChar + charBase; each later one adds a table-derived
                // delta to the previous character.
                char carac = (char) (firstChar + charBase);
                stringbuilder.append(carac);
                for (; (position < length ? 57 : 66) == 57; position++) {
                    int nextCursor;
                    int value;
                    short step;
                    if ((cipherBytes != null ? 50 : 0) != 0) {
                        int state = decodeState + 103;
                        decodeIndex = state % 128;
                        if (state % 2 != 0) {
                            byte[] bytes = cipherBytes;
                            nextCursor = cursor + 68;
                            value = carac - ((byte) (bytes[cursor] - shift) ^ xorKey);
                        } else {
                            byte[] bytes = cipherBytes;
                            nextCursor = cursor - 1;
                            step = (byte) (bytes[cursor] + shift);
                            value = carac + (step ^ xorKey);
                        }
                    } else {
                        short[] shorts = cipherShorts;
                        nextCursor = cursor - 1;
                        step = (short) (shorts[cursor] + shift);
                        value = carac + (step ^ xorKey);
                    }
                    carac = (char) value;
                    cursor = nextCursor;
                    stringbuilder.append(carac);
                }
            }
            return stringbuilder.toString();
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
