/*
 * Represents a cardholder-verification request event that carries a CvmType and is built from an
 * identifier, a callback, a resolved card screen and the CVM category. Equality and hashing depend
 * only on the stored type. The comparison and the hash of that type come from an Object method
 * that is looked up reflectively, using a name decoded at runtime by two static helpers. Those
 * helpers share static key fields, which the static initializer sets before any decoding. Checked
 * exceptions raised along the way are rethrown unchanged without being declared.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.util.Map;

public class CvmRequest2 extends CvmTask {

    /**
     * Mixed into every char by decodeChars and assigned in initKeys from the static block, so it
     * is zero until the class has initialized.
     */
    private static long charKey;
    /**
     * keyA to keyD are passed to CharBlockCipher.decipher by decodeName in the order D, B, A, C.
     */
    private static char keyA = '\u87dc';
    private static char keyB = '\u6336';
    private static char keyC = '\u404a';
    private static char keyD = '\u641f';

    /**
     * Set only by the three-argument constructor, so it stays null after the no-argument one.
     */
    CvmType cvmType;

    static {
        initKeys();
    }

    @Override
    public boolean equals(Object obj)
    {
        try
        {
            if (obj == this)
                return true;
            if (!(obj instanceof CvmRequest2))
                return false;
            CvmRequest2 cvmrequest2 = (CvmRequest2) obj;
            // Because canEqual is checked, a subclass that overrides it can refuse equality and
            // keep equals symmetric.
            if (!cvmrequest2.canEqual(this))
                return false;
            CvmType type = getCvmType();
            CvmType otherType = cvmrequest2.getCvmType();
            // Two requests with null types are equal, and a null type never equals a non-null one.
            if (type == null)
                return otherType == null;
            boolean same;
            try
            {
                // The method name is decoded at runtime and invoked reflectively.
                same = (Boolean) Object.class
                        .getMethod(decodeName(decodeChars(new char[]{}).intern()).intern(), Object.class)
                        .invoke(type, new Object[]{otherType});
            }
            catch (Throwable throwable)
            {
                // Reflection wraps the target's exception in an InvocationTargetException, so the
                // cause is rethrown to surface the original error.
                Throwable throwable1 = throwable.getCause();
                if (throwable1 != null)
                    throw throwable1;
                else
                    throw throwable;
            }
            return same;
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int hashCode()
    {
        try
        {
            CvmType type = getCvmType();
            // Used when the type is null, which gives a hash of 59 + 43 = 102.
            int typeHash = 43;
            if (type != null)
            {
                try
                {
                    // The method name is decoded at runtime and invoked reflectively.
                    typeHash = (Integer) Object.class
                            .getMethod(decodeName(decodeChars(new char[]{}).intern()).intern(), (Class<?>[]) null)
                            .invoke(type, (Object[]) null);
                }
                catch (Throwable throwable)
                {
                    Throwable throwable1 = throwable.getCause();
                    if (throwable1 == null)
                        throw throwable;
                    throw throwable1;
                }
            }
            return 59 + typeHash;
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    public CvmRequest2()
    {
    }

    public CvmType getCvmType()
    {
        return cvmType;
    }

    /**
     * Merges the given fields into the inherited attributes before calling applyState, so the new
     * values are present when state is applied.
     */
    public void configure(Map<EventField, Object> map)
    {
        getAttributes().putAll(map);
        applyState();
    }

    public CvmRequest2(String s, CvmType cvmtype, Callback callback)
    {
        setIdentifier(s);
        setCallback(callback);
        setCards(CardScreen.resolve(CardScreen.CVM_REQUEST));
        cvmType = cvmtype;
        setCategory(EventCategory.CVM);
    }

    protected boolean canEqual(Object obj)
    {
        return obj instanceof CvmRequest2;
    }

    private static String decodeName(String encoded)
    {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = new char[chars.length];
        char[] pair = new char[2];
        // Decodes two chars per pass, so the input length must be even.
        for (int i = 0; i < chars.length; i += 2)
        {
            pair[0] = chars[i];
            pair[1] = chars[i + 1];
            CharBlockCipher.decipher(pair, keyD, keyB, keyA, keyC);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        // The first decoded char holds the length of the result.
        return new String(decoded, 1, decoded[0]);
    }

    private static String decodeChars(char[] chars)
    {
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++)
        {
            // Each char is XORed with its index times the first char and with charKey, and the
            // cast keeps the low 16 bits; index 0 only supplies the seed.
            decoded[i - 1] = (char) (chars[i] ^ i * seed ^ charKey);
        }
        return new String(decoded);
    }

    static void initKeys()
    {
        charKey = 8344928738376093868L;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is erased, so the original Throwable propagates unwrapped even when it is
        // checked; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
