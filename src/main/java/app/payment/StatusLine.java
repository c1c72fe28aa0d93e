package app.payment;

import java.io.IOException;
import java.net.ProtocolException;

import vm.ArrayMixer;
import vm.CharCipher2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import okhttp3.Protocol;
import okhttp3.Response;

/**
 * An HTTP response status line like "HTTP/1.1 200 OK".
 */
public final class StatusLine {
    private static char cipherMask;
    private static int tickCounter;
    public static final int HTTP_MISDIRECTED_REQUEST = 421;
    public static final int HTTP_TEMP_REDIRECT = 307;
    public static final int HTTP_PERM_REDIRECT = 308;
    public static final int HTTP_CONTINUE = 100;
    private static char[] cipherTable;
    public static final Companion Companion;
    private static int opCounter;
    public final Protocol protocol;
    public final int code;
    public final String message;

    static {
        opCounter = 1;
        initCipherTable();
        Companion = new Companion(null);
        int next = tickCounter + 87;
        opCounter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public StatusLine(Protocol protocol, int code, String message) {
        Intrinsics.checkNotNullParameter(protocol, decryptText(8, new char[]{}, (byte) 4).intern());
        Intrinsics.checkNotNullParameter(message, decryptText(7, new char[]{}, (byte) 101).intern());
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (protocol != Protocol.HTTP_1_0) {
            sb.append(decryptText(8, new char[]{}, (byte) 2).intern());
        } else {
            int next = tickCounter + 79;
            opCounter = next % 128;
            sb.append((next % 2 != 0
                    ? decryptText(8, new char[]{}, (byte) 99)
                    : decryptText(103, new char[]{}, (byte) 8)).intern());
        }
        String line = sb.append(' ').append(code).append(' ').append(message).toString();
        Intrinsics.checkNotNullExpressionValue(line, decryptText(47, new char[]{}, (byte) 84).intern());
        return line;
    }

    // Decodes character pairs through the cipher table; an odd last character is only shifted.
    private static String decryptText(int length, char[] array, byte b) {
        int next = opCounter + 45;
        tickCounter = next % 128;

        char[] table = cipherTable;
        char key = cipherMask;
        char[] output = new char[length];

        if (length % 2 != 0) {
            length--;
            output[length] = (char) (array[length] - b);
        }
        if (length > 1) {
            int i2 = 0;
            while (i2 < length) {
                char ch1 = array[i2];
                int i3 = i2 + 1;
                char ch2 = array[i3];
                if (ch1 != ch2) {
                    int f1 = CharCipher2.row(ch1, key);
                    int s1 = CharCipher2.column(ch1, key);
                    int f2 = CharCipher2.row(ch2, key);
                    int s2 = CharCipher2.column(ch2, key);
                    if (s1 != s2) {
                        if (f1 == f2) {
                            int step = opCounter + 29;
                            tickCounter = step % 128;
                            int shifted1 = CharCipher2.shift(s1, key);
                            int shifted2 = CharCipher2.shift(s2, key);
                            output[i2] = table[CharCipher2.cell(f1, shifted1, key)];
                            output[i3] = table[CharCipher2.cell(f2, shifted2, key)];
                        } else {
                            output[i2] = table[CharCipher2.cell(f1, s2, key)];
                            output[i3] = table[CharCipher2.cell(f2, s1, key)];
                        }
                    } else {
                        int step = opCounter + 7;
                        tickCounter = step % 128;
                        int shifted1 = CharCipher2.shift(f1, key);
                        int shifted2 = CharCipher2.shift(f2, key);
                        output[i2] = table[CharCipher2.cell(shifted1, s1, key)];
                        output[i3] = table[CharCipher2.cell(shifted2, s2, key)];
                    }
                } else {
                    int step = opCounter + 15;
                    tickCounter = step % 128;
                    if (step % 2 != 0) {
                        output[i2] = (char) (ch1 * b);
                        output[i2 << 1] = (char) (ch2 % b);
                    } else {
                        output[i2] = (char) (ch1 - b);
                        output[i3] = (char) (ch2 - b);
                    }
                }
                i2 += 2;
                int step = opCounter + 55;
                tickCounter = step % 128;
            }
        }
        return new String(output);
    }

    static void initCipherTable() {
        cipherMask = '\u0006';
        cipherTable = new char[]{};
    }

    public static final class Companion {
        private static int tickCounter;
        private static int opCounter = 1;
        private static int[] keySchedule = {};

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final StatusLine get(Response response) {
            Intrinsics.checkNotNullParameter(response, decodeText(8, new int[]{}).intern());
            StatusLine statusLine = new StatusLine(response.protocol(), response.code(), response.message());
            int next = tickCounter + 57;
            opCounter = next % 128;
            if (next % 2 != 0) {
                return statusLine;
            }
            int trap = 47 / 0;
            return statusLine;
        }

        public final StatusLine parse(String statusLine) throws IOException {
            String errorPrefix = decodeText(24, new int[]{}).intern();
            Intrinsics.checkNotNullParameter(statusLine, decodeText(10, new int[]{}).intern());
            boolean versioned = StringsKt.startsWith(statusLine, decodeText(7, new int[]{}).intern(), false);
            Protocol protocol;
            int codeStart;
            if (!versioned) {
                if (!StringsKt.startsWith(statusLine, decodeText(4, new int[]{}).intern(), false)) {
                    throw new ProtocolException(errorPrefix + statusLine);
                }
                protocol = Protocol.HTTP_1_0;
                codeStart = 4;
            } else {
                int next = opCounter + 47;
                tickCounter = next % 128;
                if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                    throw new ProtocolException(errorPrefix + statusLine);
                }
                int minorVersion = statusLine.charAt(7) - 48;
                if (minorVersion == 0) {
                    int step = opCounter + 33;
                    tickCounter = step % 128;
                    protocol = Protocol.HTTP_1_0;
                    if (step % 2 != 0) {
                        int trap = 30 / 0;
                    }
                } else {
                    if (minorVersion != 1) {
                        throw new ProtocolException(errorPrefix + statusLine);
                    }
                    protocol = Protocol.HTTP_1_1;
                }
                codeStart = 9;
            }
            int codeEnd = codeStart + 3;
            if (statusLine.length() < codeEnd) {
                throw new ProtocolException(errorPrefix + statusLine);
            }
            int code;
            try {
                String codeText = statusLine.substring(codeStart, codeEnd);
                Intrinsics.checkNotNullExpressionValue(codeText, decodeText(50, new int[]{}).intern());
                code = Integer.parseInt(codeText);
            } catch (NumberFormatException e) {
                throw new ProtocolException(errorPrefix + statusLine);
            }
            String message;
            if (statusLine.length() > codeEnd) {
                int next = opCounter + 93;
                tickCounter = next % 128;
                if (next % 2 != 0 ? statusLine.charAt(codeStart - 5) != ';' : statusLine.charAt(codeEnd) != ' ') {
                    throw new ProtocolException(errorPrefix + statusLine);
                }
                message = statusLine.substring(codeStart + 4);
                Intrinsics.checkNotNullExpressionValue(message, decodeText(48, new int[]{}).intern());
            } else {
                message = "";
            }
            return new StatusLine(protocol, code, message);
        }

        // Decodes packed 16-bit characters in blocks of four with the key schedule.
        private static String decodeText(int length, int[] input) {
            char[] block = new char[4];
            char[] output = new char[input.length << 1];
            int[] schedule = keySchedule.clone();
            int next = tickCounter + 33;
            opCounter = next % 128;
            int pos = 0;
            while (pos < input.length) {
                block[0] = (char) (input[pos] >> 16);
                block[1] = (char) input[pos];
                int nextPos = pos + 1;
                block[2] = (char) (input[nextPos] >> 16);
                block[3] = (char) input[nextPos];
                ArrayMixer.transform(block, schedule, false);
                int outPos = pos << 1;
                output[outPos] = block[0];
                output[outPos + 1] = block[1];
                output[outPos + 2] = block[2];
                output[outPos + 3] = block[3];
                pos += 2;
                int step = tickCounter + 91;
                opCounter = step % 128;
            }
            return new String(output, 0, length);
        }
    }
}
