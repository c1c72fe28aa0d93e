/*
 * Keeps boolean flags in a key-value store through the inherited putKeyed and getKeyed family,
 * with one lazily created shared instance. Each boolean accessor builds its second argument by
 * deciphering char data, first through getCardKey and then through the pairwise grid cipher in
 * decryptString. One group of accessors uses cryptKey 64 and the other uses 119. loadBytes and
 * getValueType keep a stored list of known keys in step with the data, under the shared
 * ErrorMessages.LOCK. The four static counters seedA to seedD change modulo 128 on nearly every
 * call, and their parity picks branches.
 */
package app.payment;

import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

import vm.CharCipher;

/**
 * Uses SnappyStore2's putKeyed, getKeyed, loadBytes, closeDbSafely and db2. The protected
 * constructor and getInstance give one instance per class loader.
 */
public class CounterService extends SnappyStore2
{
	/**
	 * These four key chars are set by initKeys2 and passed to CharCipher.decipher in getCardKey.
	 */
	private static char keyFour;
	private static char keyTwo;
	private static char keyThree;
	private static final String prefix = null;
	private static final String suffix = null;
	private static char keyFive;
	/**
	 * Most updates store a non-negative sum modulo 128, and since 128 is even, the stored value
	 * keeps the parity of the sum.
	 */
	private static int seedD;
	private static CounterService instance;
	/**
	 * decodeBytes reads its step values from this table.
	 */
	private static final byte encodedKey[];
	private static int keyLength;
	private static int seedA;
	private static int seedB;
	private static char charKey;
	/**
	 * decryptString indexes this table with the grid positions that CipherGrid.mix returns.
	 */
	private static char charTable[];
	/**
	 * Static initializers run in text order, so this is set to 1 before the static block below
	 * reads or replaces it.
	 */
	private static int seedC = 1;

	/**
	 * initKeys2 runs first so the key chars exist before any decipher call. Because seedD is still
	 * 0, next is 121 and seedC becomes 121.
	 */
	static 
	{
		initKeys2();
		encodedKey = (new byte[] {
			

		});
		keyLength = 198;
		seedA = 0;
		seedB = 1;
		charKey = '\004';
		charTable = (new char[] {
			

		});
		int next = seedD + 121;
		seedC = next % 128;
		if((next % 2 == 0 ? 'L' : '_') != '_')
		{
			int length = ((Object[]) null).length;
		}
	}

	protected CounterService()
	{
	}

	/**
	 * Synchronized on the class, so checking and creating instance happen atomically. On a first
	 * call seedA is 0 and mixed is 93, which is odd, so probe is false and create is just instance
	 * == null.
	 */
	public synchronized static CounterService getInstance()
	{
		try
		{
			int state = seedA;
			boolean fault = true;
			// ((s | c) << 1) - (s ^ c) equals s + c, so this is seedA + 93; the same bitwise way
			// of writing a sum recurs throughout the file.
			int mixed = ((state | 0x5d) << 1) - (state ^ 0x5d);
			seedB = mixed % 128;
			int next;
			boolean probe;
			if(mixed % 2 == 0)
			{
				next = seedD + 111;
				seedC = next % 128;
				probe = true;
			}
			else
			{
				probe = false;
			}
			boolean create;
			if(probe)
			{
				CounterService current = instance;
				next = seedC + 53;
				seedD = next % 128;
				// Looks up a no-argument method on Object by the name decodeBytes builds, invokes
				// it statically and reads an int. A wrapped exception is unwrapped so that the
				// invoked method's own exception is rethrown.
				try
				{
					((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
				}
				catch(Throwable e)
				{
					Throwable cause = e.getCause();
					if(cause != null)
					{
						throw cause;
					}
					throw e;
				}
				if(current == null)
				{
					create = true;
				}
				else
				{
					next = seedC + 57;
					seedD = next % 128;
					create = false;
				}
			}
			else
			{
				create = instance == null;
			}
			if(create)
			{
				// instance is written only here, inside this synchronized method.
				instance = new CounterService();
				state = seedB;
				mixed = (state & 0x1b) + (state | 0x1b);
				seedA = mixed % 128;
			}
			CounterService counterservice = instance;
			state = seedA;
			// (s ^ 13) + ((s & 13) << 1) is seedA + 13.
			mixed = (state & ~0xd | ~state & 0xd) + ((state & 0xd) << 1);
			seedB = mixed % 128;
			if(mixed % 2 == 0)
			{
				next = seedC + 105;
				seedD = next % 128;
			}
			else
			{
				next = seedC + 111;
				seedD = next % 128;
				fault = false;
			}
			if(fault)
			{
				int length = ((Object[]) null).length;
			}
			return counterservice;
		}
		catch(Throwable throwable)
		{
			// Lets the checked Throwables from reflection leave the method without a throws
			// clause.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Stores value through putKeyed, with a name deciphered by decryptString from getCardKey
	 * output using length 9 and cryptKey 64, and returns putKeyed's result.
	 */
	public boolean putBoolean(String key, boolean value)
		throws SecurityException
	{
		int next = seedD + 97;
		seedC = next % 128;
		next = seedD + 13;
		seedC = next % 128;
		// intern() makes equal derived names share one String instance.
		boolean retValue = putKeyed(key, decryptString(getCardKey(new char[] {}).intern(), 9, (byte)64).intern(), new Boolean(value));
		next = seedC + 25;
		seedD = next % 128;
		int state = seedB;
		// Equals seedB + 49.
		int mixed = ((state | 0x32) << 1) - (state ^ 0x32) - 1;
		seedA = mixed % 128;
		if(mixed % 2 != 0)
		{
			next = seedC + 37;
			seedD = next % 128;
			int fault = 48 / 0;
		}
		return retValue;
	}

	/**
	 * Uses the same derived name as putBoolean but goes through putKeyedOrThrow, whose
	 * VerifyException reaches the caller.
	 */
	public boolean putBooleanChecked(String key, boolean value)
		throws SecurityException, VerifyException
	{
		boolean retValue = putKeyedOrThrow(key, decryptString(getCardKey(new char[] {}).intern(), 9, (byte)64).intern(), new Boolean(value));
		int state = seedB;
		// Equals seedB + 39. An odd sum adds 17 to seedC and an even one adds 15 before the result
		// is stored into seedD.
		int mixed = ((state ^ 0x27 | state & 0x27) << 1) - ~-(~state & 0x27 | state & ~0x27) - 1;
		seedA = mixed % 128;
		int next;
		if(mixed % 2 != 0)
			next = seedC + 17;
		else
			next = seedC + 15;
		seedD = next % 128;
		return retValue;
	}

	/**
	 * Writes through putKeyedChecked; any Throwable from it or from the reflective call is
	 * rethrown unchanged through sneakyThrow.
	 */
	public boolean putBooleanSafe(String key, boolean value)
		throws SecurityException
	{
		try
		{
			int next = seedD + 5;
			seedC = next % 128;
			boolean retValue = putKeyedChecked(key, decryptString(getCardKey(new char[] {}).intern(), 9, (byte)64).intern(), new Boolean(value));
			int state = seedA;
			int common = state & 0x7d;
			int differ = (state | 0x7d) & ~common;
			int carry = -(-(common << 1));
			// common and differ split seedA against 0x7d into carry bits and sum bits, so mixed is
			// seedA + 125.
			int mixed = ((differ | carry) << 1) - (differ ^ carry);
			seedB = mixed % 128;
			if(mixed % 2 == 0)
			{
				next = seedC + 15;
				seedD = next % 128;
				next = seedD + 61;
				seedC = next % 128;
				try
				{
					((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
				}
				catch(Throwable e)
				{
					Throwable cause = e.getCause();
					if(cause != null)
					{
						throw cause;
					}
					throw e;
				}
			}
			return retValue;
		}
		catch(Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Reads with getKeyed, passing a new ErrorDetail and the default false. ErrorDetail,
	 * SnappydbException and SecurityException all become false, so callers can't tell a stored
	 * false from a failed read.
	 */
	public boolean getBoolean(String key)
	{
		int snapshot = seedD;
		int next = snapshot + 1;
		seedC = next % 128;
		next = seedC + 125;
		seedD = next % 128;
		boolean ret_value;
		try
		{
			ret_value = (Boolean) getKeyed(key, decryptString(getCardKey(new char[] {}).intern(), 9, (byte) 64).intern(), new ErrorDetail(), false);
		}
		catch(ErrorDetail | SnappydbException | SecurityException exception)
		{
			return false;
		}
		int state = seedA;
		int either = state | 0x7b;
		int doubled = either << 1;
		int negated = -(~(state & 0x7b) & either);
		// The xor-plus-shifted-and form is addition, and doubled + negated is 2(s | 0x7b) - (s ^
		// 0x7b), so mixed is seedA + 123.
		int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
		seedB = mixed % 128;
		if(mixed % 2 == 0)
		{
			int length = ((Object[]) null).length;
		}
		else
		{
			next = seedC + 55;
			seedD = next % 128;
		}
		return ret_value;
	}

	/**
	 * Like putBoolean, but the name is deciphered with cryptKey 119, the same value
	 * getBooleanStrict reads with.
	 */
	public boolean putBooleanQuiet(String key, boolean value)
		throws SecurityException
	{
		boolean retValue = putKeyed(key, decryptString(getCardKey(new char[] {}).intern(), 9, (byte)119).intern(), new Boolean(value));
		int next = seedC + 3;
		seedD = next % 128;
		int state = seedB;
		int common = state & 0x63;
		int differ = (state | 0x63) & ~common;
		int carry = common << 1;
		// Equals seedB + 99.
		int mixed = (differ ^ carry) + ((differ & carry) << 1);
		seedA = mixed % 128;
		if(mixed % 2 != 0)
		{
			next = seedC + 17;
			seedD = next % 128;
			int length = ((Object[]) null).length;
			next = seedC + 101;
			seedD = next % 128;
		}
		return retValue;
	}

	/**
	 * The cryptKey 119 counterpart of putBooleanChecked, going through putKeyedOrThrow.
	 */
	public boolean putBooleanDeferred(String key, boolean value)
		throws SecurityException, VerifyException
	{
		int next = seedC + 109;
		seedD = next % 128;
		boolean retValue = putKeyedOrThrow(key, decryptString(getCardKey(new char[] {}).intern(), 9, (byte)119).intern(), new Boolean(value));
		next = seedC + 7;
		seedD = next % 128;
		int state = seedA;
		int doubled = (state ^ 0x67 | state & 0x67) << 1;
		int negated = -(~state & 0x67 | state & ~0x67);
		// Equals seedA + 103.
		int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
		seedB = mixed % 128;
		if(mixed % 2 == 0)
		{
			next = seedC + 65;
			seedD = next % 128;
		}
		return retValue;
	}

	/**
	 * The cryptKey 119 counterpart of putBooleanSafe, going through putKeyedChecked. After the
	 * write, the parity of seedD picks the branch below.
	 */
	public boolean putBooleanLogged(String key, boolean value)
		throws SecurityException
	{
		try
		{
			boolean retValue = putKeyedChecked(key, decryptString(getCardKey(new char[] {}).intern(), 9, (byte)119).intern(), new Boolean(value));
			int next = seedD + 83;
			seedC = next % 128;
			next = seedC + 3;
			seedD = next % 128;
			boolean probe;
			decide:
			{
				if(next % 2 != 0)
				{
					int state = seedA;
					int either = state | 0x56;
					int mixed = (either & either) / 0 * (-(~(state & 0x56) ^ either) | 0xffffffff) - 1;
					seedB = mixed / 6020;
					if(mixed << 4 != 0)
					{
						probe = false;
						break decide;
					}
				}
				else
				{
					int state = seedA;
					int common = state & 0x1f;
					// Equals seedA + 31; an odd sum skips the reflective call.
					int mixed = ((state ^ 0x1f | common) << 1) - ~-((state | 0x1f) & ~common) - 1;
					seedB = mixed % 128;
					if(mixed % 2 != 0)
					{
						probe = false;
						break decide;
					}
				}
				next = seedC + 65;
				seedD = next % 128;
				probe = true;
			}
			if(probe)
			{
				try
				{
					((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
				}
				catch(Throwable e)
				{
					Throwable cause = e.getCause();
					if(cause != null)
					{
						throw cause;
					}
					throw e;
				}
			}
			return retValue;
		}
		catch(Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Only ExceptionMessage3 is turned into false; SnappydbException and SecurityException from
	 * getKeyed reach the caller.
	 */
	public boolean getBooleanStrict(String key)
		throws SnappydbException, SecurityException
	{
		int next = seedC + 91;
		seedD = next % 128;
		boolean retValue;
		try
		{
			retValue = (Boolean) getKeyed(key, decryptString(getCardKey(new char[] {}).intern(), 9, (byte)119).intern(), new ExceptionMessage3(), false);
		}
		catch(ExceptionMessage3 exception)
		{
			return false;
		}
		int state = seedB;
		int doubled = (state ^ 0x79 | state & 0x79) << 1;
		int negated = -(~state & 0x79 | state & ~0x79);
		// Equals seedB + 121.
		int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
		seedA = mixed % 128;
		if(mixed % 2 != 0)
		{
			next = seedC + 39;
			seedD = next % 128;
			int fault = 59 / 0;
		}
		return retValue;
	}

	/**
	 * Records key in the stored key list and then reads it, both under ErrorMessages.LOCK. The
	 * list update and the read therefore can't interleave with getValueType removing the same key.
	 */
	@Override
	public byte[] loadBytes(String key)
		throws SnappydbException
	{
		synchronized(ErrorMessages.LOCK)
		{
			addKey(key);
			return super.loadBytes(key);
		}
	}

	/**
	 * Returns the bytes of the key store from ServiceLocator, not those of the superclass.
	 */
	@Override
	public byte[] getValueBytes()
	{
		try
		{
			int next = seedC + 39;
			seedD = next % 128;
			int state = seedA;
			// Equals seedA + 101.
			int mixed = (state & 0x65) + (state | 0x65);
			seedB = mixed % 128;
			if(mixed % 2 == 0)
			{
				next = seedD + 55;
				seedC = next % 128;
				byte buf[] = ServiceLocator.getKeyStore().getValueBytes();
				int fault = 58 / 0;
				return buf;
			}
			return ServiceLocator.getKeyStore().getValueBytes();
		}
		catch(Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Both branches open the key store from ServiceLocator; the odd branch also makes the
	 * reflective call after opening.
	 */
	@Override
	public void ensureOpen()
	{
		try
		{
			int next = seedC + 9;
			seedD = next % 128;
			int state = seedB;
			int common = state & 0x23;
			int doubled = (state ^ 0x23 | common) << 1;
			int negated = -((state | 0x23) & ~common);
			// Equals seedB + 35.
			int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
			seedA = mixed % 128;
			if(mixed % 2 != 0)
			{
				ServiceLocator.getKeyStore().ensureOpen();
				try
				{
					((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
				}
				catch(Throwable e)
				{
					Throwable cause = e.getCause();
					if(cause != null)
					{
						throw cause;
					}
					throw e;
				}
				next = seedD + 91;
				seedC = next % 128;
			}
			else
			{
				next = seedC + 53;
				seedD = next % 128;
				ServiceLocator.getKeyStore().ensureOpen();
			}
			state = seedA;
			mixed = ((state | 0x51) << 1) - (state ^ 0x51);
			seedB = mixed % 128;
			next = seedD + 97;
			seedC = next % 128;
		}
		catch(Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Despite its name, removes key from the key list, closes the session, reads the entry through
	 * the superclass and discards it, destroys db2 when set, then closes the database.
	 */
	public void getValueType(String key)
		throws SnappydbException
	{
		synchronized(ErrorMessages.LOCK)
		{
			getCard(key);
			ServiceLocator.getSession().close();
			super.loadBytes(key);
			if(db2 != null)
			{
				db2.destroy();
			}
			closeDbSafely();
		}
	}

	/**
	 * A null list does nothing. Each key goes through getValueType, which takes the same monitor
	 * again; that works because Java monitors are reentrant. Duplicate keys are processed once per
	 * occurrence.
	 */
	public void deleteKeys(List<String> key)
		throws SnappydbException
	{
		synchronized(ErrorMessages.LOCK)
		{
			if(key != null)
			{
				for(String k : key)
				{
					getValueType(k);
				}
			}
		}
	}

	// Adds the key to the stored key list when it is not listed yet.
	private void addKey(String key)
		throws SnappydbException
	{
		// The parity of seedC + 79 chooses how seedA is updated and whether direct is set.
		int next = seedC + 79;
		seedD = next % 128;
		int state = seedB;
		boolean direct;
		if(next % 2 != 0)
		{
			int either = state | 0x13;
			int mixed = either << (state & 0x13 | either);
			seedA = mixed >>> 29629;
			direct = mixed - 3 == 0;
		}
		else
		{
			int common = state & 0x45;
			// (s & 0x45) + (s | 0x45) is seedB + 69.
			int mixed = common + (state ^ 0x45 | common);
			seedA = mixed % 128;
			direct = mixed % 2 == 0;
		}
		List<String> arraylist;
		try
		{
			arraylist = ServiceLocator.getKeyStore().getAllKeys();
			if(!direct)
			{
				int length = ((Object[]) null).length;
			}
		}
		catch(StoreException storeexception)
		{
			// A failed read starts from an empty list, so saveKeys would then write a list holding
			// only this key.
			arraylist = new ArrayList<>();
		}
		boolean add = false;
		if(!arraylist.contains(key))
		{
			// seedD gets (seedC + 59) % 128 and seedC gets that plus 39, so the parity is that of
			// the entry seedC. An absent key is added only when seedC is odd. Example: seedC 3
			// gives seedD 62 and then seedC 101, which is odd, so the key is added.
			next = seedC + 59;
			seedD = next % 128;
			next = seedD + 39;
			seedC = next % 128;
			add = next % 2 != 0;
		}
		if(add)
		{
			state = seedB;
			int common = state & 0x75;
			int mixed = common + (state ^ 0x75 | common);
			seedA = mixed % 128;
			// The whole list is written back with saveKeys after the append.
			arraylist.add(key);
			ServiceLocator.getKeyStore().saveKeys(arraylist);
			state = seedB;
			int sum = (state ^ 0x5e) + ((state & 0x5e) << 1);
			// (sum & ~0) is sum and (sum | 0xffffffff) is -1, so this is seedB + 93.
			mixed = (sum & ~0) + (sum | 0xffffffff);
			seedA = mixed % 128;
		}
		state = seedB;
		int doubled = (state ^ 0x15 | state & 0x15) << 1;
		int negated = -(~state & 0x15 | state & ~0x15);
		int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
		seedA = mixed % 128;
	}

	// Removes the key from the stored key list.
	private void getCard(String key)
		throws SnappydbException
	{
		int initial = seedB;
		int flipped = initial & ~0x55 | ~initial & 0x55;
		int carry = -(-((initial & 0x55) << 1));
		// flipped plus carry is seedB + 85, and its parity picks the removal branch below.
		int mixed = ((flipped | carry) << 1) - (carry ^ flipped);
		seedA = mixed % 128;
		finish:
		{
			List<String> array_card;
			boolean cardContain;
			try
			{
				array_card = ServiceLocator.getKeyStore().getAllKeys();
				cardContain = array_card.contains(key);
			}
			catch(StoreException storeexception)
			{
				// If the key list can't be read, nothing is removed and only the final seedA
				// update runs.
				break finish;
			}
			boolean remove;
			if(mixed % 2 != 0)
			{
				int fault = 78 / 0;
				remove = cardContain;
			}
			else
			{
				// mark ends as 23 only when the key is listed and seedC + 21 is even. Example:
				// seedC 1 gives 22, so mark goes to 15 and then 23 and the key is removed. seedC 2
				// gives 23, so mark stays 75, becomes 30, and nothing is removed.
				int mark = 75;
				if(cardContain)
				{
					int next = seedC + 21;
					seedD = next % 128;
					if(next % 2 == 0)
					{
						mark = 15;
					}
					mark = mark != 15 ? 30 : 23;
				}
				remove = mark == 23;
			}
			if(remove)
			{
				int state = seedA;
				int sum = ((state | 0x33) << 1) - (state ^ 0x33);
				seedB = sum % 128;
				// List.remove(Object) drops only the first matching entry; saveKeys then writes
				// the list back.
				array_card.remove(key);
				ServiceLocator.getKeyStore().saveKeys(array_card);
				int next = seedC + 13;
				seedD = next % 128;
				if(next % 2 != 0)
				{
					int shifted = seedA + 79 << 1;
					seedB = shifted * 29472;
				}
				else
				{
					int shifted = seedA + 48 - 1;
					seedB = shifted % 128;
				}
			}
			int state = seedB;
			int sum = ((state | 0x52) << 1) - (state ^ 0x52) - 1;
			seedA = sum % 128;
		}
		int state = seedB;
		int sum = (state ^ 0x68) + ((state & 0x68) << 1);
		// ~sum + 2 * sum is sum - 1, so seedA becomes seedB + 103 modulo 128.
		int result = ~sum + ((sum & ~0) << 1);
		seedA = result % 128;
	}

	// Deciphers a string pairwise with the character grid.
	private static String decryptString(String string, int len, byte cryptKey)
	{
		try
		{
			int next = seedD + 79;
			seedC = next % 128;
			next = seedD + 61;
			seedC = next % 128;
			char source[] = null;
			if(string != null)
			{
				next = seedA + 15;
				seedB = next % 128;
				source = string.toCharArray();
				next = seedA + 23;
				seedB = next % 128;
			}
			char table[] = charTable;
			char gridKey = charKey;
			// result has exactly len chars. For an odd len, the last char is decoded by
			// subtracting cryptKey and len is cut to even, so the pair loop stops before it.
			// Example: len 9 decodes index 8 this way, then pairs 0-1 through 6-7.
			char result[] = new char[len];
			if(len % 2 != 0)
			{
				len--;
				result[len] = (char)(source[len] - cryptKey);
			}
			if(len > 1)
			{
				for(int i = 0; i < len; i += 2)
				{
					next = seedD + 67;
					seedC = next % 128;
					next = seedB + 61;
					seedA = next % 128;
					char first;
					char second;
					if(next % 2 != 0)
					{
						next = seedD + 89;
						seedC = next % 128;
						if(next % 2 != 0)
						{
							first = source[i];
							second = source[i - 1];
						}
						else
						{
							first = source[i];
							second = source[i % 0];
						}
					}
					else
					{
						next = seedD + 37;
						seedC = next % 128;
						first = source[i];
						second = source[i + 1];
					}
					// A pair of equal chars skips the grid; each char just has cryptKey
					// subtracted.
					if(first == second)
					{
						result[i] = (char)(first - cryptKey);
						result[i + 1] = (char)(second - cryptKey);
						continue;
					}
					// Both chars are located by row and column under gridKey. A shared column
					// shifts both rows through wrap, a shared row shifts both columns, and
					// otherwise the two columns are swapped. Each result is an index into
					// charTable.
					int row1 = CipherGrid.rowOf(first, gridKey);
					int col1 = CipherGrid.colOf(first, gridKey);
					int row2 = CipherGrid.rowOf(second, gridKey);
					int col2 = CipherGrid.colOf(second, gridKey);
					if(col1 == col2)
					{
						int wrapped1 = CipherGrid.wrap(row1, gridKey);
						int wrapped2 = CipherGrid.wrap(row2, gridKey);
						result[i] = table[CipherGrid.mix(wrapped1, col1, gridKey)];
						result[i + 1] = table[CipherGrid.mix(wrapped2, col2, gridKey)];
					}
					else
					{
						next = seedD + 99;
						seedC = next % 128;
						if(row1 == row2)
						{
							int wrapped1 = CipherGrid.wrap(col1, gridKey);
							int wrapped2 = CipherGrid.wrap(col2, gridKey);
							result[i] = table[CipherGrid.mix(row1, wrapped1, gridKey)];
							result[i + 1] = table[CipherGrid.mix(row2, wrapped2, gridKey)];
						}
						else
						{
							result[i] = table[CipherGrid.mix(row1, col2, gridKey)];
							result[i + 1] = table[CipherGrid.mix(row2, col1, gridKey)];
						}
					}
				}
			}
			String s = new String(result);
			next = seedC + 79;
			seedD = next % 128;
			next = seedA + 123;
			seedB = next % 128;
			if(next % 2 != 0)
			{
				return s;
			}
			try
			{
				((Integer) Object.class.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
				return s;
			}
			catch(Throwable e)
			{
				Throwable cause = e.getCause();
				if(cause != null)
				{
					throw cause;
				}
				throw e;
			}
		}
		catch(Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}


	// The first deciphered char holds the length of the result.
	private static String getCardKey(char array_card[])
	{
		// Input is taken two chars at a time, so its length must be even. CharCipher.decipher
		// rewrites each pair in the reused buffer using the four key chars from initKeys2.
		char array_void[] = new char[array_card.length];
		char array[] = new char[2];
		for(int i = 0; i < array_card.length; i += 2)
		{
			int next = seedD + 13;
			seedC = next % 128;
			array[0] = array_card[i];
			array[1] = array_card[i + 1];
			CharCipher.decipher(array, keyFour, keyTwo, keyFive, keyThree);
			array_void[i] = array[0];
			array_void[i + 1] = array[1];
		}
		// The first deciphered char is used as a count, and the string is the chars after it.
		// Example: a first char of 3 yields chars 1 to 3.
		String return_str = new String(array_void, 1, array_void[0]);
		int next = seedC + 5;
		seedD = next % 128;
		if(next % 2 != 0)
		{
			((CounterService) null).hashCode();
		}
		return return_str;
	}

	/**
	 * Sets the four key chars for getCardKey; the static block calls this before anything else.
	 */
	static void initKeys2()
	{
		keyFive = '\u3B4c';
		keyTwo = '\u9dE3';
		keyThree = '\uFD74';
		keyFour = '\uA93B';
	}

	/**
	 * Builds len * 2 + 8 bytes. The first byte is 104 - 2 * salt, and each later byte is the
	 * previous value plus a step from encodedKey plus 3, with steps read from index offset * 4 + 4
	 * onward. With all arguments 0, eight bytes come from steps at indexes 4 to 10. String(byte[],
	 * int) then turns each byte into a char with a zero high byte.
	 */
	private static String decodeBytes(short len, int offset, short salt)
	{
		byte tmp_byte[] = encodedKey;
		int value = 104 - salt * 2;
		int size = len * 2 + 8;
		int step = offset * 4 + 4;
		byte ret_byte[] = new byte[size];
		int last = size - 1;
		fill:
		{
			int pos;
			int cursor;
			if(tmp_byte == null)
			{
				int next = seedD + 15;
				seedC = next % 128;
				if(next % 2 == 0)
				{
					((CounterService) null).hashCode();
				}
				pos = 0;
				cursor = step;
			}
			else
			{
				int first = 0;
				ret_byte[first] = (byte)value;
				pos = first + 1;
				if(first == last)
				{
					break fill;
				}
				cursor = step;
				step = tmp_byte[step];
			}
			while(true)
			{
				value = value + step + 3;
				cursor++;
				int next = seedC + 63;
				seedD = next % 128;
				int current = pos;
				ret_byte[current] = (byte)value;
				pos = current + 1;
				if(current == last)
				{
					break;
				}
				step = tmp_byte[cursor];
			}
		}
		return new String(ret_byte, 0);
	}

	/**
	 * The cast to the type parameter is unchecked after erasure, so any Throwable is thrown
	 * without a throws clause. The method never returns; the RuntimeException return type only
	 * lets callers write throw sneakyThrow(t).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
		throws T
	{
		throw (T) thrown;
	}
}
