package app.payment;

import vm.CharCipher;

import com.cysafen.cbp.generic.common.model.AppContext;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import vm.CharArrayShuffler;

public final class EventBus {
    static void initKey() {
        int i = slotA + 13;
        slotD = i % 128;
        int odd = i % 2 == 0 ? 1 : 0;
        mixKey = -887571791126488099L;
        if (odd != 0) {
            int fail = 61 / 0;
        }
        int i2 = slotA + 39;
        slotD = i2 % 128;
        int i3 = i2 % 2;
    }

    static void initState() {
        intKey = 918324827;
        charKey = '\u0000';
        longKey = 0L;
    }

    public static class HandlerList {
        private static int flag = 1;
        private static List<Object> handlers;

        private static int index = 0;

        static {
            HandlerList.handlers = new ArrayList<>();
            HandlerList.handlers.add(new ItemProcessor());
            HandlerList.handlers.add(new WalletStatusUpdater());
            HandlerList.handlers.add(new RequestLauncher());
            HandlerList.handlers.add(new ActivationHandler());
            HandlerList.handlers.add(new EventHandler());
            HandlerList.handlers.add(new PaymentHandler());
            HandlerList.handlers.add(new CardRequestProcessor());
            HandlerList.handlers.add(new PaymentController());
            HandlerList.handlers.add(new PaymentFlowHandler());
            HandlerList.handlers.add(new PinFlowController());
            HandlerList.handlers.add(new PinSessionController());
            HandlerList.handlers.add(new UnlockDeviceHandler());
            HandlerList.handlers.add(new PinDataProvider());
            HandlerList.handlers.add(new PinResponseHandler());
            HandlerList.handlers.add(new CardSyncTask());
            HandlerList.handlers.add(new WalletPaymentModeHandler());
            HandlerList.handlers.add(new ReplenishmentSyncHandler());
            HandlerList.handlers.add(new WalletNotifier());
            HandlerList.handlers.add(new CardRegistrationHandler());
            HandlerList.handlers.add(new PaymentRequestHandler());
            HandlerList.handlers.add(new CardActivator());
            HandlerList.handlers.add(new HandlerRegistry());
            HandlerList.handlers.add(new CardStatusHandler());
            HandlerList.handlers.add(new EntryStore());
            HandlerList.handlers.add(new GenericHandler());
            HandlerList.handlers.add(new WalletEventHandler());
            HandlerList.handlers.add(new CardRequestHandler());
            HandlerList.handlers.add(new CardQueryHandler());
            HandlerList.handlers.add(new MpaStatusReader());
            HandlerList.handlers.add(new WalletPinHandler());
            HandlerList.handlers.add(new CvmManager2());
            HandlerList.handlers.add(CvmActivationHandler.getInstance());
            HandlerList.handlers.add(new PaymentTask());
            HandlerList.handlers.add(new ShutdownCoordinator());
            HandlerList.handlers.add(new DataLoader());
            HandlerList.handlers.add(new FallbackHandler());
            HandlerList.handlers.add(new PendingPaymentProcessor());
            HandlerList.handlers.add(new TransactionService());
            HandlerList.handlers.add(new TransactionHistoryHandler());
            HandlerList.handlers.add(new ServiceEventHandler());
            HandlerList.handlers.add(new CommandDispatcher());
            HandlerList.handlers.add(new DbValueLoader());
            int ext = index;
            int andOr = ext & 0x11;
            int isolate = ext ^ 0x11 | andOr;
            int mixed = (andOr ^ isolate) + ((isolate & andOr) << 1);
            flag = mixed % 128;
            int flip = mixed % 2;
        }

        static List list() {
            int value = index;
            int mixed = ((value | 0xd) << 1) - (value ^ 0xd);
            flag = mixed % 128;
            int parity = mixed % 2;
            List<Object> result = handlers;
            int next = flag;
            int xor = next ^ 0x5f;
            int twice = -(-((next & 0x5f) << 1));
            int sum = ((xor | twice) << 1) - (twice ^ xor);
            index = sum % 128;
            int parity2 = sum % 2;
            return result;
        }
    }

    public static class ProviderList {
        private static int index = 1;
        private static List<Object> providers;
        private static int slot = 0;

        static {
            ProviderList.providers = new ArrayList<>();
            ProviderList.providers.add(new ItemProcessor());
            ProviderList.providers.add(new CardStatusUpdater());
            ProviderList.providers.add(new CacheCleaner());
            ProviderList.providers.add(new TokenListManager());
            ProviderList.providers.add(new ReplenishmentHandler());
            ProviderList.providers.add(new PinFailureHandler());
            ProviderList.providers.add(new DatabaseStore());
            ProviderList.providers.add(new EventDispatcher());
            ProviderList.providers.add(new WalletCardCommands());
            ProviderList.providers.add(new CardPinHandler());
            ProviderList.providers.add(new EventPublisher());
            int sum = index;
            int added = (sum & 0x10) + (sum | 0x10);
            int flipped = ~added + ((added & ~0) << 1);
            slot = flipped % 128;
            int parity = flipped % 2;
        }

        static List list() {
            int value = index;
            int mixed = ((value | 0x61) << 1) - (~value & 0x61 | value & ~0x61);
            slot = mixed % 128;
            int parity = mixed % 2;
            List<Object> result = providers;
            int next = slot;
            int sum = (next ^ 0x6a) + ((next & 0x6a) << 1);
            int flipped = ~sum + ((sum & ~0) << 1);
            index = flipped % 128;
            int parity2 = flipped % 2;
            return result;
        }
    }

    private static long longKey;
    private static long mixKey;
    private static char charKey;
    private static int intKey;
    private static int slotD;
    private static int slotA;
    private static int slotB;
    private static int slotC;
    private static Map<String, CachedModel> cache;

    private static CachedModel instance;

    public static synchronized CachedModel getInstance() {
        int start = slotC;
        int flip = start & ~0x61 | ~start & 0x61;
        int carry = (start & 0x61) << 1;
        int finalVal = (flip ^ carry) + ((carry & flip) << 1);
        slotB = finalVal % 128;
        int ready2 = finalVal % 2;
        int shouldReinit;
        if (ArrayHelper.anyNull(new Object[]{instance})) {
            shouldReinit = 1;
        } else {
            int offset2 = slotA + 115;
            slotD = offset2 % 128;
            int check = offset2 % 2;
            int va3 = slotD + 71;
            slotA = va3 % 128;
            int decision = va3 % 2;
            shouldReinit = 0;
        }
        if (shouldReinit != 0) {
            int increment = slotB + 101 - 1 - 0 - 1;
            slotC = increment % 128;
            int trapped;
            if (increment % 2 == 0) {
                int offset = slotD + 11;
                slotA = offset % 128;
                if ((offset % 2 != 0 ? 1 : 0) != 1) {
                    trapped = 1;
                } else {
                    trapped = 0;
                }
            } else {
                trapped = 0;
            }
            boolean ready;
            if (trapped != 0) {
                ready = isStoreReady();
                ((EventBus) null).hashCode();
            } else {
                ready = isStoreReady();
            }
            if (ready) {
                instance = new CachedModel(ServiceLocator.localStore().loadSession().getStatus().getValue());
                int second = slotB;
                int secAnd = second & 0x7b;
                int secOr = second ^ 0x7b | secAnd;
                int secFinal = ((secAnd | secOr) << 1) - (secOr ^ secAnd);
                slotC = secFinal % 128;
                int tee = secFinal % 2;
            } else {
                StatusHandler session = openSession();
                instance = new CachedModel(session.getStatus().getValue());
                int swapA = slotD + 7;
                slotA = swapA % 128;
                int swapB = swapA % 2;
                int swd = slotC;
                int swg = (swd & 0x1d) + (swd | 0x1d);
                slotB = swg % 128;
                int swh = swg % 2;
            }
            instance.setEnabled(true);
            Iterator<Object> iterator = getHandlers().iterator();
            int step1 = slotD + 7;
            slotA = step1 % 128;
            if (step1 % 2 != 0) {
                int extra = slotB;
                int extraAnd = extra & 4;
                int extraOr = extra | 4;
                int extraSum = (extraAnd | extraOr) + (extraOr ^ extraAnd) * 1;
                slotC = extraSum >>> 28075;
                int extraSeg = extraSum + 3;
            } else {
                int altVal = slotB;
                int altAnd = altVal & 0x45;
                int altOr = altVal | 0x45;
                int altFinal = (altAnd ^ altOr) + ((altOr & altAnd) << 1);
                slotC = altFinal % 128;
                int altMod = altFinal % 2;
            }
            while (true) {
                int marker;
                if (iterator.hasNext()) {
                    marker = 31;
                } else {
                    int stop = slotA + 39;
                    slotD = stop % 128;
                    int stopMod = stop % 2;
                    marker = 67;
                }
                if (marker == 67) {
                    break;
                }
                int loop = slotC;
                int loopSum = (loop ^ 0x36) + ((loop & 0x36) << 1);
                int loopFix = ((loopSum | 0xffffffff) << 1) - ~loopSum;
                slotB = loopFix % 128;
                int loopMod = loopFix % 2;
                Object current = iterator.next();
                instance.register(current);
                int loopKey = slotD + 47;
                slotA = loopKey % 128;
                if ((loopKey % 2 != 0 ? 0 : 1) != 0) {
                    int nextVal = slotC;
                    int finalLoop = (nextVal & 0xd) + (nextVal | 0xd);
                    slotB = finalLoop % 128;
                    int finalMod = finalLoop % 2;
                    continue;
                }
                int skipVal = slotC;
                int skipKey = (skipVal | 0x42) - (skipVal & 0x42);
                slotB = skipKey >>> 1649;
                int noop2 = skipKey << 4;
            }
            instance.resetState();
            int tail = slotD + 123;
            slotA = tail % 128;
            int tail2 = tail % 2;
            int tailVal = slotB + 20 - 1;
            slotC = tailVal % 128;
            int aux = tailVal % 2;
        }
        CachedModel result = instance;
        int last = slotA + 25;
        slotD = last % 128;
        int lastCheck = last % 2;
        int adjVal = slotB;
        int adjAnd = adjVal & 0x39;
        int adjOr = -(-(adjVal ^ 0x39 | adjAnd));
        int adjFinal = ((adjAnd | adjOr) << 1) - (adjOr ^ adjAnd);
        slotC = adjFinal % 128;
        int adjMod = adjFinal % 2;
        return result;
    }

    private EventBus() {
        String formatted = decodeName(decodeChars(0, new char[]{}, new char[]{}, '\ub351', new char[]{}).intern()).intern();
        throw new UnsupportedOperationException(formatted);
    }

    private static boolean isStoreReady() {
        int intermediate = slotC + 32;
        int adjusted = ((intermediate | 0xffffffff) << 1) - ~intermediate;
        slotB = adjusted % 128;
        int verification = adjusted % 2;
        int fallbackMarker = 76;
        int variant;
        if (verification != 0) {
            int inner = slotD + 91;
            slotA = inner % 128;
            int innerCheck = inner % 2;
            variant = 76;
        } else {
            variant = 42;
        }
        int trapped = 0;
        AppContext single;
        boolean flag1;
        if (variant != 76) {
            single = null;
            try {
                single = ServiceLocator.componentStore().loadComponent();
                flag1 = single.isComplete();
            } catch (SnappydbException | AccessException checkedException) {
                flag1 = false;
            }
        } else {
            single = null;
            try {
                single = ServiceLocator.componentStore().loadComponent();
                flag1 = single.isComplete();
            } catch (SnappydbException | AccessException checkedException) {
                flag1 = true;
            }
        }
        if ((flag1 ? 54 : 90) == 54) {
            int hop = slotB;
            int combine = (hop ^ 0x2f) - ~((hop & 0x2f) << 1) - 1;
            slotC = combine % 128;
            if ((combine % 2 != 0 ? 64 : fallbackMarker) != 64) {
                ServiceLocator.localStore().save(single);
                int fail = 3 / 0;
            } else {
                ServiceLocator.localStore().save(single);
            }
            int alpha = slotC;
            int doubled = (alpha ^ 0x17 | alpha & 0x17) << 1;
            int negated = -(~alpha & 0x17 | alpha & ~0x17);
            int hash = (doubled ^ negated) + ((negated & doubled) << 1);
            slotB = hash % 128;
            int odd = hash % 2;
            int checkFlag = slotD + 23;
            slotA = checkFlag % 128;
            int checkMod = checkFlag % 2;
        }
        int jump = slotC;
        int jumpVal = ((jump | 0x3d) << 1) - (jump ^ 0x3d);
        slotB = jumpVal % 128;
        if (jumpVal % 2 == 0) {
            int extra = slotD + 117;
            slotA = extra % 128;
            if ((extra % 2 != 0 ? 99 : 95) == 99) {
                trapped = 1;
            }
        } else {
            trapped = 1;
        }
        if (trapped != 1) {
            return flag1;
        }
        int length = ((Object[]) null).length;
        return flag1;
    }

    /** Makes sure the default bus exists before something is posted on it. */
    public static void ensureInitialized() {
        getDefault();
    }

    public static CachedModel getDefault() {
        int flag1 = slotA + 59;
        slotD = flag1 % 128;
        int check = flag1 % 2;
        int newer = slotB;
        int and = newer & 0x7d;
        int rest = (newer | 0x7d) & ~and;
        int twice = -(-(and << 1));
        int final1 = (rest & twice) + (rest | twice);
        slotC = final1 % 128;
        int parity = final1 % 2;
        int marker = 15;
        int variant;
        if (parity == 0) {
            int inner = slotA + 15;
            slotD = inner % 128;
            int innerMod = inner % 2;
            variant = 1;
        } else {
            variant = 0;
        }
        boolean update;
        if (variant != 1) {
            if (!ArrayHelper.anyNull(new Object[]{instance})) {
                int step = slotA + 47;
                slotD = step % 128;
                if (step % 2 == 0) {
                    marker = 56;
                }
            } else {
                int step = slotA + 31;
                slotD = step % 128;
                marker = (step % 2 == 0 ? 0 : 1) != 1 ? 95 : 35;
            }
            update = marker != 35;
        } else {
            Object[] objects = new Object[0];
            objects[0] = instance;
            update = !ArrayHelper.anyNull(objects);
        }
        if (update) {
            CachedModel target = instance;
            StatusHandler session = openSession();
            target.onSettingsChanged(ErrorFactory.fromCardWith(session, ServiceLocator.configProvider().getConfig()));
            int step = slotD + 125;
            slotA = step % 128;
            if (step % 2 != 0) {
                int details = slotC;
                int fine = (details ^ 0xffffffd9) / (details & ~0x26) - 1;
                slotB = fine >>> 10060;
                int other = fine - 2;
            } else {
                int details = slotC;
                int fine = (details & 0x42) + (details | 0x42) - 1;
                slotB = fine % 128;
                int other = fine % 2;
            }
        }
        CachedModel model = instance;
        int tail = slotD + 121;
        slotA = tail % 128;
        int tailMod = tail % 2;
        int last = slotB;
        int lastAnd = last & 0x5f;
        int lastVal = ((last | 0x5f) & ~lastAnd) - ~(lastAnd << 1) - 1;
        slotC = lastVal % 128;
        if ((lastVal % 2 == 0 ? 79 : 74) != 79) {
            return model;
        }
        int fail = 24 / 0;
        return model;
    }

    public static void refresh(String key) {
        int moa = slotB;
        int sum = (moa & 0xb) + (moa | 0xb);
        slotC = sum % 128;
        int bool = sum % 2;
        int zero = 0;
        int variant;
        if (bool == 0) {
            variant = 0;
        } else {
            int modA = slotD + 83;
            slotA = modA % 128;
            int aMod = modA % 2;
            int fMax = slotD + 51;
            slotA = fMax % 128;
            int bMod = fMax % 2;
            variant = 1;
        }
        boolean known;
        if (variant != 1) {
            boolean containsKey = cache.containsKey(key);
            ((EventBus) null).hashCode();
            int found;
            if (containsKey) {
                int stBase = slotD + 95;
                slotA = stBase % 128;
                found = 1;
            } else {
                found = 0;
            }
            known = found == 1;
        } else {
            known = cache.containsKey(key);
        }
        if (known) {
            cache.get(key).onSettingsChanged(ErrorFactory.fromInfo(loadModel(key)));
            int seq = slotC;
            int sr1 = seq & 0x65;
            int sr2 = (seq | 0x65) & ~sr1;
            int sr3 = sr1 << 1;
            int rem = ((sr2 | sr3) << 1) - (sr2 ^ sr3);
            slotB = rem % 128;
            int shift = rem % 2;
        }
        int tail = slotB + 10 - 1;
        slotC = tail % 128;
        if ((tail % 2 == 0 ? 1 : zero) != 0) {
            ((EventBus) null).hashCode();
        }
    }

    /** Drops the bus of one key; the next obtain(key) builds a new one. */
    public static void release(String key) {
        cache.remove(key);
    }

    /** Drops the buses of all keys; the default bus stays. */
    public static void reset() {
        cache.clear();
    }

    public static CachedModel obtain(String key) {
        int sx = slotA + 61;
        slotD = sx % 128;
        int yo = sx % 2;
        int zx = slotD + 3;
        slotA = zx % 128;
        int zxMod = zx % 2;
        int ramp = slotC;
        int rampOr = ramp | 0x6b;
        int doubled = rampOr << 1;
        int negated = -(~(ramp & 0x6b) & rampOr);
        int combo = (doubled ^ negated) + ((negated & doubled) << 1);
        slotB = combo % 128;
        int comboMod = combo % 2;
        if (!cache.containsKey(key)) {
            CachedModel nero = new CachedModel(loadModel(key).getValue(), key);
            Iterator<Object> extender = getProviders().iterator();
            int stp = slotC + 100 - 1;
            slotB = stp % 128;
            int stpMod = stp % 2;
            while (true) {
                int marker;
                if (extender.hasNext()) {
                    int walk = slotA + 31;
                    slotD = walk % 128;
                    marker = (walk % 2 == 0 ? 0 : 1) != 0 ? 16 : 119;
                } else {
                    marker = 66;
                }
                if (marker != 16) {
                    cache.put(key, nero);
                    int b1 = slotC;
                    int b2 = ((b1 | 0x44) << 1) - (b1 ^ 0x44);
                    int b3 = (b2 & ~0) + (b2 | 0xffffffff);
                    slotB = b3 % 128;
                    int b4 = b3 % 2;
                    break;
                }
                int more = slotC;
                int moreVal = (more ^ 4) + ((more & 4) << 1) - 1;
                slotB = moreVal % 128;
                if ((moreVal % 2 != 0 ? 1 : 0) != 0) {
                    nero.register(extender.next());
                    int fail = 54 / 0;
                } else {
                    Object provider = extender.next();
                    nero.register(provider);
                }
                int s1 = slotB;
                int s1And = s1 & 0x47;
                int s1Rest = (s1 | 0x47) & ~s1And;
                int s1Twice = -(-(s1And << 1));
                int s1Val = ((s1Rest | s1Twice) << 1) - (s1Rest ^ s1Twice);
                slotC = s1Val % 128;
                if (s1Val % 2 == 0) {
                    int s2 = slotA + 73;
                    slotD = s2 % 128;
                    int s2Mod = s2 % 2;
                }
            }
        }
        CachedModel chosen = cache.get(key);
        int mid = slotA + 51;
        slotD = mid % 128;
        if (mid % 2 == 0) {
            int mid1 = slotC;
            int mid2 = mid1 | 0x20;
            int mid3 = (mid2 >>> (mid1 ^ 0x20 ^ mid2 | 0xffffffff)) / 1;
            slotB = mid3 << 6326;
            int mid4 = mid3 >> 5;
        } else {
            int mid1 = slotC;
            int mid2 = mid1 & 0x47;
            int mid3 = mid2 - ~(mid1 ^ 0x47 | mid2) - 1;
            slotB = mid3 % 128;
            int mid4 = mid3 % 2;
        }
        return chosen;
    }

    public static synchronized <SUBSCRIBER> void register(SUBSCRIBER subscriber) {
        int sVal = slotD + 73;
        slotA = sVal % 128;
        int wVal = slotB + 6 - 1;
        slotC = wVal % 128;
        int wMod = wVal % 2;
        HandlerList.list().add(subscriber);
        int carol = slotC;
        int zVal = ((carol ^ 0x45 | carol & 0x45) << 1) - (~carol & 0x45 | carol & ~0x45);
        slotB = zVal % 128;
        int marker;
        if (zVal % 2 != 0) {
            int qVal = slotD + 107;
            slotA = qVal % 128;
            int rVal = qVal % 2;
            marker = 76;
        } else {
            int hera = slotA + 35;
            slotD = hera % 128;
            int val7 = hera % 2;
            marker = 70;
        }
        if (marker != 76) {
            return;
        }
        int fail = 16 / 0;
    }

    public static synchronized <SUBSCRIBER> void attach(SUBSCRIBER subscriber) {
        int me1 = slotA + 113;
        slotD = me1 % 128;
        int variant = me1 % 2 == 0 ? 81 : 56;
        boolean settled;
        if (variant != 56) {
            int me2 = slotC >> -68 >> 1;
            slotB = me2 / 9671;
            settled = me2 << 4 == 0;
        } else {
            int me3 = slotC + 68 - 1;
            slotB = me3 % 128;
            settled = me3 % 2 == 0;
        }
        int marker;
        if (settled) {
            marker = 96;
        } else {
            int me4 = slotA + 97;
            slotD = me4 % 128;
            int me5 = me4 % 2;
            marker = 91;
        }
        if (marker != 91) {
            ProviderList.list().add(subscriber);
        } else {
            ProviderList.list().add(subscriber);
            int fail = 44 / 0;
        }
    }

    private static StatusHandler openSession() {
        int first = slotA + 27;
        slotD = first % 128;
        int firstMod = first % 2;
        int marker = 1;
        int second = slotD + 1;
        slotA = second % 128;
        int secondMod = second % 2;
        int base = slotC;
        int baseAnd = base & 0x55;
        int baseOr = base | 0x55;
        int baseSum = (baseAnd ^ baseOr) + ((baseOr & baseAnd) << 1);
        slotB = baseSum % 128;
        int variant = baseSum % 2 != 0 ? 9 : 12;
        StatusHandler session;
        boolean loaded;
        try {
            session = ServiceLocator.repository().toSession(ServiceLocator.sessionSource().getCurrent());
            loaded = true;
        } catch (SessionException e) {
            session = new EmptySession();
            loaded = false;
        }
        if (loaded) {
            if (variant == 9) {
                int length = ((Object[]) null).length;
            }
            int next = slotC;
            int nextSum = (next & 0x18) + (next | 0x18);
            int nextVal = ~nextSum + ((nextSum & ~0) << 1);
            slotB = nextVal % 128;
            int nextMod = nextVal % 2;
        }
        int tail = slotD + 27;
        slotA = tail % 128;
        boolean done = false;
        if ((tail % 2 != 0 ? 79 : 46) != 79) {
            int check = slotB;
            int checkVal = (check & 0x51) + (check | 0x51);
            slotC = checkVal % 128;
            if (checkVal % 2 == 0) {
                marker = 26;
                done = true;
            }
        } else {
            int check = slotB;
            int checkVal = (check & 0x70) / (check | 0x70);
            slotC = checkVal << 6001;
            if (checkVal * 4 == 0) {
                marker = 26;
                done = true;
            }
        }
        if (!done) {
            int last = slotD + 9;
            slotA = last % 128;
            if ((last % 2 != 0 ? 44 : 73) == 73) {
                marker = 71;
            }
        }
        if (marker != 71) {
            int fail = 49 / 0;
        }
        return session;
    }

    public static ModelRecord loadModel(String key) {
        int start = slotC;
        int sVal = ((start | 0x5b) << 1) - (start ^ 0x5b);
        slotB = sVal % 128;
        int sMod = sVal % 2;
        ModelRecord res;
        try {
            res = ServiceLocator.localStore().findModel(key);
        } catch (NotFoundException nf) {
            return ServiceLocator.repository().lookup(ServiceLocator.keyEncoder().encode(key));
        }
        int zVal = slotB;
        int xVal = zVal & 0x23;
        int yVal = -(-(zVal ^ 0x23 | xVal));
        int dd1 = (xVal ^ yVal) + ((yVal & xVal) << 1);
        slotC = dd1 % 128;
        int marker;
        if (dd1 % 2 == 0) {
            int aVal = slotA + 105;
            slotD = aVal % 128;
            int aMod = aVal % 2;
            marker = 79;
        } else {
            marker = 98;
        }
        if (marker != 98) {
            ((EventBus) null).hashCode();
            return res;
        }
        int eVal = slotD + 51;
        slotA = eVal % 128;
        int hVal = eVal % 2;
        return res;
    }

    public static List<Object> getHandlers() {
        int pad1 = slotD + 23;
        slotA = pad1 % 128;
        boolean trapped;
        if (pad1 % 2 == 0) {
            int pad = slotB + 77 - 1;
            int padVal = ((pad | 0xffffffff) << 1) - ~pad;
            slotC = padVal % 128;
            trapped = padVal % 2 == 0;
        } else {
            int pad2 = slotB >> 22 >>> 0;
            int pad3 = ((pad2 | 0) << 1) - (pad2 & 0);
            slotC = pad3 >>> 22531;
            trapped = pad3 / 2 == 0;
        }
        int marker;
        if (trapped) {
            marker = 47;
        } else {
            int value1 = slotD + 93;
            slotA = value1 % 128;
            int value2 = value1 % 2;
            marker = 6;
        }
        List result11;
        if (marker == 47) {
            result11 = HandlerList.list();
            ((EventBus) null).hashCode();
            return result11;
        }
        result11 = HandlerList.list();
        return result11;
    }

    public static List<Object> getProviders() {
        int pad1 = slotA + 5;
        slotD = pad1 % 128;
        int passed = 0;
        int pad3 = pad1 % 2 == 0 ? 0 : 1;
        if (pad3 != 1) {
            int pad4 = slotB;
            int pad5 = (pad4 & 1) >>> ((pad4 ^ 1) << 1) >> 0;
            slotC = pad5 + 19165;
            int pad6 = pad5 - 5;
        } else {
            int pad8 = slotB;
            int pad9 = (pad8 ^ 8) + ((pad8 & 8) << 1) - 1;
            slotC = pad9 % 128;
            int pad10 = pad9 % 2;
        }
        List result12 = ProviderList.list();
        int value3 = slotD + 9;
        slotA = value3 % 128;
        boolean skip;
        if (value3 % 2 != 0) {
            int value4 = slotB / 93;
            slotC = value4 >>> 8175;
            skip = value4 + 4 != 0;
        } else {
            int value4 = slotB + 103;
            slotC = value4 % 128;
            skip = value4 % 2 != 0;
        }
        if (skip) {
            int value5 = slotA + 57;
            slotD = value5 % 128;
            int value6 = value5 % 2;
            passed = 1;
        } else {
            int value5 = slotA + 41;
            slotD = value5 % 128;
            int value6 = value5 % 2;
        }
        if (passed != 0) {
            return result12;
        }
        int length = ((Object[]) null).length;
        return result12;
    }

    // Deciphers an encoded string; the first four characters are a header and are dropped.
    private static String decodeName(String s) {
        char[] chars = null;
        int offset1 = slotD + 15;
        slotA = offset1 % 128;
        int offsetMod1 = offset1 % 2;
        int offset2 = slotC + 105;
        slotB = offset2 % 128;
        int offsetMod2 = offset2 % 2;
        if (s != null) {
            int step1 = slotA + 61;
            slotD = step1 % 128;
            int stepMod1 = step1 % 2;
            int step2 = slotB + 35;
            slotC = step2 % 128;
            int stepMod2 = step2 % 2;
            chars = s.toCharArray();
        }
        char[] charArr2 = CharCipher.apply(mixKey, chars);
        int offset3 = slotA + 71;
        slotD = offset3 % 128;
        if ((offset3 % 2 == 0 ? 7 : 40) != 7) {
            int t = slotB + 35;
            slotC = t % 128;
            if (t % 2 == 0) {
                int t2 = slotA + 41;
                slotD = t2 % 128;
                int t3 = t2 % 2;
            }
        } else {
            int t = slotB >> 47;
            slotC = t - 3580;
            if (t >> 5 == 0) {
                int t2 = slotA + 41;
                slotD = t2 % 128;
                int t3 = t2 % 2;
            }
        }
        int idx = 4;
        while (true) {
            int length2 = charArr2.length;
            int alternate = 0;
            int finished;
            if (idx < length2) {
                int temp7 = slotA + 115;
                slotD = temp7 % 128;
                int temp8 = temp7 % 2;
                finished = 0;
            } else {
                int temp7 = slotA + 79;
                slotD = temp7 % 128;
                int temp8 = temp7 % 2;
                finished = 1;
            }
            if (finished == 1) {
                return new String(charArr2, 4, charArr2.length - 4);
            }
            int tmp1 = slotC + 91;
            slotB = tmp1 % 128;
            if (tmp1 % 2 != 0) {
                int tmp2 = slotD + 33;
                slotA = tmp2 % 128;
                int tmp3 = tmp2 % 2;
                int tmp4 = slotA + 95;
                slotD = tmp4 % 128;
                int tmp5 = tmp4 % 2;
                alternate = 1;
            } else {
                int tmp2 = slotD + 97;
                slotA = tmp2 % 128;
            }
            if (alternate != 0) {
                long mixed = charArr2[idx] ^ charArr2[idx >> 4];
                long shift = idx - 2;
                charArr2[idx] = (char) (int) (mixed + (shift ^ mixKey));
                idx += 109;
                continue;
            }
            charArr2[idx] = (char) (int) (charArr2[idx] ^ charArr2[idx % 4] ^ (idx - 4) * mixKey);
            idx++;
        }
    }

    private static String decodeChars(int key1, char[] arr1, char[] arr2, char key2, char[] arr4) {
        int cycX = slotD + 53;
        slotA = cycX % 128;
        int cycMod = cycX % 2;
        char[] state = arr4.clone();
        char[] seed = arr2.clone();
        int lvX = 0;
        state[0] = (char) (key2 ^ state[0]);
        seed[2] += (char) key1;
        int length = arr1.length;
        char[] result = new char[length];
        while ((lvX < length ? 65 : 43) != 43) {
            int moa = slotA + 65;
            slotD = moa % 128;
            if ((moa % 2 == 0 ? 15 : 70) != 70) {
                CharArrayShuffler.shuffle(state, seed, lvX);
                result[lvX] = (char) (int) (((arr1[lvX] | state[lvX >>> 3 << 5]) ^ longKey ^ intKey) / charKey);
                lvX += 126;
                continue;
            }
            CharArrayShuffler.shuffle(state, seed, lvX);
            result[lvX] = (char) (int) (arr1[lvX] ^ state[(lvX + 3) % 4] ^ longKey ^ intKey ^ charKey);
            lvX++;
        }
        return new String(result);
    }

    static {
        slotD = 1;
        initState();
        int slot = slotD + 71;
        slotA = slot % 128;
        int slotMod = slot % 2;
        slotB = 0;
        slotC = 1;
        initKey();
        cache = Collections.synchronizedMap(new HashMap<>());
        int next = slotD + 107;
        slotA = next % 128;
        int nextMod = next % 2;
        int start = slotC;
        int srAnd = start & 0x4b;
        int sr = ((start ^ 0x4b | srAnd) << 1) - ((start | 0x4b) & ~srAnd);
        slotB = sr % 128;
        int conditionFlag;
        if (sr % 2 != 0) {
            int tmp1 = slotD + 35;
            slotA = tmp1 % 128;
            int tmp2 = tmp1 % 2;
            int tmp3 = slotA + 95;
            slotD = tmp3 % 128;
            conditionFlag = (tmp3 % 2 == 0 ? 87 : 35) != 87 ? 70 : 64;
        } else {
            conditionFlag = 12;
        }
        if (conditionFlag != 12) {
            int length = ((Object[]) null).length;
        }
    }
}
