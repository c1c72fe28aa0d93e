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
 * (Command$1) writes each request's text to the shell's input, followed by an echo of the shell's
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
        new Thread(new Command$1(this)).start();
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
}
