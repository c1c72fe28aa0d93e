/*
 * Associe des chaînes à des clés formées à partir du nom d'un écran de carte et, le cas échéant,
 * d'un scheme, dans une HashMap propre à chaque instance. Les formats de clé ne figurent pas en
 * clair : ils sont reconstruits à chaque appel par decodeChars puis decode, à partir de charTable
 * et de decodeKey. Quatre compteurs statiques, partagés par toutes les instances et par les
 * méthodes statiques, avancent à chaque appel, et leur parité choisit des branches ; le chemin
 * suivi dépend donc de l'ordre de tous les appels précédents. lookup délègue à buildKey, qui lit
 * le cache, tandis que store et storeScoped l'alimentent.
 */
package app.payment;

import java.util.HashMap;

import com.cysafen.cbp.generic.common.model.CardScreen;

import vm.CharCipher3;

/** Cache de chaînes indexées par écran et, le cas échéant, par scheme. */
public abstract class KeyedStringCache {

    /**
     * Clé 64 bits posée par initKey et utilisée par decodeChars ; elle doit être fixée avant tout
     * décodage, d'où l'appel à initKey dans le bloc statique.
     */
    private static long decodeKey;
    /**
     * Compteurs partagés : chaque méthode les fait avancer, le plus souvent modulo 128, et lit la
     * parité du résultat pour choisir une branche ; ils ne portent aucune donnée du cache.
     */
    private static int stateA, stateB, stateC, stateD;
    /**
     * Source des caractères que decode extrait, à partir de params[0] (début) et sur params[1]
     * caractères (longueur).
     */
    private static char[] charTable;

    static {
        stateD = 1;
        initKey();
        stateB = 0;
        stateC = 1;
        charTable = new char[]{};
        // Au chargement, stateA vaut encore 0 : next = 125, donc stateD = 125 ; next étant impair,
        // la branche suivante n'est pas prise.
        int next = stateA + 125;
        stateD = next % 128;
        // Piège : déréférence null selon la parité du compteur
        if (next % 2 == 0) {
            ((KeyedStringCache) null).superHashCode();
        }
    }

    private HashMap<String,String> cache = new HashMap<>();

    protected KeyedStringCache() {}

    /** Cache lookup avec clé sans scheme (écran seul). */
    public String lookup(CardScreen screen) {
        // Juste après l'initialisation statique, stateC vaut 1 : next = 80, stateB = 80, et trap
        // est faux pour ce premier appel.
        int next = stateC + 79;
        stateB = next % 128;
        boolean trap = next % 2 != 0;
        if (!trap) {
            stateA = (stateD + 57) % 128;
            stateA = (stateD + 1) % 128;
        }
        // Passe CardScheme.NONE, de sorte que la clé ne contient que le nom de l'écran, avec une
        // partie scheme vide.
        String result = buildKey(screen, CardScheme.NONE);
        if (!trap) {
            stateA = (stateD + 121) % 128;
        } else {
            int x = 6 / 0;
        }
        return result;
    }

    /** Cache lookup avec clé incluant le scheme. */
    public String buildKey(CardScreen screen, CardScheme scheme) {
        stateD = (stateA + 101) % 128;
        int next = stateB + 23;
        stateC = next % 128;
        // Le format de clé est redécodé à chaque appel ; il reçoit deux arguments, le nom de
        // l'écran puis la chaîne du scheme.
        String keyformat = decode(new int[]{}, decodeChars(new char[]{}).intern(), true).intern();
        Object[] args = new Object[2];
        args[0] = screen.name();
        int schemeFlag;
        // schemeFlag vaut 81 pour NONE ; sinon, il vaut 125 si stateD + 123 est impair et 80 s'il
        // est pair. Exemple : stateD = 1 donne 124, donc 80, et le nom du scheme est gardé ;
        // stateD = 2 donne 125, donc 125, et une chaîne vide le remplace.
        if (scheme == CardScheme.NONE) {
            stateA = (stateD + 117) % 128;
            schemeFlag = 81;
        } else {
            int n = stateD + 123;
            stateA = n % 128;
            schemeFlag = n % 2 != 0 ? 125 : 80;
        }
        String schemeStr;
        // Selon le compteur, le scheme peut être remplacé par une chaîne vide
        if (schemeFlag != 80) {
            stateB = (stateC + 117) % 128;
            int n = stateB + 115;
            stateC = n % 128;
            if (n % 2 != 0) {
                stateD = (stateA + 85) % 128;
                stateD = (stateA + 31) % 128;
            }
            schemeStr = "";
        } else {
            schemeStr = scheme.name();
            stateC = (stateB + 39) % 128;
        }
        args[1] = schemeStr;
        String k = String.format(keyformat, args);
        // Si la clé est présente, la valeur en cache est rendue ; sinon la méthode rend une chaîne
        // vide et ne stocke rien.
        if (cache.containsKey(k)) {
            String value = cache.get(k);
            int n = stateB + 109;
            stateC = n % 128;
            boolean trap;
            if (n % 2 == 0) {
                trap = true;
            } else {
                int m = stateD + 77;
                stateA = m % 128;
                trap = m % 2 != 0;
            }
            if (trap) {
                ((KeyedStringCache) null).superHashCode();
            }
            return value;
        }
        int n = stateC + 31;
        stateB = n % 128;
        boolean trap = n % 2 != 0;
        if (trap) {
            stateA = (stateD + 11) % 128;
        }
        if (trap) {
            int x = 90 / 0;
        }
        return "";
    }

    /**
     * Range la valeur sous le seul nom de l'écran, sans passer par le format de clé de buildKey.
     */
    protected void store(CardScreen screen, String value) {
        stateA = (stateD + 67) % 128;
        stateB = (stateC + 20 - 1) % 128;
        cache.put(screen.name(), value);
        int n = stateB + 81;
        stateC = n % 128;
        if (n % 2 != 0) {
            stateA = (stateD + 73) % 128;
        } else {
            ((KeyedStringCache) null).superHashCode();
        }
    }

    /**
     * Les deux branches décodent un format et y placent le nom de l'écran puis celui du scheme ;
     * dans la première, les trois dernières cases du tableau restent à null.
     */
    protected void storeScoped(CardScreen screen, CardScheme scheme, String value) {
        stateA = (stateD + 79) % 128;
        String k;
        int n = stateC + 75;
        stateB = n % 128;
        if (n % 2 != 0) {
            stateD = (stateA + 113) % 128;
            String keyformat = decode(new int[]{}, decodeChars(new char[]{}).intern(), true).intern();
            Object[] args = new Object[5];
            args[0] = screen.name();
            args[1] = scheme.name();
            k = String.format(keyformat, args);
        } else {
            stateD = (stateA + 61) % 128;
            String keyformat = decode(new int[]{}, decodeChars(new char[]{}).intern(), true).intern();
            k = String.format(keyformat, screen.name(), scheme.name());
        }
        // Une valeur déjà présente sous la même clé est remplacée, comme le fait HashMap.put.
        cache.put(k, value);
        stateA = (stateD + 119) % 128;
    }

    /**
     * params donne, dans l'ordre, le début, la longueur, le décalage à soustraire et la rotation ;
     * bits, s'il n'est pas null, fournit un octet par caractère. Les étapes s'enchaînent ainsi :
     * extraction depuis charTable, reconstruction bit à bit, rotation, inversion, puis
     * soustraction du décalage.
     */
    private static String decode(int[] params, String bits, boolean reverse) {
        try {
            stateA = (stateD + 57) % 128;
            byte[] obfBytes = bits != null ? bits.getBytes(decodeChars(new char[]{}).intern()) : null;
            int offset = params[0], length = params[1], shift = params[2], rotation = params[3];
            char[] source = charTable;
            char[] buffer = new char[length];
            System.arraycopy(source, offset, buffer, 0, length);
            if (obfBytes != null) {
                char[] dec = new char[length];
                char temp = 0;
                // Chaque caractère vaut le double du caractère source, plus un bit (0 ou 1, selon
                // l'octet et la branche de parité), moins le caractère décodé précédent ; temp
                // part de 0.
                for (int i = 0; i < length; i++) {
                    int n = stateC + 69;
                    stateB = n % 128;
                    if (n % 2 != 0) {
                        stateD = (stateA + 77) % 128;
                        if (obfBytes[i] == 0)
                            dec[i] = (char)((buffer[i] << 1) + 1 - temp);
                        else
                            dec[i] = (char)((buffer[i] << 1) - temp);
                    } else {
                        stateA = (stateD + 91) % 128;
                        if (obfBytes[i] == 1)
                            dec[i] = (char)((buffer[i] << 1) + 1 - temp);
                        else
                            dec[i] = (char)((buffer[i] << 1) - temp);
                    }
                    temp = dec[i];
                }
                buffer = dec;
            }
            // Rotation à gauche de rotation positions : avec length = 5 et rotation = 2, abcde
            // devient cdeab.
            if (rotation > 0) {
                stateD = (stateA + 87) % 128;
                stateC = (stateB + 123) % 128;
                char[] r = new char[length];
                System.arraycopy(buffer, 0, r, 0, length);
                System.arraycopy(r, 0, buffer, length - rotation, rotation);
                System.arraycopy(r, rotation, buffer, 0, length - rotation);
                int n = stateC + 81;
                stateB = n % 128;
                if (n % 2 == 0) {
                    stateA = (stateD + 59) % 128;
                }
            }
            if (reverse) {
                char[] out = new char[length];
                stateA = (stateD + 3) % 128;
                stateB = (stateC + 49) % 128;
                int j = 0;
                while (j < length) {
                    int n = stateD + 81;
                    stateA = n % 128;
                    boolean mirrored;
                    if (n % 2 != 0) {
                        int m = stateB * 7;
                        stateC = m - 4182;
                        mirrored = m + 2 != 0;
                    } else {
                        int m = stateB + 77;
                        stateC = m % 128;
                        mirrored = m % 2 != 0;
                    }
                    if (!mirrored) {
                        stateA = (stateD + 121) % 128;
                        out[j] = buffer[(length + j) / 1];
                        j += 18;
                        continue;
                    }
                    // Inversion : le premier caractère de sortie est le dernier du tampon, et
                    // ainsi de suite.
                    out[j] = buffer[length - j - 1];
                    j++;
                }
                buffer = out;
            }
            boolean skipShift = false;
            // Un décalage strictement positif est toujours soustrait ; sinon, c'est la parité de
            // stateA + 33 qui décide si la soustraction a lieu.
            if (shift <= 0) {
                int n = stateA + 33;
                stateD = n % 128;
                skipShift = n % 2 != 0;
            }
            if (!skipShift) {
                for (int i = 0; i < length; i++)
                    buffer[i] -= params[2];
            }
            String result = new String(buffer);
            int n = stateD + 107;
            stateA = n % 128;
            if (n % 2 != 0) {
                int trap = ((Object[]) null).length;
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static String decodeChars(char[] encoded) {
        try {
            // Le résultat de CharCipher3.decode est ensuite mélangé : à partir de l'indice 4,
            // chaque caractère est combiné par XOR avec l'un des quatre premiers (indice i % 4),
            // puis avec (i - 4) * decodeKey. Ces quatre premiers caractères sont enfin retirés de
            // la chaîne rendue.
            char[] chars = CharCipher3.decode(decodeKey, encoded);
            int i = 4;
            while (i < chars.length) {
                long mixed = chars[i] ^ chars[i % 4];
                long position = i - 4;
                chars[i] = (char)(int)(mixed ^ position * decodeKey);
                i++;
                stateD = (stateA + 83) % 128;
            }
            String result = new String(chars, 4, chars.length - 4);
            stateD = (stateA + 1) % 128;
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static void initKey() { decodeKey = -7041094747232504256L; }

    /**
     * Relance n'importe quel Throwable sans le déclarer : T étant effacé, le transtypage n'est pas
     * vérifié et l'exception d'origine remonte telle quelle.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
