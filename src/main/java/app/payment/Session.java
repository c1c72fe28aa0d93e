package app.payment;

import vm.CharCipher;

/********************************************************************************
 * Session.java
 *
 * Vérifie les données chargées et conserve le code de résultat.
 ********************************************************************************/
public final class Session extends BaseProvider {

    private static final byte[] DEFAULT_SESSION = {};
    private static final byte SI_FIRST = (byte) 0;
    private static final String COMMAND_OK = null;
    private static final byte SI_SECOND = (byte) 7;

    private static Session instance;

    // Compteurs de brouillage du flux de contrôle
    private static int flowSeed;
    private static int flowStep;
    private static int pathSeed;
    private static int pathStep;
    private static int pathBase;

    private ResultCode state;

    // Clefs du déchiffrement par blocs de deux caractères
    private static char key0;
    private static char key1;
    private static char key2;
    private static char key3;
    // Clef du masquage XOR des libellés
    private static long xorKey;


    static {
        flowStep = 1;
        initKeys();
        pathBase = 48;
        pathSeed = 0;
        pathStep = 1;
        xorKey = 7184200978797786339L;
        int i = flowSeed + 81;
        flowStep = i % 128;
        int i1 = i % 2;
    }


    @Override
    public Object run() {
        try {
            int i = flowSeed + 19;
            flowStep = i % 128;
            int i1 = i % 2;
            int i2 = pathStep + 83;
            pathSeed = i2 % 128;
            ResultCode result;
            if (i2 % 2 != 0) {
                result = getState();
                // Appel réflexif d'une méthode dont le nom est décodé
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) c.getMethod(decodeName(b, b1, (byte) (b1 - 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i3 = flowStep + 13;
                flowSeed = i3 % 128;
                int i4 = i3 % 2;
            } else {
                result = getState();
            }
            return result;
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
    public static Session getInstance(byte[] aid) {
        int i = flowStep + 49;
        flowSeed = i % 128;
        int i1 = i % 2;
        int i2 = pathStep + 113;
        pathSeed = i2 % 128;
        int i3 = i2 % 2;

        if (instance == null) {
            instance = new Session();
            int i5 = pathStep + 31;
            pathSeed = i5 % 128;
            if (i5 % 2 == 0) {
                int i4 = flowStep + 25;
                flowSeed = i4 % 128;
                int i6 = i4 % 2;
            }
        } else {
            int i4 = flowStep + 1;
            flowSeed = i4 % 128;
            int i5 = i4 % 2;
        }

        instance.setData(aid);
        return instance;
    }

    /** The shared instance with the data loaded last (none before the first load). */
    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    /***************************************************************
     * Vérifie les données chargées.
     *
     * @return Retourne VRAI si aucune erreur n'a été relevée. Sinon retourne FAUX.
     **************************************************************/
    @Override
    public boolean process() {
        state = null;

        if (ApduFields.readHeader(DEFAULT_SESSION) != SI_FIRST) {
            int i = pathStep + 29;
            pathSeed = i % 128;
            int i1 = i % 2;
            state = ResultCode.HEADER_ERROR;
        } else if (ApduFields.readType(DEFAULT_SESSION) != SI_FIRST) {
            int i;
            if (!TextDecoder2.toText(ApduFields.readStatus(DEFAULT_SESSION), SI_SECOND).equals(decodeLabel(decodeBytes(new char[]{}).intern()).intern())) {
                int i1 = flowStep + 25;
                flowSeed = i1 % 128;
                int i2 = i1 % 2;
                int i3 = flowSeed + 19;
                flowStep = i3 % 128;
                int i4 = i3 % 2;
                i = 77;
            } else {
                i = 98;
            }
            if (i != 98) {
                state = ResultCode.FORMAT_ERROR;
            }
        } else {
            state = ResultCode.FORMAT_ERROR;
        }

        ResultCode current = state;
        boolean valid = true;
        int i;
        if (current == null) {
            int i1 = flowSeed + 115;
            flowStep = i1 % 128;
            int i2 = i1 % 2;
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            int i1 = pathSeed + 75;
            pathStep = i1 % 128;
            int i2 = i1 % 2;
            int i3 = flowStep + 43;
            flowSeed = i3 % 128;
            int i4 = i3 % 2;
        } else {
            valid = false;
        }
        return valid;
    }

    /***************************************************************
     *
     * @return Retourne l'état de la session.
     **************************************************************/
    public ResultCode getState() {
        int i = flowStep + 71;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            int i1 = pathSeed / 0;
            pathStep = i1 << 27488;
            int i2 = i1 % 4;
        } else {
            int i1 = pathSeed + 99;
            pathStep = i1 % 128;
            int i2 = i1 % 2;
        }

        ResultCode myState = state;
        int i1 = flowSeed + 95;
        flowStep = i1 % 128;
        int i2 = i1 % 2;

        int i3 = pathSeed + 11;
        pathStep = i3 % 128;
        int i4 = i3 % 2;

        return myState;
    }

    /***************************************************************
     * Décrypte un texte.
     *
     * @param value le texte à décrypter.
     *
     * @return Retourne le texte décrypté.
     **************************************************************/
    private static String decodeLabel(String value) {
        Object source = value;
        int i1 = pathSeed + 29;
        pathStep = i1 % 128;
        if (i1 % 2 == 0) {
            int i3 = flowSeed + 31;
            flowStep = i3 % 128;
            int i4 = i3 % 2;
            int length = ((Object[]) null).length;
            if (value != null) {
                source = value.toCharArray();
            }
        } else if (value != null) {
            source = value.toCharArray();
        }

        char[] text = XorCipher.decode(xorKey, (char[]) source);
        int index = 4;
        while (true) {
            int length = text.length;
            int step;
            if (index < length) {
                int i6 = flowSeed + 95;
                flowStep = i6 % 128;
                int i7 = i6 % 2;
                step = 39;
            } else {
                int i6 = flowStep + 9;
                flowSeed = i6 % 128;
                step = i6 % 2 != 0 ? 40 : 33;
            }

            if (step != 33) {
                // Chaque caractère est combiné avec l'un des quatre premiers et la clef
                text[index] = (char) (int) (text[index] ^ text[index % 4] ^ (index - 4) * xorKey);
                index++;
                continue;
            }

            String s = new String(text, 4, text.length - 4);
            int i6 = pathSeed + 105;
            pathStep = i6 % 128;
            int i7;
            if (i6 % 2 == 0) {
                int i8 = flowSeed + 61;
                flowStep = i8 % 128;
                i7 = i8 % 2 == 0 ? 2 : 71;
            } else {
                i7 = 85;
            }
            if (i7 != 85) {
                int length1 = ((Object[]) null).length;
                int i8 = flowStep + 111;
                flowSeed = i8 % 128;
                if (i8 % 2 == 0) {
                    return s;
                }
                int i9 = 81 / 0;
                return s;
            }
            return s;
        }
    }

    /***************************************************************
     * Décrypte un texte.
     *
     * @param text le texte à décrypter.
     *
     * @return Retourne le texte décrypté.
     **************************************************************/
    private static String decodeBytes(char[] text) {
        int index = 0;
        int i = flowSeed + 11;
        flowStep = i % 128;
        int i1 = i % 2;

        char[] resultArray = new char[text.length];
        char[] bloquage = new char[2];

        while ((index < text.length ? 3 : 42) != 42) {
            bloquage[0] = text[index];
            bloquage[1] = text[index + 1];
            CharCipher.decrypt(bloquage, key0, key1, key2, key3);
            resultArray[index] = bloquage[0];
            resultArray[index + 1] = bloquage[1];
            index = index + 2;
        }

        // Le premier caractère donne la longueur du texte
        int b = resultArray[0];
        String s = new String(resultArray, 1, b);

        int i2 = flowStep + 93;
        flowSeed = i2 % 128;
        int i3 = i2 % 2;

        return s;
    }

    /***************************************************************
     *
     * Initialise les clefs de décryptage.
     **************************************************************/
    static void initKeys() {
        key2 = (char) 50741;
        key1 = (char) 56441;
        key3 = (char) 32035;
        key0 = (char) 55582;
    }

    /***************************************************************
     * Construit un nom à partir des octets de DEFAULT_SESSION.
     **************************************************************/
    private static String decodeName(short offset, byte count, short start) {
        int i = flowStep + 63;
        flowSeed = i % 128;
        int i1 = i % 2;
        int size = 8 - count * 4;
        byte[] data = DEFAULT_SESSION;
        int value = offset * 4 + 104;
        int index = start + 4;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int pos;
        if (data == null) {
            int i7 = flowStep + 89;
            flowSeed = i7 % 128;
            if (i7 % 2 != 0) {
                ((Session) null).hashCode();
            }
            value = value + index + 3;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == last) {
                return new String(bytes, 0);
            }
            pos++;
            index++;
            byte b1 = data[index];
            int i7 = flowSeed + 41;
            flowStep = i7 % 128;
            int i8 = i7 % 2;
            value = value + b1 + 3;
        }
    }

    // Relance une exception vérifiée sans la déclarer
    @SuppressWarnings("unchecked")
    // The PDOL data of a Visa GET PROCESSING OPTIONS, as CardTransaction reads it after the template's tag 83 and
    // length: TTQ (4), amount authorised (6), amount other (6), terminal country (2), TVR (5), transaction
    // currency (2), transaction date (3), transaction type (1), unpredictable number (4).
    static final int PDOL_AMOUNT = 4;
    static final int PDOL_CURRENCY = 23;
    static final int PDOL_END = 33;

    /** The amount authorised of a GET PROCESSING OPTIONS command; null when its PDOL data holds none. */
    public byte[] extractKey(byte[] command) {
        return pdolField(command, PDOL_AMOUNT, 6);
    }

    /** The transaction currency code of a GET PROCESSING OPTIONS command; null when its PDOL data holds none. */
    public byte[] extractPayload(byte[] command) {
        return pdolField(command, PDOL_CURRENCY, 2);
    }

    /** The Visa card record of the transaction (ContactlessPaymentProcessor): the card that the store holds for its AID. */
    public CardRecord2 findCard(Transaction3 transaction) {
        try {
            Transaction3 stored = Providers.getCardService().getCard(transaction.getAid());
            return (CardRecord2) (stored != null ? stored : transaction);
        } catch (LookupException e) {
            return (CardRecord2) transaction;
        }
    }

    /**
     * The Visa answer to GET PROCESSING OPTIONS (ContactlessPaymentProcessor): the card's transaction for the
     * command's PDOL data, its MAC, transaction data and cryptogram, in the response template that
     * CardTransaction encodes, then 9000.
     */
    public byte[] handle(byte[] command, Transaction3 transaction) throws java.io.IOException {
        CardTransaction cardTransaction = CardTransaction.create(findCard(transaction), command)
                .computeMac().buildTransactionData().requestCryptogram();
        return ArrayHelper.encodeAll(cardTransaction.buildAuthRequest(), ArrayHelper.encodeShort((short) 0x9000));
    }

    /** The PDOL data of a GET PROCESSING OPTIONS command: its data field without tag 83 and length. */
    static byte[] pdolData(byte[] command) {
        byte[] data = ResponseBytes.getInstance().readPayload(command);
        return data.length < 2 ? new byte[0] : java.util.Arrays.copyOfRange(data, 2, data.length);
    }

    private static byte[] pdolField(byte[] command, int offset, int length) {
        byte[] pdol = pdolData(command);
        return pdol.length < offset + length ? null : java.util.Arrays.copyOfRange(pdol, offset, offset + length);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
