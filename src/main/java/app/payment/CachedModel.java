package app.payment;

import android.util.Log;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CachedModel implements SessionBus {

    public static boolean posted;

    private static char[] keyChars;
    private static long keySeed;
    private static final boolean assertionsOff;

    static {
        initKeys();
        assertionsOff = !CachedModel.class.desiredAssertionStatus();
    }

    int busId;
    private String label;
    private boolean sticky;
    private final HashMap<String, HashMap<Class<?>, List<Subscriber>>> subscriptions;
    private final HashMap<String, HashMap<Class<?>, List<Subscriber>>> stickySubscriptions;
    private final EventQueue queue;
    private DelayedRunner poster;
    private final Map<Integer, RequestContext> producers;
    private final List<Class> registeredClasses;
    private int previousId;
    private boolean processing;
    private boolean enabled;
    private String logTag;

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setBusId(final int id) {
        this.busId = id;
    }

    public void setSticky(final boolean sticky) {
        this.sticky = sticky;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setPreviousId(final int previousId) {
        this.previousId = previousId;
    }

    public void setLogTag(String tag) {
        this.logTag = tag;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public void setPoster(final DelayedRunner poster) {
        this.poster = poster;
    }

    public CachedModel(final int tag) {
        this.producers = new HashMap<>();
        this.registeredClasses = new ArrayList<>();
        this.sticky = false;
        this.busId = tag;
        this.subscriptions = new HashMap<>();
        this.stickySubscriptions = new HashMap<>();
        this.queue = new EventQueue();
        this.poster = new DelayedRunner(this);
    }

    public CachedModel(final int i, final String label) {
        this.producers = new HashMap<>();
        this.registeredClasses = new ArrayList<>();
        this.sticky = false;
        this.busId = i;
        this.subscriptions = new HashMap<>();
        this.stickySubscriptions = new HashMap<>();
        this.queue = new EventQueue();
        this.poster = new DelayedRunner(this);
        this.label = label;
    }

    public Map<Integer, RequestContext> getProducers() {
        return this.producers;
    }

    public List<Class> getRegisteredClasses() {
        return this.registeredClasses;
    }

    public HashMap<String, HashMap<Class<?>, List<Subscriber>>> getSubscriptions() {
        return this.subscriptions;
    }

    public HashMap<String, HashMap<Class<?>, List<Subscriber>>> getStickySubscriptions() {
        return this.stickySubscriptions;
    }

    public EventQueue getQueue() {
        return this.queue;
    }

    public DelayedRunner getPoster() {
        return this.poster;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getLabel() {
        return this.label;
    }

    public String getLogTag() {
        return this.logTag;
    }

    public int getPreviousId() {
        return this.previousId;
    }

    public int getBusId() {
        return this.busId;
    }

    public boolean isProcessing() {
        return this.processing;
    }

    public CachedModel register(Object object) {
        if (!this.registeredClasses.contains(object.getClass())) {
            this.registeredClasses.add(object.getClass());
            final Method[] methods = object.getClass().getMethods();
            for (Method method : methods) {
                if (method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                final LookupAnnotation annotation = method.getAnnotation(LookupAnnotation.class);
                if (annotation == null) {
                    continue;
                }
                Class<?> eventClass;
                switch (annotation.type()) {
                    case 0:
                        eventClass = DefaultTarget.class;
                        break;
                    case 1:
                        final Class<?>[] types = method.getParameterTypes();
                        if (types.length < 1) {
                            throw new IllegalArgumentException(CachedModel.decodeString(0, 53, (char) 0xF60B).intern() + method.getName());
                        }
                        eventClass = types[0];
                        break;
                    case 2:
                        eventClass = AsyncTarget.class;
                        break;
                    default:
                        throw new IllegalArgumentException(CachedModel.decodeString(53, 24, (char) 0xE119).intern() + annotation.type());
                }
                final int[] ids = annotation.ids();
                final PinType[] checks = annotation.checks();
                for (int id : ids) {
                    if (checks.length == 0) {
                        addSubscriber(object, eventClass, method, id, annotation);
                    } else {
                        // Only subscribe for the checks matching the current device
                        for (PinType check : checks) {
                            if (check.equals(PinType.current())) {
                                addSubscriber(object, eventClass, method, id, annotation);
                            }
                        }
                    }
                }
            }
        }
        return this;
    }

    private void addSubscriber(final Object target, final Class<?> eventClass, final Method method, final int type, final LookupAnnotation annotation) {
        HashMap<Class<?>, List<Subscriber>> classMap;
        if (annotation.sticky()) {
            classMap = this.stickySubscriptions.get(type + CachedModel.decodeString(77, 1, (char) 0x0).intern() + annotation.status().getName());
        } else {
            classMap = this.subscriptions.get(type + CachedModel.decodeString(77, 1, (char) 0x0).intern() + annotation.status().getName());
        }
        if (classMap == null) {
            classMap = new HashMap<>();
            if (annotation.sticky()) {
                this.stickySubscriptions.put(type + CachedModel.decodeString(77, 1, (char) 0x0).intern() + annotation.status().getName(), classMap);
            } else {
                this.subscriptions.put(type + CachedModel.decodeString(77, 1, (char) 0x0).intern() + annotation.status().getName(), classMap);
            }
        }

        final Subscriber subscriber = new Subscriber(method, target);
        List<Subscriber> subscriberList = classMap.get(eventClass);
        if (subscriberList != null && !subscriberList.isEmpty()) {
            final LookupAnnotation existing = subscriberList.get(0).method.getAnnotation(LookupAnnotation.class);
            final LookupAnnotation added = subscriber.method.getAnnotation(LookupAnnotation.class);
            if (existing.allowMultiple() && added.allowMultiple()) {
                subscriberList.add(subscriber);
            } else if (added.priority() > existing.priority()) {
                // A higher priority subscriber replaces the existing ones
                subscriberList.clear();
                subscriberList.add(subscriber);
                classMap.put(eventClass, subscriberList);
            }
        } else {
            subscriberList = new ArrayList<>();
            subscriberList.add(subscriber);
            classMap.put(eventClass, subscriberList);
        }
    }

    public void postEvent(final RequestContext producer) {
        posted = producer.isFinished();
        if (producer == null) {
            throw new IllegalArgumentException(CachedModel.decodeString(78, 23, (char) 0x0).intern());
        }
        this.queue.enqueue(Event2.obtain(Event2.KIND_FIRST, producer, -1, -1L));
        if (!this.processing) {
            processQueue();
        }
    }

    // The callers' names for an asynchronous post of an event.
    public void attach(final RequestContext producer) {
        postEvent(producer);
    }

    public void handle(final RequestContext producer) {
        postEvent(producer);
    }

    public void bind(final RequestContext producer) {
        postEvent(producer);
    }

    public void put(final RequestContext producer) {
        postEvent(producer);
    }

    public void push(final RequestContext producer) {
        postEvent(producer);
    }

    public void report(final RequestContext producer) {
        postEvent(producer);
    }

    public void add(final RequestContext producer) {
        postEvent(producer);
    }

    // The callers' names for a request that is dispatched at once; its handler's result is the
    // request's payload.
    public <T extends RequestContext> T obtain(final T producer) {
        registerProducer(producer);
        return producer;
    }

    public <T extends RequestContext> T query(final T producer) {
        return obtain(producer);
    }

    public <T extends RequestContext> T read(final T producer) {
        return obtain(producer);
    }

    public <T extends RequestContext> T request(final T producer) {
        return obtain(producer);
    }

    public <T extends RequestContext> T getModel(final T producer) {
        return obtain(producer);
    }

    public <T extends RequestContext> T send(final T producer) {
        return obtain(producer);
    }

    /** Posts the event on the bus (the bootstrap's name for a post), as {@link #postEvent} does. */
    public void subscribe(final RequestContext producer) {
        postEvent(producer);
    }

    public void post(final RequestContext producer) {
        postEvent(producer);
    }

    public void publish(final RequestContext producer) {
        postEvent(producer);
    }

    public RequestContext registerProducer(final RequestContext producer) {
        if (producer == null) {
            throw new IllegalArgumentException(CachedModel.decodeString(78, 23, (char) 0x0).intern());
        }
        Class<?> producerClass = producer.getClass();
        dispatchFor(producerClass, producer, Integer.MIN_VALUE);
        dispatchFor(producerClass, producer, this.busId);
        return producer;
    }

    public void scheduleTask(final CvmTask task) {
        if (task == null) {
            throw new IllegalArgumentException(CachedModel.decodeString(78, 23, (char) 0x0).intern());
        }
        ThreadHelper.postToWorker(new Runnable() {
            @Override
            public void run() {
                dispatchFor(task.getClass(), task, busId);
            }
        });
    }

    /**
     * Runs the request on the worker (CardRunnable): its callback is kept for its screens, it goes
     * to its handlers, and it fails on its first screen when no handler takes it.
     */
    public void submit(final CvmTask task) {
        ThreadHelper.postToWorker(new CardRunnable(this, task));
    }

    public void onSettingsChanged(ErrorFactory error) {
        Event2 event = Event2.obtain(Event2.KIND_SECOND, null, error.getCode(), error.getTimestamp());
        int newId = event.id;
        if (this.busId != newId) {
            dispatchFor(AsyncTarget.class, error, Integer.MIN_VALUE);
            dispatchFor(AsyncTarget.class, error, this.busId);
            this.previousId = this.busId;
            this.busId = newId;
            dispatch(DefaultTarget.class, error, Integer.MIN_VALUE, event.delay);
            dispatch(DefaultTarget.class, error, this.busId, event.delay);
        }
    }

    /** Moves the bus to the id of the card state that the error carries, as onSettingsChanged does. */
    public void register(ErrorFactory error) {
        onSettingsChanged(error);
    }

    /**
     * Brings a card's bus back to the id of the card's stored state (its label is the card's
     * key), once the card's payment session is over.
     */
    public void handle() {
        onSettingsChanged(ErrorFactory.fromInfo(EventBus.loadModel(label)));
    }

    public void resetState() {
        StatusHandler result = ServiceLocator.loadResultStore().getMpaRecord(busId);
        Event2 event = Event2.obtain(Event2.KIND_SECOND, null, result.getStatus().getValue(), result.getTimeout());
        previousId = busId;
        dispatch(DefaultTarget.class, ErrorFactory.fromCard(result), busId, event.delay);
    }

    public void postDelayed(final long delay) {
        postDelayedSticky(delay, false);
    }

    public void postDelayedSticky(final long delay, final boolean sticky) {
        this.sticky = sticky;
        poster.cancel();
        poster.schedule(delay);
    }

    public boolean isSticky() {
        return this.sticky;
    }

    public void clearSticky() {
        this.sticky = false;
        poster.cancel();
    }

    public CachedModel withLogTag(final String tag) {
        this.logTag = tag;
        if (tag != null) {
            log(CachedModel.decodeString(101, 13, (char) 0x46A1).intern(), null);
        }
        return this;
    }

    public int getId() {
        return busId;
    }

    /** The id of the state that the bus stands at, under the name RequestLauncher reads. */
    public int getProviders() {
        return busId;
    }

    public RequestContext removeProducer(int id) {
        return producers.remove(id);
    }

    public void putProducer(Integer id, RequestContext producer) {
        producers.put(id, producer);
    }

    private void processQueue() {
        this.processing = true;
        try {
            Event2 event;
            while ((event = queue.dequeue()) != null) {
                if (event.kind != Event2.KIND_FIRST) {
                    throw new IllegalStateException(CachedModel.decodeString(114, 12, (char) 0x53C0).intern() + event.kind);
                }
                final RequestContext producer = event.producer;
                if (!ArrayHelper.anyNull(new Object[]{producer})) {
                    final Class<?> producerClass = producer.getClass();
                    if (CvmTask.class.isAssignableFrom(producer.getClass())) {
                        final CvmTask task = (CvmTask) producer;
                        if (task.getCards() != null && task.getService() != null) {
                            ServiceLocator.loadBinderManager().unbind(task.getService(), task.getCards());
                            task.setService(null);
                        }
                    }
                    boolean dispatchedToAll = dispatchFor(producerClass, producer, Integer.MIN_VALUE);
                    boolean dispatchedToBus = dispatchFor(producerClass, producer, busId);
                    // Nobody handled the task: report a failure for its first card
                    if (!dispatchedToAll && !dispatchedToBus
                            && !ArrayHelper.anyNull(new Object[]{producer})
                            && CvmTask.class.isAssignableFrom(producer.getClass())) {
                        final CvmTask cvm = (CvmTask) producer;
                        if (cvm.getCards() != null && cvm.getCards().length != 0) {
                            postEvent(new BusEvent(cvm.getCards()[0], Failure.NO_SUBSCRIBER));
                        }
                    }
                }
                event.release();
            }
        } finally {
            this.processing = false;
        }
    }

    private boolean dispatch(Class<?> eventClass, RequestContext requestContext, int busId, long delay) {
        if (!assertionsOff && requestContext == null) {
            throw new AssertionError();
        }

        String statusName = requestContext.getStatus().getName();
        String dispatchKey = String.valueOf(busId).concat(CachedModel.decodeString(77, 1, (char) 0x0).intern()).concat(statusName);
        List<Subscriber> list = null;
        HashMap<Class<?>, List<Subscriber>> subscriberMap = this.stickySubscriptions.get(dispatchKey);
        if (subscriberMap != null) {
            list = subscriberMap.get(eventClass);
        }

        if (list == null) {
            String noneKey = String.valueOf(busId).concat(CachedModel.decodeString(77, 1, (char) 0x0).intern()).concat(CardScheme.NONE.name());
            subscriberMap = this.stickySubscriptions.get(noneKey);
            if (subscriberMap != null) {
                list = subscriberMap.get(eventClass);
            }
        }

        if (list == null) {
            subscriberMap = this.subscriptions.get(dispatchKey);
            if (subscriberMap != null) {
                list = subscriberMap.get(eventClass);
            }
        }

        if (list == null) {
            String noneKey = String.valueOf(busId).concat(CachedModel.decodeString(77, 1, (char) 0x0).intern()).concat(CardScheme.NONE.name());
            subscriberMap = this.subscriptions.get(noneKey);
            if (subscriberMap != null) {
                list = subscriberMap.get(eventClass);
            }
        }

        if (list == null || list.isEmpty()) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            try {
                final Subscriber subscriber1 = list.get(i);
                final Method method = subscriber1.getMethod();
                int parameterCount = method.getParameterTypes().length;
                Class<?> targetClass = method.getDeclaringClass();
                String requestHash = String.format(CachedModel.decodeString(126, 11, (char) 0x9E7C).intern(), targetClass.getPackage().getName(), targetClass.getName(), method.getName(), requestContext.getName());
                final String uuid = String.format(CachedModel.decodeString(137, 2, (char) 0x34A0).intern(), Integer.valueOf(requestHash.hashCode()));

                // Payload insertion into cache
                Map<String, String> params = requestContext.getLogRecord() != null ? requestContext.getLogRecord().getParams() : requestContext.getParameters();
                ServiceLocator.loadParamCache().put(uuid, params);

                if (eventClass == DefaultTarget.class || eventClass == AsyncTarget.class) {
                    if (logTag != null) {
                        if (eventClass == DefaultTarget.class) {
                            log(CachedModel.decodeString(139, 7, (char) 0x0).intern(), null);
                        } else {
                            log(CachedModel.decodeString(146, 6, (char) 0x0).intern(), null);
                        }
                    }
                    if (eventClass == DefaultTarget.class) {
                        poster.schedule(delay);
                    } else {
                        poster.cancel();
                    }
                    if (parameterCount == 1) {
                        method.invoke(subscriber1.getTarget(), requestContext);
                    } else if (parameterCount == 3) {
                        method.invoke(subscriber1.getTarget(), this.previousId, this.busId, requestContext);
                    } else if (parameterCount == 4) {
                        method.invoke(subscriber1.getTarget(), this.previousId, this.busId, this.label, requestContext);
                    } else {
                        throw new IllegalArgumentException(CachedModel.decodeString(152, 53, (char) 0xB311).intern());
                    }
                } else {
                    if (logTag != null) {
                        log(CachedModel.decodeString(205, 7, (char) 0x7F80).intern(), CachedModel.decodeString(212, 15, (char) 0x3B05).intern() + requestContext);
                    }
                    if (parameterCount != 1) {
                        throw new IllegalArgumentException(CachedModel.decodeString(227, 53, (char) 0x0).intern());
                    }
                    requestContext.setBus(this);
                    if (!ArrayHelper.anyNull(new Object[]{method.getReturnType()}) && !method.getReturnType().equals(Void.class)) {
                        requestContext.setPayload(method.invoke(subscriber1.getTarget(), requestContext));
                    } else {
                        ThreadHelper.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    method.invoke(subscriber1.getTarget(), requestContext);
                                } catch (IllegalAccessException | InvocationTargetException e) {
                                    // Failures of subscribers run on the main thread are ignored
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw new IllegalStateException(CachedModel.decodeString(280, 72, (char) 0x2B13).intern(), e);
            }
        }
        return true;
    }

    final boolean dispatchFor(final Class<?> eventClass, final RequestContext producer, final int busId) {
        return dispatch(eventClass, producer, busId, -1L);
    }

    private void log(final String methodName, String msg) {
        String tag = this.logTag;
        StringBuilder builder = new StringBuilder().append(CachedModel.decodeString(352, 3, (char) 0xC0D8).intern()).append(this.busId)
                .append(CachedModel.decodeString(355, 2, (char) 0x0).intern()).append(methodName);
        String suffix;
        if (msg == null) {
            suffix = "";
        } else {
            suffix = CachedModel.decodeString(357, 2, (char) 0xBD22).intern() + msg;
        }
        Log.d(tag, builder.append(suffix).toString());
    }

    static void initKeys() {
        keyChars = new char[]{};
        keySeed = 3784922304442089579L;
    }

    private static String decodeString(final int offset, final int length, final char key) {
        final char[] ret = new char[length];
        for (int off = 0; off < length; off++) {
            ret[off] = (char) (keyChars[offset + off] ^ off * keySeed ^ key);
        }
        return new String(ret);
    }

    public static class Subscriber {
        Method method;
        Object target;

        public void setMethod(final Method method) {
            this.method = method;
        }

        public void setTarget(final Object target) {
            this.target = target;
        }

        public Subscriber(final Method method, final Object target) {
            this.method = method;
            this.target = target;
        }

        public Method getMethod() {
            return this.method;
        }

        public Object getTarget() {
            return this.target;
        }
    }

    static class EventQueue {
        protected Event2 head;
        protected Event2 tail;

        private EventQueue() {
        }

        public void enqueue(final Event2 event) {
            synchronized (this) {
                if (this.tail == null) {
                    this.head = event;
                    this.tail = event;
                } else {
                    this.tail.next = event;
                    this.tail = event;
                }
            }
        }

        public Event2 dequeue() {
            synchronized (this) {
                if (this.head == null) {
                    return null;
                }
                final Event2 result = this.head;
                this.head = this.head.next;
                if (this.head == null) {
                    this.tail = null;
                }
                return result;
            }
        }
    }

    static class EventPool {
        private int size;
        private Event2 head;
        private final int maxSize;

        public EventPool(final int maxSize) {
            this.maxSize = maxSize;
        }

        Event2 obtain() {
            Event2 event = this.head;
            if (event == null) {
                event = new Event2();
            } else {
                this.head = event.next;
                this.size = this.size - 1;
            }
            return event;
        }

        void recycle(final Event2 event) {
            if (size < maxSize) {
                event.next = head;
                head = event;
                size++;
            }
        }
    }

    static class Event2 {
        public static final int KIND_FIRST = 0;
        public static final int KIND_SECOND = 1;
        private static final EventPool pool = new EventPool(1000);
        public long delay;
        public int id;
        public RequestContext producer;
        public Event2 next;
        public int kind;

        private Event2() {
        }

        public static Event2 obtain(final int kind, final RequestContext producer, final int id, final long delay) {
            Event2 event;
            synchronized (Event2.pool) {
                event = Event2.pool.obtain();
            }
            event.kind = kind;
            event.producer = producer;
            event.id = id;
            event.next = null;
            event.delay = delay;
            return event;
        }

        public void release() {
            this.producer = null;
            synchronized (Event2.pool) {
                Event2.pool.recycle(this);
            }
        }
    }

    static class AsyncTarget {
        private AsyncTarget() {
        }
    }

    static class DefaultTarget {
        private DefaultTarget() {
        }
    }

    /**
     * Brings the bus of a card that is being dropped back to rest: its timed post is cancelled,
     * it is no longer sticky and the requests it kept by state are dropped.
     */
    public void reset() {
        clearSticky();
        producers.clear();
    }

    /** Posts the event on the bus (the worker's name for a post), as {@link #postEvent} does. */
    public void store(final RequestContext producer) {
        postEvent(producer);
    }
}
