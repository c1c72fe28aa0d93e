/*
 * Receives JSON messages as text, parses them with ResponseParser and posts the results on an
 * EventBus, either at once or in a delayed batch. onMessage requires two fields. A type whose
 * handler is immediate is posted directly. Every other message goes into a static map keyed by
 * type, separator and request id. The insert that fills an empty map posts flushTask to the worker
 * handler. flushTask drains the map under Strings.LOCK. cancelFlush pauses and re-posts the flush
 * with the long delay, and shutdown removes the flush and drops whatever is waiting. getInstance
 * hands out one shared scheduler, and the map and separator are static in any case.
 */
package app.payment;

import android.os.Handler;

import com.cysafen.cbp.application.Failure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestScheduler
{
	static {
		// Runs before the static field initializers further down, so it fills the tables and
		// offsets that decodeString reads.
		initTables();
	}

	/**
	 * Delay used when not paused; TIMEOUT_MS, 60 000 ms, is used while paused.
	 */
	private static final long DELAY_MS = 1500L; // 1.5sec
	private static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60); // 60sec

	private static final int RETRY_LIMIT = 0;
	/**
	 * Fetched once at class load. It joins type and request id in each map key, and the flush
	 * splits on it to recover the type; String.split reads it as a regular expression. For
	 * example, separator "#", type "PAY" and id "7" give "PAY#7", which splits back to "PAY".
	 */
	private static String key = ServiceLocator.loadMessagingInterface().getSeparator();
	/**
	 * A HashMap, so the flush posts in no particular order, and a second message with the same
	 * type and id replaces the first. onMessage, the flush and shutdown guard it with
	 * Strings.LOCK; addPending does not lock on its own.
	 */
	private static Map<String, JSONObject> pending = new HashMap<String, JSONObject>();
	
	private ResponseParser store = ResponseParser.getInstance();
	public static RequestScheduler instance = null;
	/**
	 * Set true by cancelFlush and cleared at the start of every flush; it picks the delay in
	 * scheduleFlush.
	 */
	private boolean paused;

/**
 * Static accessor that lets the anonymous flushTask reach an instance's parser.
 */
static ResponseParser getStore(RequestScheduler scheduler) {
    int a = stateC;
    int b = (a & 33) + (a | 33);
    stateB = b % 128;
    int c = b % 2;
    ResponseParser v2 = scheduler.store;
    if(c == 0) {
        ((RequestScheduler) null).superHashCode();
    }
    return v2;
}

static String getKey() {
    int a = stateB;
    int b = a ^ 79;
    int c = (a & 79) << 1;
    int d = b + c ;
    stateC = d % 128;
    int e = d % 2;

    String v2 = key;
    if (e != 0) {
        int n = 22 / 0;
    }
    int f = stateC;
    int g = (f & (~87) | (~f) & 87) + ((f & 87) << 1);
    stateB = g % 128;
    int h = g % 2;
    if (h == 0) {
        ((RequestScheduler) null).superHashCode();
    }

    return v2;
}

static boolean setPaused(RequestScheduler instance, boolean paused) {
    int a = stateB;
    int b = a & 117;
    int c = b + ((a ^ 117) | b);
    stateC = c % 128;
    int d = c % 2;

    // Returns the value that was just assigned.
    boolean v1 = instance.paused = paused;
    if (d != 0) {
        int e = 70 / 0;
    }
    return v1;
}

static Map getPending() {
    int a = stateC + 53;
    stateB = a % 128;
    int b = a % 2;
    Map<String, JSONObject> v1 = pending;

    int c = stateB;
    int d = (c | 105) << 1;
    int e = d - (c ^ 105) ;
    stateC = e % 128;
    int f = e % 2;
  return v1;
}



public static RequestScheduler getInstance() {
    int a = stateC;
    int b = a ^ 103;
    int c = ((a & 103) | b) << 1;
    int d = c - b ;
    stateB = d % 128;
    int e = d % 2;
    // The instance is created on the first call, and later calls return that same object.
    if(instance == null) {
        instance = new RequestScheduler();
        int f = stateB;
        int g = f | 7;
      int h = (g << 1) - (~(f & 7) & g);
      stateC = h % 128;
      int i = h % 2;
    }
    RequestScheduler v4 = instance;
    int j = stateB;
    int k = (j & 19) + (j | 19) ;
    stateC = k % 128;
    boolean n = k % 2 == 0;
    if(!n) {
        ((RequestScheduler) null).superHashCode();
    }
  return v4;
}

  	private Runnable
	flushTask = new Runnable()
	{
		@Override
		public void
		run()
		{
			// The same lock that onMessage holds while buffering, so a message that arrives during
			// a flush waits until the drain ends.
			synchronized( Strings.LOCK )
			{
				// Cleared first, so any flush scheduled after this one uses the short delay.
				setPaused(RequestScheduler.this, false);
				Iterator<Map.Entry<String, JSONObject>> iterator =
					getPending().entrySet().iterator();
				
				while( iterator.hasNext() )
				{
					Map.Entry<String, JSONObject> entry = iterator.next();
					try {
						// The text before the first separator is the type. The parser turns it and
						// the stored JSON into an event to post.
						EventBus.getInstance().post(
							getStore(RequestScheduler.this).parse(
								entry.getKey().split(getKey())[0], entry.getValue()));
					} finally {
						// Removal sits in finally, so an entry whose parse throws is dropped
						// anyway; the exception then leaves the loop with later entries still in
						// the map.
						iterator.remove();
					}
				}
			}
		}
	};

/**
 * Private; instances come only from getInstance.
 */
private RequestScheduler() {
		
	}
	


	/** A message that the sync answer carries, handled as a pushed one (onMessage). */
	public void
	update( String message )
		throws JSONException
	{
		onMessage( message );
	}

	public void
	onMessage( String message )
		throws JSONException
	{
		// A null message returns with no effect.
		if( ArrayHelper.anyNull( new Object[]{ message } ) )
		{
			return;
		}
		
		JSONObject json = new JSONObject( message );
		// Two checks in a chain: one for a String field, whose name is also the key read for the
		// type below, and one for a Boolean field. Any failure skips the message.
		RequestResult<Failure> checks = ServiceLocator.loadFailureChecks();
		checks.check( new JsonFieldCheck(
			json,
			decodeString(-17, (byte) -34, 238244143, (short) 83, -582742697).intern(),
			String.class ) )
			.check( new JsonFieldCheck(
			json,
			decodeString(-24, (byte) 119, 238244155, (short) -40, -582742693).intern(),
			Boolean.class ));
		if( checks.isSuccess() )
		{
			String type = json.getString(
					decodeString(-17, (byte) -34, 238244143, (short) 83, -582742697).intern());
			// A missing request id falls back to the given default.
			String requestId = json.optString(ExtraKeys.REQUEST_ID.getKey(), "");
			if(
				HandlerRegistry.
				forType(
					type ).isImmediate() )
			{
                EventBus.getInstance().post(
					store.parse(type, json));
			}
			else
			{
				synchronized( Strings.LOCK ) {
					// Only the insert into an empty map starts the timer, and later messages ride
					// the same flush. Scheduling before adding is safe because the lock keeps the
					// flush from running until addPending is done.
					if( pending.isEmpty() )
					{
						scheduleFlush();
					}
					addPending(type, requestId, json);
				}
			}
		}
	}
	
			public void
			scheduleFlush() {
        // Takes no lock itself; onMessage and cancelFlush both call it while holding Strings.LOCK.
        int a = stateC + 105 - 1;
        int b = (a | (-1)) << 1;
        int c = ~a;
        int d = b - c ;
        stateB = d % 128;
        int e = d % 2;

        Handler handler = ThreadHelper.getWorkerHandler();
        Runnable runnable = flushTask;
        long delay;
        int i;
        // While paused, i is 66, which is nonzero, so the 60 s timeout is chosen; otherwise the
        // 1.5 s delay is used.
        if (paused) {
            i = 66;
        } else {
            i = 0;
        }
        if(i != 0) {
            int j = stateC;
            int k = (j & (~57) | (~j) & 57) + ((j & 57) << 1);
            stateB = k % 128;
            int l = k % 2;

            delay = TIMEOUT_MS;
            int m = stateB;
            int n = ((m | 100) << 1) - (m ^ 100)  - 1;
            stateC = n % 128;
            int o = n % 2;
        } else {
            delay = DELAY_MS;
            int p = stateC;
            int q = (p & (~111) | (~p) & 111) + ((p & 111) << 1);
            stateB = q % 128;
            int r = q % 2;

        }
        // Earlier posts are not removed here, so two calls queue two runs of flushTask.
        ThreadHelper.postToHandlerDelayed(handler, runnable, delay);
            int s = stateC + 57;
            stateB = s % 128;
            int t = s % 2;
        }

			public void
			cancelFlush()
			{
				synchronized( Strings.LOCK )
				{
					// Set before scheduleFlush so that the re-posted flush waits the full timeout.
					paused = true;
					if(
						!
						ArrayHelper.
						anyNull( new Object[]{
							ThreadHelper.
							getWorkerHandler() } ) )
					{
						// The pending flush is removed before the new post, so only one run stays
						// queued.
						ThreadHelper.
						getWorkerHandler().
						removeCallbacks(
							flushTask );
					}
					scheduleFlush();
				}
			}
			
	/** Stops the scheduler: the flush is taken off the worker and the waiting messages are dropped. */
	public void
	shutdown()
	{
		synchronized( Strings.LOCK )
		{
			if( !ArrayHelper.anyNull( new Object[]{ ThreadHelper.getWorkerHandler() } ) )
			{
				ThreadHelper.getWorkerHandler().removeCallbacks( flushTask );
			}
			// Waiting messages are discarded without being parsed or posted.
			getPending().clear();
		}
	}

	public void
	addPending( String type, String requestId, JSONObject message )
	{
		// Builds the composite key; an empty request id still leaves the type before the
		// separator.
		pending.put(type + key + requestId, message);
        int a = stateB;
        int b = a & 69;
        int c = -(-(a | 69));
        int d = b ^ c;
        int e = (c & b) << 1;
        int f = d + e;
        stateC = f % 128;
        int g = f % 2;
	}

    // Call counters; their parity decides whether a call throws.
    private static int stateA;
    private static int stateB = 1;
    private static int stateC;
    /**
     * keyIndex, keyOffset and the two tables have no initializer, so they keep the values
     * initTables wrote in the first static block; giving them one would reset those values after
     * that block runs.
     */
    private static int keyIndex;
    private static int keyOffset;
    private static short[] encodedShorts;
    private static byte[] encodedBytes;

    static {
        int a = stateB;
        int b = a & 123;
        int c = a | 123;
        int d = (b & c) + (c | b);
        stateC = d % 128;
        if (d % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Decodes a string from the encoded table.
    private static String decodeString(int n, byte bb, int j, short s, int c) {
        // The length comes from n plus stateA, or from the table when that sum is -1. The first
        // char is c plus keyOffset. Each later char adds the table entry at o plus s, XORed with
        // bb, and o walks backwards through the table.
        StringBuilder stringBuilder = new StringBuilder();
        int length = n + stateA;
        int fromTable;
        if (length == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            int a = stateC + 85;
            stateB = a % 128;
            int b = a % 2;
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                length = (byte) (bytes[keyIndex + j] + stateA);
            } else {
                length = (short) (encodedShorts[keyIndex + j] + stateA);
            }
        }
        if (length > 0) {
            int i = j + length - 2 + keyIndex;
            int byte1;
            if (fromTable != 0) {
                byte1 = 1;
            } else {
                int a = stateB + 1;
                stateC = a % 128;
                int b = a % 2;
                byte1 = 0;
            }
            int o = i + byte1;
            char c2 = (char) (c + keyOffset);
            stringBuilder.append(c2);

            for (int i2 = 1; i2 < length; i2++) {
                int a = stateC + 47;
                stateB = a % 128;
                int next;
                short value;
                if (a % 2 == 0) {
                    byte[] bytes = encodedBytes;
                    ((RequestScheduler) null).superHashCode();
                    int useShorts = bytes != null ? 0 : 1;
                    if (useShorts != 0) {
                        next = o - 1;
                        value = (short) (encodedShorts[o] + s);
                    } else {
                        next = o - 1;
                        value = (byte) (encodedBytes[o] + s);
                    }
                } else if (encodedBytes == null) {
                    next = o - 1;
                    value = (short) (encodedShorts[o] + s);
                } else {
                    next = o - 1;
                    value = (byte) (encodedBytes[o] + s);
                }
                c2 += value ^ bb;
                o = next;
                stringBuilder.append(c2);
            }
        }
        return stringBuilder.toString();
    }

    static void initTables() {
        // Fills the table, base index and offsets that decodeString reads; the static block at the
        // top calls it.
        stateA = 30;
        encodedBytes = new byte[]{-40, -42, -88, -27, -50, -123, -40, 122, -34, -128, -40, -116, -84, -78, -115, -79, -83, 0, 0};
        keyIndex = -238244143;
        keyOffset = 582742808;
    }

    /**
     * Gives Object's hashCode for the scheduler.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
