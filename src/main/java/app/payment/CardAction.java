package app.payment;

import java.util.Map;

import vm.CharCipher2;

/**
 * An action on a card.
 */
@SuppressWarnings("WeakerAccess")
public class CardAction extends MessageAction {

    private HandlerRegistry payload;
    private String name;
    private String label;
    private Map<Enum<?>, Object> attributes;

    public CardAction(HandlerRegistry payload, String name, String label, Map<Enum<?>, Object> attributes) {
        this.payload = payload;
        this.name = name;
        this.label = label;
        this.attributes = attributes;
    }

    public CardAction() {
    }

    public void setAttributes(Map<Enum<?>, Object> attributes) {
        this.attributes = attributes;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPayload(HandlerRegistry payload){
        this.payload = payload;
    }

    public HandlerRegistry getPayload(){
        return payload;
    }

    public String getName(){
        return name;
    }

    public String getLabel(){
        return label;
    }

    public Map<Enum<?>, Object> getAttributes(){
        return attributes;
    }

    @Override
    public String toString(){
        return String.format(decryptString(decryptChars(37, new char[]{}, (byte) 115).intern()).intern(), payload.getHandler());
    }

    @Override
    public boolean isDisabled(){
        return false;
    }

    private static String decryptString(String obfuscatedString) {
        char[] obfuscatedStringArray = obfuscatedString.toCharArray();
        // the first char is the per-string key
        char initChar = obfuscatedStringArray[0];
        char[] deobfuscatedStringArray = new char[obfuscatedStringArray.length - 1];
        for (int charInd = 1; charInd < obfuscatedStringArray.length; charInd++) {
            deobfuscatedStringArray[charInd - 1] =
                (char) (obfuscatedStringArray[charInd] ^ charInd * initChar ^ modulus);
        }
        return new String(deobfuscatedStringArray);
    }

    private static String decryptChars(int length, final char[] encryptedStr, final byte key) {
        final char[] charTable = CardAction.charTable;
        final char xor = CardAction.xorChar;

        final char[] decryptedChars = new char[length];
        if (length % 2 != 0) {
            //odd chars: the last one is only shifted by the key
            length--;
            decryptedChars[length] = (char) (encryptedStr[length] - key);
        }
        if (length > 1) {
            // chars are decoded in pairs
            for (int i = 0; i < length; i += 2) {
                final char first = encryptedStr[i];
                final char second = encryptedStr[i + 1];
                if (first == second) {
                    decryptedChars[i] = (char) (first - key);
                    decryptedChars[i + 1] = (char) (second - key);
                } else {
                    final int index1 = CharCipher2.rowOf(first, xor);
                    final int index1f = CharCipher2.columnOf(first, xor);
                    final int index2 = CharCipher2.rowOf(second, xor);
                    final int index2f = CharCipher2.columnOf(second, xor);
                    if (index1f == index2f) {
                        final int shifted1 = CharCipher2.shift(index1, xor);
                        final int shifted2 = CharCipher2.shift(index2, xor);
                        final int c1modc2 = CharCipher2.indexAt(shifted1, index1f, xor);
                        final int c2modc1 = CharCipher2.indexAt(shifted2, index2f, xor);
                        decryptedChars[i] = charTable[c1modc2];
                        decryptedChars[i + 1] = charTable[c2modc1];
                    } else if (index1 == index2) {
                        final int shifted1 = CharCipher2.shift(index1f, xor);
                        final int shifted2 = CharCipher2.shift(index2f, xor);
                        final int c1modc2c1 = CharCipher2.indexAt(index1, shifted1, xor);
                        final int c2modc2c1 = CharCipher2.indexAt(index2, shifted2, xor);
                        decryptedChars[i] = charTable[c1modc2c1];
                        decryptedChars[i + 1] = charTable[c2modc2c1];
                    } else {
                        final int c1modc2c1 = CharCipher2.indexAt(index1, index2f, xor);
                        final int c2modc2c1 = CharCipher2.indexAt(index2, index1f, xor);
                        decryptedChars[i] = charTable[c1modc2c1];
                        decryptedChars[i + 1] = charTable[c2modc2c1];
                    }
                }
            }
        }

        return new String(decryptedChars);
    }

    private static final long modulus = -5431554153748293711L;
    private static final char xorChar = '\u0007';
    private static final char[] charTable = new char[]{};

}
