package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;
import vm.ArrayMixer;

public class RequestException extends BaseException {
    private static int[] blockKeys;
    private static int flowCounter;
    private static int auxCounter;
    private static int auxMirror;
    private static char gridSize;
    private static char[] alphabet;
    private static int flowMirror;

    static {
        flowMirror = 1;
        initKeys();
        auxCounter = 0;
        auxMirror = 1;
        gridSize = '\u0004';
        alphabet = new char[]{};
        int step = flowCounter + 121;
        flowMirror = step % 128;
        int parity = step % 2;
    }

    @Override
    public String getMessage() {
        try {
            int step = flowMirror + 57;
            flowCounter = step % 128;
            int parity = step % 2;
            StringBuilder append = new StringBuilder()
                    .append(unscramble((byte) 62, 8, decryptWords(8, new int[]{}).intern())
                    .intern());
            int next = flowCounter + 15;
            flowMirror = next % 128;
            if (next % 2 == 0) {
                int aux = auxCounter;
                int shifted = (aux & 0x55) << (aux | 0x55);
                int divided = (shifted ^ 0) >>> (shifted | 0) / 0;
                auxMirror = divided >> 21677;
                int rest = divided >> 3;
            } else {
                int aux = auxCounter;
                int sum = (aux & 0x16) + (aux | 0x16);
                int mixed = ~sum + ((sum & ~0) << 1);
                auxMirror = mixed % 128;
                int rest = mixed % 2;
            }
            int aux = auxCounter;
            int xorPart = aux ^ 0x33;
            int carryPart = -(-((aux & 0x33) << 1));
            int sum = (xorPart & carryPart) + (carryPart | xorPart);
            auxMirror = sum % 128;
            int sumParity = sum % 2;
            Class<?> type;
            try {
                type = (Class<?>) Object.class
                        .getMethod(unscramble((byte) 14, 8,
                        decryptWords(8, new int[]{}).intern()).intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            String sb = append.append(type.getName())
                    .append(unscramble((byte) 50, 9,
                    decryptWords(9, new int[]{}).intern())
                    .intern()).toString();
            int last = flowMirror + 99;
            flowCounter = last % 128;
            if ((last % 2 != 0 ? 89 : 5) != 5) {
                int mirror = auxMirror;
                int divided = (mirror & 0x67) / ~(mirror | 0x67) << 1;
                auxCounter = divided >> 18973;
                int rest = divided >>> 3;
            } else {
                int mirror = auxMirror;
                int mixed = (mirror & 0x45) - ~(mirror | 0x45) - 1;
                auxCounter = mixed % 128;
                int rest = mixed % 2;
            }
            return sb;
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    // Decodes character pairs through the grid lookup table.
    private static String unscramble(byte offset, int length, String str) {
        try {
            Object source = str;
            if (str != null) {
                source = str.toCharArray();
                int step = flowCounter + 123;
                flowMirror = step % 128;
                int parity = step % 2;
            }
            char[] toCharArray = (char[]) source;
            char[] cArr = alphabet;
            char c = gridSize;
            char[] cArr2 = new char[length];
            if (length % 2 != 0) {
                int step = flowCounter + 59;
                flowMirror = step % 128;
                int parity = step % 2;
                length--;
                cArr2[length] = (char) (toCharArray[length] - offset);
            }
            int index = 0;
            int skip;
            if (length <= 1) {
                int step = flowMirror + 67;
                flowCounter = step % 128;
                int flag = step % 2 != 0 ? 0 : 1;
                if (flag != 0) {
                    skip = 1;
                } else {
                    skip = 0;
                }
            } else {
                skip = 0;
            }
            if (skip == 0) {
                int step = auxCounter + 75;
                auxMirror = step % 128;
                int parity = step % 2;
                int next = auxCounter + 121;
                auxMirror = next % 128;
                int nextParity = next % 2;
                if (nextParity != 0) {
                    int flow = flowMirror + 79;
                    flowCounter = flow % 128;
                    int flowParity = flow % 2;
                }
                for (; index < length; index += 2) {
                    char c2 = toCharArray[index];
                    int i5 = index + 1;
                    char c3 = toCharArray[i5];
                    if (c2 == c3) {
                        cArr2[index] = (char) (c2 - offset);
                        cArr2[i5] = (char) (c3 - offset);
                    } else {
                        int firstRow = CharMath.rowOf(c2, c);
                        int firstColumn = CharMath.columnOf(c2, c);
                        int secondRow = CharMath.rowOf(c3, c);
                        int secondColumn = CharMath.columnOf(c3, c);
                        if (firstColumn == secondColumn) {
                            int shiftedFirst = CharMath.next(firstRow, c);
                            int shiftedSecond = CharMath.next(secondRow, c);
                            int firstCell = CharMath.cellIndex(shiftedFirst, firstColumn, c);
                            int secondCell = CharMath.cellIndex(shiftedSecond, secondColumn, c);
                            cArr2[index] = cArr[firstCell];
                            cArr2[i5] = cArr[secondCell];
                        } else if (firstRow == secondRow) {
                            int shiftedFirst = CharMath.next(firstColumn, c);
                            int shiftedSecond = CharMath.next(secondColumn, c);
                            int firstCell = CharMath.cellIndex(firstRow, shiftedFirst, c);
                            int secondCell = CharMath.cellIndex(secondRow, shiftedSecond, c);
                            cArr2[index] = cArr[firstCell];
                            cArr2[i5] = cArr[secondCell];
                        } else {
                            int firstCell = CharMath.cellIndex(firstRow, secondColumn, c);
                            int secondCell = CharMath.cellIndex(secondRow, firstColumn, c);
                            cArr2[index] = cArr[firstCell];
                            cArr2[i5] = cArr[secondCell];
                        }
                    }
                }
            }
            return new String(cArr2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Unpacks int words into chars and runs them through the block cipher.
    private static String decryptWords(int length, int[] iArr) {
        try {
            int step = flowCounter + 51;
            flowMirror = step % 128;
            int variant = step % 2 == 0 ? 1 : 0;
            char[] cArr3;
            char[] cArr2;
            Object keys;
            if (variant != 1) {
                cArr3 = new char[4];
                cArr2 = new char[iArr.length << 1];
                keys = blockKeys.clone();
            } else {
                cArr3 = new char[3];
                cArr2 = new char[iArr.length + 1];
                keys = blockKeys.clone();
            }
            int[] cArr = (int[]) keys;
            int mirror = flowMirror;
            int next = mirror + 99;
            flowCounter = next % 128;
            int parity = next % 2;
            int i3 = 0;
            for (; (i3 < iArr.length ? 1 : 0) == 1; i3 += 2) {
                cArr3[0] = (char) (iArr[i3] >> 16);
                cArr3[1] = (char) iArr[i3];
                int i4 = i3 + 1;
                cArr3[2] = (char) (iArr[i4] >> 16);
                cArr3[3] = (char) iArr[i4];
                ArrayMixer.process(cArr3, cArr, false);
                int i5 = i3 << 1;
                cArr2[i5] = cArr3[0];
                cArr2[i5 + 1] = cArr3[1];
                cArr2[i5 + 2] = cArr3[2];
                cArr2[i5 + 3] = cArr3[3];
            }
            return new String(cArr2, 0, length);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static void initKeys() {
        blockKeys = new int[]{};
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
