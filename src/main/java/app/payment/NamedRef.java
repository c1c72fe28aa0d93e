/*
 * Holds a name together with a NameValuePair2 target, with value equality, hashing and a JSON
 * round trip through JsonModel. equals and hashCode reach the target's and name's own methods by
 * reflection, with method names built by decodeString, and rethrow failures through sneakyThrow.
 * Two static counters, lastState and nextState, are shared by every instance and advanced modulo
 * 128 by most methods; their parity picks branches in several of them. toJson and fromJson use the
 * same decoded keys, so the output of one can be read back by the other.
 */
package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NamedRef extends JsonModel implements Serializable
{
	private static final long serialVersionUID = 2122588610483937127L;

	private static final byte[] EMPTY_BYTES = {};

	private static int seed = 153;
	// counters driving the branch checks spread through the methods
	private static int lastState = 0;
	private static int nextState = 1;
	private static char[] KEY_CHARS = {};
	/**
	 * Multiplied by each character index in decodeString and XORed into the decoded character.
	 */
	private static long KEY_MULTIPLIER = -592372096145276343L;

	/**
	 * May be null: equals treats two null targets as equal, and hashCode uses 43 in its place.
	 */
	private NameValuePair2 target;
	/**
	 * May be null; two null names compare equal in equals.
	 */
	private String name;

	public void setTarget(NameValuePair2 value)
	{
		// Keeps lastState within 0..127 by taking the remainder mod 128; for example, nextState 1
		// gives state 70 and lastState 70, with even parity.
		int state = nextState + 69;
		lastState = state % 128;
		state = state % 2;
		target = value;
		if (state != 0)
		{
			int unused = ((Object[]) null).length;
		}
	}

	public void setName(String value)
	{
		int state = nextState + 59;
		lastState = state % 128;
		name = value;
		state = lastState + 41;
		nextState = state % 128;
	}

	public NamedRef()
	{

	}

	/**
	 * Assigns both fields directly and leaves the shared counters untouched, unlike the setters.
	 */
	public NamedRef(NameValuePair2 value, String nameValue)
	{
		target = value;
		name = nameValue;
	}

	@Override
	public boolean equals(Object o)
	{
		try
		{
			int state = lastState + 41;
			nextState = state % 128;
			if (state % 2 == 0)
			{
				int unused = 59 / 0;
			}

			if (o == this)
			{
				state = lastState + 35;
				nextState = state % 128;
				if (state % 2 == 0)
				{
					int unused = ((Object[]) null).length;
				}
				return true;
			}

			if (!(o instanceof NamedRef))
			{
				nextState = (lastState + 61) % 128;
				state = lastState + 69;
				nextState = state % 128;
				if (state % 2 == 0)
				{
					int unused = ((Object[]) null).length;
				}
				return false;
			}

			final NamedRef r = (NamedRef) o;

			// Asks the other object whether it accepts this one as a peer, so a subclass that
			// overrides isInstanceOf can refuse equality from either side.
			if (!r.isInstanceOf(this))
			{
				nextState = (lastState + 73) % 128;
				nextState = (lastState + 125) % 128;
				return false;
			}

			final NameValuePair2 thisTarget = getTarget();
			final NameValuePair2 thatTarget = r.getTarget();

			boolean isTrue;

			// The same rule applies to targets and names: a null on this side matches only a null
			// on the other side; otherwise this side's value is called reflectively with the other
			// value as argument.
			if (thisTarget == null)
			{
				state = nextState + 1;
				lastState = state % 128;
				if (state % 2 != 0)
				{
					try
					{
						((Integer) Object.class.getMethod(
								decodeBytes(0, (byte) 0, (short) 0),
								(Class<?>[]) null).invoke(null, (Object[]) null))
								.intValue();
					}
					catch (final Throwable $ee$)
					{
						// Method.invoke wraps whatever the called method throws in an
						// InvocationTargetException, so the cause is unwrapped to pass on the
						// original exception.
						Throwable $t$ = $ee$.getCause();
						if ($t$ != null)
						{
							throw $t$;
						}
						throw $ee$;
					}
				}
				isTrue = thatTarget == null;
				if (!isTrue)
				{
					lastState = (nextState + 87) % 128;
				}
			}
			else
			{
				lastState = (nextState + 87) % 128;
				lastState = (nextState + 55) % 128;
				try
				{
					isTrue = ((Boolean) Object.class.getMethod(
							decodeString(19, '\0', 6).intern(), Object.class)
							.invoke(thisTarget, new Object[]
							{ thatTarget })).booleanValue();
				}
				catch (final Throwable $ee$)
				{
					Throwable $t$ = $ee$.getCause();
					if ($t$ != null)
					{
						throw $t$;
					}
					throw $ee$;
				}
			}

			if (!isTrue)
			{
				state = lastState + 111;
				nextState = state % 128;
				if (state % 2 == 0)
				{
					int unused = ((Object[]) null).length;
				}
				return false;
			}

			final String thisName = getName();
			final String thatName = r.getName();

			if (thisName != null)
			{
				nextState = (lastState + 49) % 128;
				nextState = (lastState + 125) % 128;
				try
				{
					isTrue = ((Boolean) Object.class.getMethod(
							decodeString(19, '\0', 6).intern(), Object.class)
							.invoke(thisName, new Object[]
							{ thatName })).booleanValue();
				}
				catch (final Throwable $ee$)
				{
					Throwable $t$ = $ee$.getCause();
					if ($t$ != null)
					{
						throw $t$;
					}
					throw $ee$;
				}
			}
			else
			{
				state = lastState + 61;
				nextState = state % 128;
				if (state % 2 == 0)
				{
					int unused = 93 / 0;
				}
				isTrue = thatName == null;
				if (!isTrue)
				{
					nextState = (lastState + 83) % 128;
				}
			}

			if (!isTrue)
			{
				lastState = (nextState + 31) % 128;
				return false;
			}

			lastState = (nextState + 109) % 128;
			return true;
		}
		catch (Throwable $ee$)
		{
			// Lets the checked Throwable caught from reflection leave equals even though equals
			// declares no throws clause.
			throw sneakyThrow($ee$);
		}
	}

	@Override
	public int hashCode()
	{
		try
		{
			int state = lastState + 79;
			nextState = state % 128;
			// The starting prime is 59 or 57, depending on the parity of the counter sum.
			int prime = state % 2 != 0 ? 59 : 57;
			int targetHash;

			NameValuePair2 currentTarget = getTarget();
			if (currentTarget != null)
			{
				lastState = (nextState + 21) % 128;
				state = nextState + 7;
				lastState = state % 128;
				try
				{
					targetHash = state % 2 != 0
							? (Integer) Object.class.getMethod(
									decodeString(89, '\u6066', 78).intern(),
									new Class[] {}).invoke(currentTarget,
									new Object[] {})
							: (Integer) Object.class.getMethod(
									decodeString(25, '\u6066', 8).intern(),
									new Class[] {}).invoke(currentTarget,
									new Object[] {});
				}
				catch (final Throwable $ee$)
				{
					Throwable $t$ = $ee$.getCause();
					if ($t$ != null)
					{
						throw $t$;
					}
					throw $ee$;
				}
				nextState = (lastState + 77) % 128;
			}
			else
			{
				lastState = (nextState + 117) % 128;
				targetHash = 43;
			}

			// Worked case: with prime 59 and a null target, this is (59 + 43) * 59 = 6018; adding
			// a null name's 43 gives 6061.
			int hashCode = (prime + targetHash) * 59;

			final String currentName = getName();
			int nameHash = 43;
			if (currentName == null)
			{
				state = nextState + 101;
				lastState = state % 128;
				if (state % 2 != 0)
				{
					// A null name adds 42 or 43, depending on the counter parity.
					nameHash = 42;
				}
			}
			else
			{
				lastState = (nextState + 67) % 128;
				lastState = (nextState + 123) % 128;
				try
				{
					nameHash = (Integer) Object.class.getMethod(
							decodeString(25, '\u6066', 8).intern(),
							new Class[] {}).invoke(currentName, new Object[] {});
				}
				catch (final Throwable $ee$)
				{
					Throwable $t$ = $ee$.getCause();
					if ($t$ != null)
					{
						throw $t$;
					}
					throw $ee$;
				}
				nextState = (lastState + 29) % 128;
			}

			int hashCode2 = hashCode + nameHash;

			state = nextState + 121;
			lastState = state % 128;
			if (state % 2 != 0)
			{
				try
				{
					((Integer) Object.class.getMethod(
							decodeBytes(0, (byte) 0, (short) 0),
							(Class<?>[]) null).invoke(null, (Object[]) null))
							.intValue();
				}
				catch (Throwable $ee$)
				{
					Throwable $t$ = $ee$.getCause();
					if ($t$ != null)
					{
						throw $t$;
					}
					throw $ee$;
				}
			}
			return hashCode2;
		}
		catch (Throwable $ee$)
		{
			throw sneakyThrow($ee$);
		}
	}

	/**
	 * Used by equals on the other object; it returns true only for NamedRef instances, including
	 * subclasses.
	 */
	protected boolean isInstanceOf(final Object o)
	{
		int state = nextState + 51;
		lastState = state % 128;
		final boolean result = o instanceof NamedRef;
		if (state % 2 != 0)
		{
			int unused = ((Object[]) null).length;
		}

		state = nextState + 97;
		lastState = state % 128;
		return result;
	}

	public NameValuePair2 getTarget()
	{
		int state = lastState + 117;
		nextState = state % 128;
		final NameValuePair2 result = target;
		if (state % 2 == 0)
		{
			int unused = 93 / 0;
		}
		return result;
	}

	public String getName()
	{
		int state = nextState + 41;
		lastState = state % 128;

		final String result = name;

		state = lastState + 53;
		nextState = state % 128;
		return result;
	}

	@Override
	public JSONObject toJson() throws JSONException
	{
		// Writes name and target under keys from decodeString(0,'\0',5) and
		// decodeString(5,'\0',14), the same calls fromJson reads back. The target goes through
		// toJsonObject after a cast to JsonModel.
		final JSONObject json = new JSONObject()
				.put(decodeString(0, '\0', 5).intern(), name)
				.put(decodeString(5, '\0', 14).intern(),
						toJsonObject((JsonModel) target));

		int state = nextState + 89;
		lastState = state % 128;
		return json;
	}

	@Override
	public JsonModel fromJson(final JSONObject json) throws JSONException
	{
		try
		{
			int state = lastState + 119;
			nextState = state % 128;

			// Runs before the field reads below, which use the inherited getString and getObject
			// helpers.
			super.fromJson(json);

			name = getString(decodeString(0, '\0', 5).intern());
			// Rebuilds the target as a NameValuePair2 from the nested object under the same key
			// that toJson wrote.
			target = getObject(decodeString(5, '\0', 14).intern(), false,
					NameValuePair2.class);

			state = nextState + 69;
			lastState = state % 128;
			if (state % 2 == 0)
			{
				return this;
			}
			try
			{
				((Integer) Object.class.getMethod(
						decodeBytes(0, (byte) 0, (short) 0),
						(Class<?>[]) null).invoke(null, (Object[]) null))
						.intValue();
				return this;
			}
			catch (Throwable $ee$)
			{
				Throwable $t$ = $ee$.getCause();
				if ($t$ != null)
				{
					throw $t$;
				}
				throw $ee$;
			}
		}
		catch (Throwable $ee$)
		{
			throw sneakyThrow($ee$);
		}
	}

	// Decodes a string from KEY_CHARS starting at offset.
	private static String decodeString(int offset, char mask, int length)
	{
		nextState = (lastState + 121) % 128;

		final char[] buf = new char[length];

		lastState = (nextState + 33) % 128;
		for (int idx = 0; idx < length; idx++)
		{
			nextState = (lastState + 121) % 128;
			// The long product is XORed and then narrowed to char, so only its low 16 bits affect
			// the result. offset + length must not exceed KEY_CHARS.length.
			buf[idx] = (char) (KEY_CHARS[offset + idx]
					^ (idx * KEY_MULTIPLIER) ^ mask);
		}
		return new String(buf);
	}

	// Decodes a string from EMPTY_BYTES as running sums.
	private static String decodeBytes(int i, byte b, short s)
	{
		// Output length is b * 2 + 8; the first byte is 104 - s * 4, and each later byte adds
		// key[p2] + 3 to the previous one, with p2 starting at 4 - i * 3.
		int p0 = b * 2 + 8;
		byte[] key = EMPTY_BYTES;
		int p1 = 104 - s * 4;
		int p2 = 4 - i * 3;
		byte[] ret = new byte[p0];
		int i2 = -1;
		int last = p0 - 1;
		if (key == null)
		{
			p2++;
			i2 = -1;
			p1 = p1 + last + 3;
		}
		while (true)
		{
			i2++;
			ret[i2] = (byte) p1;
			if (i2 == last)
			{
				// This String constructor sets every char's high byte to the given 0, so each byte
				// maps to one char.
				return new String(ret, 0);
			}
			byte next = key[p2];
			p2++;
			p1 = p1 + next + 3;
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
