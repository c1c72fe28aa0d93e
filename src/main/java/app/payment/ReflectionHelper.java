package app.payment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionHelper {
    private ReflectionHelper() {
        throw new UnsupportedOperationException(decodeText(0, '\u0000', 50).intern());
    }

    public static void invokeAnnotated(Object obj, Class annotation, Object... args) {
        for (Method method : obj.getClass().getMethods()) {
            if (method.getAnnotation(annotation) != null) {
                try {
                    method.invoke(obj, args);
                    // stops after the first annotated method that could be invoked
                    return;
                } catch (IllegalAccessException | InvocationTargetException ignore) {
                }
            }
        }
    }

    public static <TYPE> void setField(Object obj, String fieldName, TYPE value) {
        try {
            final Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(obj, value);
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
    }

    private static long seedValue = -5466608957528968044L;

    private static char[] charTable = {};

    /**
     * Decodes a string stored in the character table.
     *
     * @param offset       offset to encoded characters in charTable
     * @param seedHigh     character xor key
     * @param length       length of the decoded string
     * @return decoded string
     */
    private static String decodeText(int offset, char seedHigh, int length) {
        char[] charResult = new char[length];
        int i = 0;
        while (i < length) {
            charResult[i] = (char) (charTable[offset + i] ^ i * seedValue ^ seedHigh);
            i++;
        }
        return new String(charResult);
    }
}
