package app.payment;

import app.payment2.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class StreamPumper extends Thread {
    private static int seedB;
    private static int seedA = 1;

    private static int[] cipherKey = {};

    private String sourceName = null;

    private BufferedReader reader = null;

    private List<String> lines = null;

    private LineListener callback = null;

    public StreamPumper(String s, InputStream stream, LineListener listener) {
        this.sourceName = s;
        this.reader = new BufferedReader(new InputStreamReader(stream));
        this.callback = listener;
    }

    public StreamPumper(String s, InputStream stream, List<String> list) {
        this.sourceName = s;
        this.reader = new BufferedReader(new InputStreamReader(stream));
        this.lines = list;
    }

    @Override
    public void run() {
        seedA = (seedB + 61) % 128;
        seedB = (seedA + 7) % 128;
        String log = null;

        try {
            while (null != (log = this.reader.readLine())) {
                int parity = seedB + 33;
                seedA = parity % 128;
                if(parity % 2 == 0) {
                    String format = decodeChars(new int[]{}, 80).intern();
                    Object[] args = new Object[4];
                    args[0] = this.sourceName;
                    args[0] = log;
                    Logger2.error(String.format(format, args));
                } else  {
                    Logger2.error(String.format(decodeChars(new int[]{}, 7).intern(), this.sourceName, log));
                }

                if(lines != null) {
                    this.lines.add(log);
                    seedA = (seedB + 41) % 128;
                }
                if(callback != null) {
                    int turn = seedA + 9;
                    seedB = turn % 128;
                    if (turn % 2 == 0) {
                        this.callback.onLine(log);
                    } else {
                        this.callback.onLine(log);
                        int zero = 99 / 0;
                    }
                }
            }
            seedA = (seedB + 71) % 128;
        } catch (IOException e) {
        }

        try {
            reader.close();
            seedB = (seedA + 39) % 128;
        } catch (IOException e) {
        }

        seedA = (seedB + 39) % 128;
    }

    private static String decodeChars(int[] chars, int length) {
        char[] block;
        char[] result;
        int[] k;
        int i;

        int step = seedA + 11;
        seedB = step % 128;

        if (step % 2 != 0) {
            block = new char[2];
            result = new char[chars.length - 1];
            k = (int[])cipherKey.clone();
            i = 1;
        }else {
            block = new char[4];
            result = new char[chars.length << 1];
            k = (int[])cipherKey.clone();
            i = 0;
        }

        // Each pair of ints carries four 16-bit characters that are decrypted as one block.
        while (i < chars.length) {
            seedB = (seedA + 57) % 128;
            block[0] = (char)(chars[i] >> 16);
            block[1] = (char)chars[i];
            block[2] = (char)(chars[i + 1] >> 16);
            block[3] = (char)chars[i + 1];

            CharBlockCipher.transform(block, k, false);

            result[i << 1] = block[0];
            result[(i << 1) + 1] = block[1];
            result[(i << 1) + 2] = block[2];
            result[(i << 1) + 3] = block[3];

            i += 2;
        }

        return new String(result, 0, length);
    }

    public interface LineListener {
        void onLine(String s);
    }
}
