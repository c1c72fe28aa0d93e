package a;

import app.payment.VerifyException;
import app.payment.CvmRequest;

import app.payment.ServiceLocator;
import app.payment.CardFactory;
import app.payment.CardScheme;
import app.payment.Credentials;
import app.payment.CryptoObject;
import app.payment.CvmException;
import app.payment.ErrorMessages;
import app.payment.KeyMaterial;
import app.payment.KeyValuePair;
import core.MatcherBase;
import app.payment.RecordSink;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.snappydb.SnappydbException;

import java.util.List;

public class DeviceInfo extends MatcherBase
{

    private static final byte[] byteTable;
    private static final String tagA;
    private static final String tagB;
    public static final int MODE_NONE = 0;
    public static final int MODE_PIN = 1;
    private static DeviceInfo instance2;
    private static int lastResult;
    private static char[] charTable;
    private static int mask;
    private static long cipherKey;
    private static long seedB;
    private static int stateOffset = 1;
    private static int stateIndex;
    private static int nextState;

    static
    {
        tagA = null;
        tagB = null;
        initTables();
        byteTable = new byte[] {};
        DeviceInfo.mask = 101;
        lastResult = 0;
        DeviceInfo.nextState = 1;
        DeviceInfo.seedB = 2324948521128926729L;
        int step = stateIndex + 85;
        stateOffset = step % 128;
    }

    protected DeviceInfo()
    {
        // Enregistrement des clés
        ServiceLocator.keyRegistry().register(
                        decodeKey(buildString('\uc26a', 0, 8).intern()).intern())
                .register(
                        decodeKey(buildString('\0', 8, 18).intern()).intern());
    }

    /**
     * Retourne le singleton, créé au premier appel.
     *
     * @return l'instance unique
     */
    public static synchronized DeviceInfo getInstance3()
    {
        try
        {
            int base = lastResult;
            int mixed = (base ^ 0xd) + ((base & 0xd) << 1);
            nextState = mixed % 128;
            boolean checkDirectly;
            if (mixed % 2 == 0)
            {
                int step = stateOffset + 1;
                stateIndex = step % 128;
                checkDirectly = false;
            } else
            {
                int step = stateIndex + 31;
                stateOffset = step % 128;
                checkDirectly = true;
            }
            ready:
            {
                if (checkDirectly)
                {
                    if (instance2 != null)
                    {
                        break ready;
                    }
                } else
                {
                    DeviceInfo current = instance2;
                    try
                    {
                        Class<Object> objectClass = Object.class;
                        ((Integer) objectClass.getMethod(decodeName((byte) 0, 0, (byte) 0), null).invoke(null, null)).intValue();
                    } catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    if (current != null)
                    {
                        break ready;
                    }
                }
                instance2 = new DeviceInfo();
                int step = stateOffset + 69;
                stateIndex = step % 128;
                if (step % 2 != 0)
                {
                    int shifted = (lastResult << 15) - 1 >>> 0;
                    nextState = shifted / 28492;
                    if (shifted * 3 != 0)
                    {
                        int next = stateIndex + 107;
                        stateOffset = next % 128;
                    }
                } else
                {
                    int sum = lastResult + 66 - 0 - 1;
                    nextState = sum % 128;
                    if (sum % 2 != 0)
                    {
                        int next = stateIndex + 107;
                        stateOffset = next % 128;
                    }
                }
            }
            DeviceInfo result = instance2;
            int tailStep = stateIndex + 113;
            stateOffset = tailStep % 128;
            int tail = nextState;
            int low = tail & 0x3d;
            int high = tail ^ 0x3d | low;
            int sum = ((low | high) << 1) - (high ^ low);
            lastResult = sum % 128;
            return result;
        } catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public KeyMaterial[] getCvmOptions(String s) throws CvmException
    {
        synchronized (ErrorMessages.LOCK)
        {
            List<Section> sections = readList(s,
                            decodeKey(buildString('\ud888', 26, 8).intern()).intern());

            if (sections.isEmpty())
            {
                throw new CvmException();
            }

            Section section = (Section) core.ListUtils.firstOrNull(sections);
            Credentials.setListener(section);

            CvmOption option = selectScheme(CryptoObject.PRIMARY, section);

            KeyMaterial[] optionsArray = {new KeyMaterial(option.forMobilePin(), section.getReference(), CvmType.MOBILE_PIN),
                new KeyMaterial(option.forNoCvm(), section.getReference(), CvmType.NONE)};

            return optionsArray;
        }
    }

    public boolean hasVisaCvm(String s, List<Section> list)
    {
        synchronized (ErrorMessages.LOCK)
        {
            boolean keyStored;
            boolean listStored;
            try
            {
                keyStored = checkAll(s, list);
                listStored = putKeyedLogged(s, decodeKey(buildString('\ud888', 26, 8).intern()).intern(),
                                list, CardScheme.VISA);
            } catch (SnappydbException snappydbException)
            {
                return false;
            }
            if ((listStored) && (keyStored)) {
                return true;
            }
            return false;
        }
    }

    public boolean hasCvmFallback(String s, List<Section> list) throws VerifyException
    {
        synchronized (ErrorMessages.LOCK)
        {
            boolean keyStored;
            boolean listStored;
            try
            {
                keyStored = checkAllOnline(s, list);
                listStored = saveListOrThrow(s, decodeKey(buildString('\ud888', 26, 8).intern()).intern(),
                                list, CardScheme.VISA);
            } catch (SnappydbException snappydbException)
            {
                return false;
            }
            if ((listStored) && (keyStored)) {
                return true;
            }
            return false;
        }
    }

    public boolean hasCvmPin(String s, List<Section> list)
    {
        synchronized (ErrorMessages.LOCK)
        {
            boolean keyStored;
            boolean listStored;
            try
            {
                keyStored = checkAllContactless(s, list);
                listStored = persistList(s, decodeKey(buildString('\ud888', 26, 8).intern()).intern(),
                                list, CardScheme.VISA);
            } catch (SnappydbException snappydbException)
            {
                return false;
            }
            if ((listStored) && (keyStored)) {
                return true;
            }
            return false;
        }
    }

    public boolean matchesCard(String s, RecordSink record)
    {
        try
        {
            int step = stateOffset + 15;
            stateIndex = step % 128;
            int base = nextState;
            int mixed = (base & ~7 | ~base & 7) - ~-(-((base & 7) << 1)) - 1;
            lastResult = mixed % 128;
            boolean plainPath;
            if (mixed % 2 != 0)
            {
                int next = stateIndex + 39;
                stateOffset = next % 128;
                plainPath = false;
            } else
            {
                plainPath = true;
            }
            boolean z;
            if (plainPath)
            {
                z = putObject(s, decodeKey(buildString('\0', 8, 18).intern()).intern(), record);
                int next = stateOffset + 73;
                stateIndex = next % 128;
            } else
            {
                z = putObject(s, decodeKey(buildString('\0', 8, 18).intern()).intern(), record);
                int next = stateOffset + 21;
                stateIndex = next % 128;
                try
                {
                    Class<Object> objectClass = Object.class;
                    ((Integer) objectClass.getMethod(decodeName((byte) 0, 0, (byte) 0), null).invoke(null, null)).intValue();
                } catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
            }
            int tail = lastResult;
            int low = tail & 0x7d;
            int high = tail | 0x7d;
            int sum = (low & high) + (high | low);
            nextState = sum % 128;
            return z;
        } catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public boolean matchesCardChecked(String s, RecordSink record) throws VerifyException
    {
        int step = stateOffset + 99;
        stateIndex = step % 128;
        int second = stateOffset + 69;
        stateIndex = second % 128;
        int route = 71;
        if (second % 2 != 0)
        {
            int base = lastResult;
            int mixed = (base | 0x39) - ~-(-(base & 0x39 & (base ^ 0x39))) << 0;
            nextState = mixed - 9571;
            if (mixed >> 2 != 0)
            {
                int next = stateOffset + 41;
                stateIndex = next % 128;
                route = next % 2 != 0 ? 79 : 61;
            }
        } else
        {
            int base = lastResult;
            int low = base & 0x6d;
            int mixed = low - ~-(-(base ^ 0x6d | low)) - 1;
            nextState = mixed % 128;
            if (mixed % 2 != 0)
            {
                int next = stateOffset + 41;
                stateIndex = next % 128;
                route = next % 2 != 0 ? 79 : 61;
            }
        }
        boolean z;
        if (route != 61)
        {
            z = putObjectChecked(s, decodeKey(buildString('\0', 8, 18).intern()).intern(), record);
            int trap = 14 / 0;
        } else
        {
            z = putObjectChecked(s, decodeKey(buildString('\0', 8, 18).intern()).intern(), record);
            int next = stateIndex + 87;
            stateOffset = next % 128;
        }
        return z;
    }

    public boolean verifyCard(String s, RecordSink record)
    {
        try
        {
            int step = stateIndex + 31;
            stateOffset = step % 128;
            int base = nextState;
            int flipped = base & ~0x2d | ~base & 0x2d;
            int carry = -(-((base & 0x2d) << 1));
            int sum = (flipped & carry) + (carry | flipped);
            lastResult = sum % 128;
            boolean plainPath;
            if (sum % 2 == 0)
            {
                int next = stateIndex + 115;
                stateOffset = next % 128;
                plainPath = next % 2 != 0;
            } else
            {
                plainPath = false;
            }
            boolean z;
            if (!plainPath)
            {
                z = putObjectWithRetry(s, decodeKey(buildString('\0', 8, 18).intern()).intern(), record);
                try
                {
                    Class<Object> objectClass = Object.class;
                    ((Integer) objectClass.getMethod(decodeName((byte) 0, 0, (byte) 0), null).invoke(null, null)).intValue();
                } catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
            } else
            {
                z = putObjectWithRetry(s, decodeKey(buildString('\0', 8, 18).intern()).intern(), record);
            }
            int tail = lastResult;
            int low = tail & 0x53;
            int high = tail ^ 0x53 | low;
            int mixed = (low & high) + (high | low);
            nextState = mixed % 128;
            if (mixed % 2 != 0)
            {
                return z;
            }
            int next = stateOffset + 93;
            stateIndex = next % 128;
            int length = ((Object[]) null).length;
            return z;
        } catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public RecordSink getCard2(String s) throws SnappydbException, SecurityException, CardFactory
    {
        RecordSink record = (RecordSink) getKeyed(s, decodeKey(buildString('\0', 8, 18).intern()).intern(),
                        new CardFactory(),
                        false);
        int base = lastResult;
        boolean extraStep = true;
        int sum = (base ^ 0x79) + ((base & 0x79) << 1);
        nextState = sum % 128;
        int next = stateIndex;
        if (sum % 2 == 0)
        {
            next += 19;
            stateOffset = next % 128;
            extraStep = false;
        } else
        {
            next += 15;
            stateOffset = next % 128;
        }
        if (extraStep)
        {
            int last = stateIndex + 53;
            stateOffset = last % 128;
            return record;
        }
        int trap = 3 / 0;
        return record;
    }

    public List<Section> findEntry(String s) throws CvmException
    {
        try
        {
            int step = stateIndex + 67;
            stateOffset = step % 128;
            if (step % 2 != 0)
            {
                int base = nextState;
                int sum = (base & 0x42) + (base | 0x42) - 1;
                lastResult = sum % 128;
            } else
            {
                int base = nextState;
                int diff = (base & 1) - (base ^ 1) >> 0;
                lastResult = diff + 21290;
            }

            List<Section> entries = readList(s, decodeKey(buildString('\ud888', 26, 8).intern()).intern());
            int next = stateIndex + 89;
            stateOffset = next % 128;
            if (next % 2 == 0)
            {
                int tail = lastResult;
                int mixed = ((tail ^ 0x2f) << 0) - (tail & 0x2f);
                nextState = mixed - 9482;
            } else
            {
                int tail = lastResult;
                int mixed = ((tail | 0x21) << 1) - (tail ^ 0x21);
                nextState = mixed % 128;
            }
            return entries;
        } catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public boolean hasCard(String s)
    {
        try
        {
            int base = nextState;
            int sum = (base & 0x5a) + (base | 0x5a);
            int mixed = ~sum + ((sum & ~0) << 1);
            lastResult = mixed % 128;

            boolean found = removeMatching(s, decodeKey(buildString('\ud888', 26, 8).intern()).intern());
            int step = stateOffset + 125;
            stateIndex = step % 128;
            int tail = nextState;
            int tailSum = (tail ^ 0x5e) + ((tail & 0x5e) << 1);
            int tailMixed = ~tailSum + ((tailSum & ~0) << 1);
            lastResult = tailMixed % 128;
            if (tailMixed % 2 == 0)
            {
                return found;
            }
            int next = stateIndex + 31;
            stateOffset = next % 128;
            try
            {
                Class<Object> objectClass = Object.class;
                ((Integer) objectClass.getMethod(decodeName((byte) 0, 0, (byte) 0), null).invoke(null, null)).intValue();
            } catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
            return found;
        } catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public KeyMaterial getCvm(String s) throws SnappydbException, SecurityException, CvmRequest
    {
        try
        {
            int step = stateIndex + 67;
            stateOffset = step % 128;
            boolean checkedPath;
            if (step % 2 == 0)
            {
                int masked = nextState & 0x4b;
                int square = masked * masked;
                lastResult = square << 25323;
                checkedPath = square % 5 == 0;
            } else
            {
                int base = nextState;
                int sum = (base & 0x65) + (base | 0x65);
                lastResult = sum % 128;
                checkedPath = sum % 2 == 0;
            }
            fallback:
            {
                if (!checkedPath)
                {
                    boolean alternate = PinType.isEnabled();
                    int length = ((Object[]) null).length;
                    if (!alternate)
                    {
                        break fallback;
                    }
                } else if (!PinType.isEnabled())
                {
                    break fallback;
                }
                KeyMaterial keyMaterial1 = loadObject(s, decodeKey(buildString('\uc26a', 0, 8).intern()).intern(), new CvmRequest(), KeyMaterial.class);
                int sum = lastResult + 67 - 1;
                int mixed = (sum & ~0) + (sum | 0xffffffff);
                nextState = mixed % 128;
                if (mixed % 2 == 0)
                {
                    int next = stateOffset + 7;
                    stateIndex = next % 128;
                }
                return keyMaterial1;
            }

            KeyMaterial keyMaterial2 = (KeyMaterial) getKeyed(s, decodeKey(buildString('\uc26a', 0, 8).intern()).intern(), new CvmRequest(), false);
            int next = stateOffset + 49;
            stateIndex = next % 128;
            boolean done;
            if (next % 2 != 0)
            {
                int base = lastResult;
                int high = base | 0x7d;
                int product = (base & 0x7d & high) * 0 * high;
                nextState = product >>> 4164;
                done = product % 5 != 0;
            } else
            {
                int base = lastResult;
                int diff = base ^ 0x27;
                int mixed = ((base & 0x27 | diff) << 1) - diff;
                nextState = mixed % 128;
                done = mixed % 2 != 0;
            }
            if (done)
            {
                return keyMaterial2;
            }
            int last = stateOffset + 1;
            stateIndex = last % 128;
            try
            {
                Class<Object> objectClass = Object.class;
                if (last % 2 == 0)
                {
                    ((Integer) objectClass.getMethod(decodeName((byte) 0, 0, (byte) 0), null).invoke(null, null)).intValue();
                    return keyMaterial2;
                }
                ((Integer) objectClass.getMethod(decodeName((byte) 1, 1, (byte) 1), null).invoke(null, null)).intValue();
                return keyMaterial2;
            } catch (Throwable e)
            {
                Throwable cause = e.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public KeyMaterial getCvmType(CvmType cvm, String s, boolean withCvm) throws CvmException
    {
        KeyMaterial keyMaterial;
        synchronized (ErrorMessages.LOCK)
        {
            Section section = (Section) readFirst(s, decodeKey(buildString('\ud888', 26, 8).intern()).intern());
            CvmOption option = selectScheme(CryptoObject.PRIMARY, section);

            if (withCvm)
            {
                keyMaterial = new KeyMaterial(cvm.equals(CvmType.MOBILE_PIN) ? option.forMobilePin() : option.forOtherCvm(),
                                section.getReference(), cvm);
            }
            else
            {
                keyMaterial = new KeyMaterial(option.forNoCvm(), section.getId(), CvmType.NONE);
            }
        }
        return keyMaterial;
    }

    protected CvmOption selectScheme(CryptoObject crypto, Section section) throws CvmException
    {
        try
        {
            int step = stateIndex + 89;
            stateOffset = step % 128;
            int second = stateIndex + 77;
            stateOffset = second % 128;
            int third = stateIndex + 19;
            stateOffset = third % 128;
            boolean plainPath;
            if (third % 2 == 0)
            {
                int base = nextState;
                int folded = (base | 0x2f) ^ base & 0x2f ^ (base ^ 0x2f);
                int shifted = folded << 1 >> folded;
                lastResult = shifted >> 7267;
                plainPath = shifted / 3 == 0;
            } else
            {
                int base = nextState;
                int low = base & 0x5b;
                int high = base ^ 0x5b | low;
                int sum = ((low | high) << 1) - (high ^ low);
                lastResult = sum % 128;
                plainPath = sum % 2 == 0;
            }
            CvmOption option;
            if (!plainPath)
            {
                option = section.getOption(crypto);
                try
                {
                    Class<Object> objectClass = Object.class;
                    ((Integer) objectClass.getMethod(decodeName((byte) 0, 0, (byte) 0), null).invoke(null, null)).intValue();
                } catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
            } else
            {
                option = section.getOption(crypto);
            }
            int tail = lastResult;
            int sum = (tail & 0x59) + (tail | 0x59);
            nextState = sum % 128;
            if (sum % 2 == 0)
            {
                int next = stateIndex + 103;
                stateOffset = next % 128;
            }
            return option;
        } catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    private boolean checkAll(String s, List<Section> list)
            throws SnappydbException, SecurityException
    {
        synchronized (ErrorMessages.LOCK)
        {
            if (list.size() > 0)
            {
                // Conserve l'élément dont l'identifiant numérique est le plus grand
                Section best = (Section) core.ListUtils.firstOrNull(list);
                int low;
                for (int index = 1; index < list.size(); index = ((index | 1) & ~low) + (low << 1))
                {
                    if (Integer.parseInt(best.getId()) < Integer.parseInt(list.get(index).getId()))
                    {
                        best = list.get(index);
                    }
                    low = index & 1;
                }
                try
                {
                    KeyMaterial keyMaterial = new KeyMaterial(selectScheme(CryptoObject.PRIMARY, best).forNoCvm(), best.getId());
                    if (PinType.isEnabled())
                    {
                        return putKeyed(s, decodeKey(buildString('\uc26a', 0, 8).intern()).intern(), keyMaterial);
                    }
                    return putObject(s, decodeKey(buildString('\uc26a', 0, 8).intern()).intern(), keyMaterial);
                }
                catch (CvmException e)
                {
                    return false;
                }
            }
            return true;
        }
    }

    private boolean checkAllOnline(String s, List<Section> list)
            throws SnappydbException, SecurityException, VerifyException
    {
        synchronized (ErrorMessages.LOCK)
        {
            if (list.size() > 0)
            {
                // Conserve l'élément dont l'identifiant numérique est le plus grand
                Section best = (Section) core.ListUtils.firstOrNull(list);
                int shifted;
                int flipped;
                for (int index = 1; index < list.size(); index = ((shifted & ~0x67 | flipped) << 1) - ~-flipped - 1)
                {
                    if (Integer.parseInt(best.getId()) < Integer.parseInt(list.get(index).getId()))
                    {
                        best = list.get(index);
                    }
                    int common = index & 0x69;
                    shifted = ((index | 0x69) & ~common) + (common << 1);
                    flipped = shifted ^ 0xffffff98;
                }
                try
                {
                    KeyMaterial keyMaterial = new KeyMaterial(selectScheme(CryptoObject.PRIMARY, best).forNoCvm(), best.getId());
                    if (PinType.isEnabled())
                    {
                        return putCheckedWithKey(s, decodeKey(buildString('\uc26a', 0, 8).intern()).intern(), keyMaterial);
                    }
                    return putObjectChecked(s, decodeKey(buildString('\uc26a', 0, 8).intern()).intern(), keyMaterial);
                }
                catch (CvmException e)
                {
                    return false;
                }
            }
            return true;
        }
    }

    private boolean checkAllContactless(String s, List<Section> list)
            throws SnappydbException, SecurityException {
        synchronized (ErrorMessages.LOCK) {
            if (list.size() > 0)
            {
                // Conserve l'élément dont l'identifiant numérique est le plus grand
                Section best = (Section) core.ListUtils.firstOrNull(list);
                int low;
                int rest;
                for (int index = 1; index < list.size(); index = ((low | rest) << 1) - (rest ^ low))
                {
                    if (Integer.parseInt(best.getId()) < Integer.parseInt(list.get(index).getId()))
                    {
                        best = list.get(index);
                    }
                    low = index & 1;
                    rest = -(-(index ^ 1 | low));
                }
                try {
                    KeyMaterial keyMaterial = new KeyMaterial(selectScheme(CryptoObject.PRIMARY, best).forNoCvm(), best.getId());
                    if (PinType.isEnabled()) {
                        return putWithRetry(s, decodeKey(buildString('\uc26a', 0, 8).intern()).intern(), keyMaterial);
                    }
                    return putObjectWithRetry(s, decodeKey(buildString('\uc26a', 0, 8).intern()).intern(), keyMaterial);
                }
                catch (CvmException e)
                {
                    return false;
                }
            }

            return true; }
    }

    @Override
    public <T> boolean compareItems(T first, T second) {
        int step = stateIndex + 125;
        stateOffset = step % 128;
        int base = nextState;
        int flipped = base & ~0x1d | ~base & 0x1d;
        int carry = (base & 0x1d) << 1;
        int sum = (flipped & carry) + (carry | flipped);
        lastResult = sum % 128;

        boolean sameId = ((Section) first).getId().equalsIgnoreCase(((Section) second).getId());
        int tail = lastResult;
        int mixed = (tail & ~0x6f | ~tail & 0x6f) + ((tail & 0x6f) << 1);
        nextState = mixed % 128;
        if (mixed % 2 != 0)
        {
            int next = stateOffset + 97;
            stateIndex = next % 128;
            int last = stateOffset + 87;
            stateIndex = last % 128;
            return sameId;
        }
        int length = ((Object[]) null).length;
        return sameId;
    }

    @Override
    public <T> void trimList(List<T> list, CardScheme scheme)
    {
        try
        {
            int base = lastResult;
            int low = base & 0x3d;
            int high = -(-(base | 0x3d));
            int sum = (low & high) + (high | low);
            nextState = sum % 128;
            int start;
            int rank;
            int previous;
            if (sum % 2 == 0)
            {
                start = list.size() << 0;
                rank = parseRank(list.get(start), false);
                previous = list.size() >> 5;
            }
            else
            {
                int size = list.size();
                int kept = size & ~0;
                start = ((~size | kept) << 1) - ~-((size | 0xffffffff) & ~kept) - 1;
                rank = parseRank(list.get(start), true);
                int sizeAgain = list.size();
                previous = ((sizeAgain | 0xffffffff) << 1) - ~sizeAgain - 1;
            }
            int step = lastResult + 23;
            nextState = step % 128;
            boolean skipStep;
            if (step % 2 == 0)
            {
                int next = stateOffset + 101;
                stateIndex = next % 128;
                skipStep = next % 2 != 0;
            }
            else
            {
                skipStep = true;
            }
            if (!skipStep)
            {
                int next = stateIndex + 75;
                stateOffset = next % 128;
            }
            // Remonte la série finale d'éléments de même rang
            while (previous >= 0)
            {
                int check = lastResult + 90 - 1;
                nextState = check % 128;
                boolean strict;
                if (check % 2 == 0)
                {
                    int next = stateIndex + 23;
                    stateOffset = next % 128;
                    strict = next % 2 == 0;
                }
                else
                {
                    strict = true;
                }
                boolean sameRank;
                if (strict)
                {
                    int other = parseRank(list.get(previous), false);
                    int doubled = (other ^ 1 | other & 1) << 1;
                    int negated = -(~other & 1 | other & ~1);
                    sameRank = rank == (doubled & negated) + (negated | doubled);
                }
                else
                {
                    sameRank = rank == parseRank(list.get(previous), true) % 0;
                }
                if (!sameRank)
                {
                    int next = stateIndex + 23;
                    stateOffset = next % 128;
                    int current = lastResult;
                    int common = current & 0x13;
                    int doubled = (current ^ 0x13 | common) << 1;
                    int negated = -((current | 0x13) & ~common);
                    int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
                    nextState = mixed % 128;
                    if (mixed % 2 == 0)
                    {
                        int after = stateOffset + 7;
                        stateIndex = after % 128;
                    }
                    break;
                }
                rank = parseRank(list.get(previous), true);
                int kept = previous & ~0;
                int allOnes = -(-(previous | 0xffffffff));
                int decremented = (kept & allOnes) + (kept | allOnes);
                int current = lastResult;
                int mixed = (current & 0x11) + (current | 0x11);
                nextState = mixed % 128;
                if (mixed % 2 == 0)
                {
                    int after = stateOffset + 117;
                    stateIndex = after % 128;
                }
                start = previous;
                previous = decremented;
            }
            int tail = lastResult + 72 - 0 - 1;
            nextState = tail % 128;
            // Retire les éléments qui précèdent cette série
            int removed = 0;
            while (removed < start)
            {
                int current = nextState;
                int common = current & 0x47;
                int union = -(-(current | 0x47));
                int mixed = (common & union) + (union | common);
                lastResult = mixed % 128;
                if (mixed % 2 != 0)
                {
                    list.remove(0);
                    removed = (removed & 0x1d) + (removed | 0x1d);
                    continue;
                }
                list.remove(0);
                int bumped = (removed & 0x64) + (removed | 0x64);
                removed = (bumped & ~0x61) + (bumped | 0xffffff9e) - 0 - 1;
            }
            // Limite la liste au nombre maximal d'entrées du schéma
            while (list.size() > ServiceLocator.sizeLimits().maxSize(scheme))
            {
                int current = nextState;
                int doubled = (current | 0x69) << 1;
                int negated = -(current ^ 0x69);
                int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
                lastResult = mixed % 128;
                list.remove(0);
                int next = stateOffset + 25;
                stateIndex = next % 128;
                int latest = lastResult;
                int total = (latest ^ 0x61) + ((latest & 0x61) << 1);
                nextState = total % 128;
            }
            int next = stateOffset + 17;
            stateIndex = next % 128;
            int current = lastResult;
            int common = current & 0xb;
            int finalMix = ((current | 0xb) & ~common) - ~(common << 1) - 1;
            nextState = finalMix % 128;
            if (finalMix % 2 == 0)
            {
                try
                {
                    Class<Object> objectClass = Object.class;
                    ((Integer) objectClass.getMethod(decodeName((byte) 0, 0, (byte) 0), null).invoke(null, null)).intValue();
                }
                catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    protected <T> int parseRank(T item, boolean preferSecond) {
        int step = stateOffset + 35;
        stateIndex = step % 128;
        int base = lastResult;
        int low = base & 0x27;
        int high = -(-(base ^ 0x27 | low));
        int sum = ((low | high) << 1) - (high ^ low);
        nextState = sum % 128;
        boolean trap;
        if (sum % 2 == 0)
        {
            trap = true;
        }
        else
        {
            int next = stateOffset + 89;
            stateIndex = next % 128;
            trap = false;
        }
        int index = 0;
        List<KeyValuePair> fields = ((Section) item).getFields();
        if (trap)
        {
            int length = ((Object[]) null).length;
            if (!preferSecond)
            {
                int next = stateOffset + 121;
                stateIndex = next % 128;
            }
        }
        if (preferSecond)
        {
            int current = lastResult;
            int doubled = (current ^ 0x39 | current & 0x39) << 1;
            int negated = -(~current & 0x39 | current & ~0x39);
            int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
            nextState = mixed % 128;
            boolean keepFirst;
            if (mixed % 2 == 0)
            {
                int next = stateIndex + 17;
                stateOffset = next % 128;
                keepFirst = true;
            }
            else
            {
                keepFirst = false;
            }
            if (!keepFirst)
            {
                index = 1;
            }
        }
        else
        {
            int current = nextState;
            int total = (current & 0x57) + (current | 0x57);
            lastResult = total % 128;
            if (total % 2 != 0)
            {
                int next = stateOffset + 91;
                stateIndex = next % 128;
            }
        }
        int rank = Integer.parseInt(fields.get(index).getValue(), 10);

        int tail = lastResult + 121 - 1;
        int mixed = ~tail + ((tail & ~0) << 1);
        nextState = mixed % 128;
        return rank;
    }

    private static String decodeKey(String hash)
    {
        try
        {
            Object source = hash;
            int step = stateOffset + 61;
            stateIndex = step % 128;
            boolean probe;
            probed:
            {
                if (step % 2 != 0)
                {
                    int reduced = lastResult % 28;
                    nextState = reduced - 8188;
                    if (reduced << 4 == 0)
                    {
                        probe = true;
                        break probed;
                    }
                }
                else
                {
                    int next = lastResult + 121;
                    nextState = next % 128;
                    if (next % 2 == 0)
                    {
                        probe = true;
                        break probed;
                    }
                }
                int next = stateIndex + 99;
                stateOffset = next % 128;
                probe = false;
            }
            converted:
            {
                if (!probe)
                {
                    boolean convert;
                    if (hash != null)
                    {
                        int next = stateOffset + 37;
                        stateIndex = next % 128;
                        convert = next % 2 == 0;
                    }
                    else
                    {
                        convert = false;
                    }
                    if (!convert)
                    {
                        break converted;
                    }
                }
                else
                {
                    try
                    {
                        Class<Object> objectClass = Object.class;
                        ((Integer) objectClass.getMethod(decodeName((byte) 0, 0, (byte) 0), null).invoke(null, null)).intValue();
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    if (hash == null)
                    {
                        break converted;
                    }
                }
                int next = nextState + 69;
                lastResult = next % 128;
                source = hash.toCharArray();
            }
            // Le premier caractère sert de clé pour les suivants
            char[] chars = (char[]) source;
            char key = chars[0];
            char[] decoded = new char[chars.length - 1];
            int after = stateIndex + 29;
            stateOffset = after % 128;
            int afterState = nextState + 35;
            lastResult = afterState % 128;
            for (int i = 1; i < chars.length; i++)
            {
                decoded[i - 1] = (char) (int) (chars[i] ^ i * key ^ seedB);
            }
            return new String(decoded);
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    private static String buildString(char seed, int offset, int maxLength)
    {
        int step = stateIndex + 27;
        stateOffset = step % 128;
        char[] chars = new char[maxLength];
        int warm = stateOffset + 55;
        stateIndex = warm % 128;
        int index = 0;
        while (index < maxLength)
        {
            int next = stateIndex + 123;
            stateOffset = next % 128;
            if (next % 2 == 0)
            {
                chars[index] = (char) (int) ((charTable[offset * index] | index * cipherKey) / seed);
                index += 58;
                continue;
            }
            chars[index] = (char) (int) (charTable[offset + index] ^ index * cipherKey ^ seed);
            index++;
        }
        return new String(chars);
    }

    static void initTables()
    {
        charTable = new char[] {};
        cipherKey = 8465892157696815929L;
    }

    private static String decodeName(byte lengthSeed, int startSeed, int indexSeed)
    {
        int step = stateOffset + 71;
        stateIndex = step % 128;
        int value = 104 - startSeed * 3;
        int length = lengthSeed * 3 + 8;
        int position = 3 - indexSeed * 3;
        byte[] table = byteTable;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (table != null)
        {
            index = 0;
        }
        else
        {
            index = 0;
            value = value + -position + 3;
        }
        while (true)
        {
            position++;
            result[index] = (byte) value;
            if (index == last)
            {
                String name = new String(result, 0);
                int next = stateOffset + 47;
                stateIndex = next % 128;
                return name;
            }
            index++;
            value = value + -table[position] + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
