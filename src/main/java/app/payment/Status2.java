package app.payment;

/********************************************************************************
 * Status2.java
 *
 * Vérifie la longueur et le contenu des données chargées.
 ********************************************************************************/
public class Status2 extends BaseProvider {

    private static Status2 instance;
    private static final int DEFAULT_NAGID = 0;
    private static final int DEFAULT_LENGTH = 35;
    private static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_TAG = 33;
    private static final byte[] HEADER_PAYLOAD = {};
    private static int seedBase = 236;

    // Compteurs de brouillage du flux de contrôle
    private static int flowSeed = 0;
    private static int flowStep = 1;

    private ResultCode cardState;

    @Override
    public Object run() {
        try {
            int i = flowSeed + 21;
            flowStep = i % 128;
            ResultCode a;
            if (i % 2 != 0) {
                a = getState();
            } else {
                a = getState();

                // Appel réflexif d'une méthode dont le nom est décodé
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) c.getMethod(decodeBytes(b, b1, (byte) b1), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }

            int i1 = flowSeed + 3;
            flowStep = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 8 / 0;
                return a;
            }

            return a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /***************************************************************
     * Retourne l'instance unique.
     *
     * @param aid les données à charger.
     * @return Retourne l'instance chargée avec les données.
     **************************************************************/
    public static Status2 getInstance(byte[] aid) {
        int i = flowSeed + 103;
        flowStep = i % 128;
        int i1 = i % 2;

        if (instance == null) {
            instance = new Status2();
            int i2 = flowStep + 99;
            flowSeed = i2 % 128;
            int i3 = i2 % 2;
        }

        instance.setData(aid);
        return instance;
    }

    /***************************************************************
     * Vérifie les données chargées.
     *
     * @return Retourne VRAI si aucune erreur n'a été relevée. Sinon FAUX.
     **************************************************************/
    @Override
    public boolean process() {
        int i = flowStep + 119;
        flowSeed = i % 128;
        int i1 = i % 2;
        cardState = null;

        byte header = ApduFields.readHeader(HEADER_PAYLOAD);
        boolean z = false;
        if (header != -128) {
            cardState = ResultCode.HEADER_ERROR;
            int i2 = flowStep + 123;
            flowSeed = i2 % 128;
            int i3 = i2 % 2;
        } else if (ApduFields.readType(HEADER_PAYLOAD) == 0 && ApduFields.readStatus(HEADER_PAYLOAD) == 0) {
            if (ApduFields.readLength(HEADER_PAYLOAD) != getStatusCode() || ApduFields.readData(HEADER_PAYLOAD).length != getStatusCode()) {
                cardState = ResultCode.DATA_ERROR;
            } else if (ApduFields.readData(HEADER_PAYLOAD).length == getStatusCode()) {
                int i2 = flowStep + 89;
                flowSeed = i2 % 128;
                int i3 = i2 % 2;
                if (ApduFields.readData(HEADER_PAYLOAD)[1] != getLimit()) {
                    cardState = ResultCode.DATA_ERROR;
                }
            }
        } else {
            cardState = ResultCode.FORMAT_ERROR;
        }

        return cardState == null ? true : z;
    }

    /***************************************************************
     *
     * @return Retourne l'état de la commande.
     **************************************************************/
    public ResultCode getState() {
        int i = flowSeed + 119;
        flowStep = i % 128;
        ResultCode current;
        if (i % 2 == 0) {
            current = cardState;
            int length = ((Object[]) null).length;
        } else {
            current = cardState;
        }

        return current;
    }

    /***************************************************************
     *
     * @return Retourne la longueur attendue.
     **************************************************************/
    public int getStatusCode() {
        int i = flowSeed + 123;
        flowStep = i % 128;
        int code;
        if (i % 2 == 0) {
            code = 16;
        } else {
            code = 35;
        }
        int i2 = flowSeed + 5;
        flowStep = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
            return code;
        }
        return code;
    }

    /***************************************************************
     *
     * @return Retourne la valeur attendue pour le deuxième octet des données.
     **************************************************************/
    public int getLimit() {
        try {
            int i = flowStep;
            int limit = 33;
            int i2 = i + 33;
            flowSeed = i2 % 128;
            if (i2 % 2 != 0) {
                limit = 84;
            }

            int i3 = flowStep + 39;
            flowSeed = i3 % 128;
            if (i3 % 2 == 0) {
                return limit;
            }

            // Appel réflexif d'une méthode dont le nom est décodé
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) b;
                ((Integer) c.getMethod(decodeBytes(b, b1, (byte) b1), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return limit;
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /***************************************************************
     * Construit un nom à partir des octets de HEADER_PAYLOAD.
     **************************************************************/
    private static String decodeBytes(int start, short count, short offset) {
        int size = 8 - count * 2;
        int value = offset * 2 + 104;
        int index = start * 2 + 4;
        byte[] bytes = Status2.HEADER_PAYLOAD;
        byte[] result = new byte[size];
        int last = size - 1;
        int pos;
        if (bytes == null) {
            int next = last + -index;
            index++;
            value = next + 3;
            pos = 0;
        } else {
            pos = 0;
        }

        while (true) {
            result[pos] = (byte) value;
            if (pos == last) {
                return new String(result, 0);
            }
            pos++;
            byte b = bytes[index];
            index++;
            value = value + -b + 3;
        }
    }

    // Relance une exception vérifiée sans la déclarer
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
