/*
 * Reports a failed `RequestSender` call to the caller. `ResponseCallback.onFailure` builds it with
 * itself and the `Throwable`, then runs `configure` with the caller's parameters. `prepare`
 * converts the error with the sender's `toFailure` and passes the result to the caller's
 * `onFailure`. The static counters `stateP` and `stateQ` are shared by all instances and are
 * updated on every call.
 */
package app.payment;

class FailureHandler extends AbstractConfigurer {
	final PaymentApi.RequestSender.ResponseCallback outer;
	final Throwable error;

	private static final byte[] tableBytes = {};
	private static int offsetValue = 140;
	private static int stateP = 0;
	private static int stateQ = 1;

	FailureHandler(PaymentApi.RequestSender.ResponseCallback outer, Throwable error) {
		this.outer = outer;
		this.error = error;
	}

	@Override
	public void prepare() {
		try {
			int next = stateQ + 69;
			stateP = next % 128;
			if ((next % 2) == 0) {
				outer.callback.onFailure(outer.sender.toFailure(error));
			} else {
				outer.callback.onFailure(outer.sender.toFailure(error));
				try {
					byte seed = -1;
					byte zero = (byte) (seed + 1);
					((Integer) Object.class.getMethod(decryptString(seed, zero, zero), (Class<?>[]) null)
							.invoke(null, (Object[]) null)).intValue();
				} catch (Throwable th) {
					// Reflection wraps anything the invoked method throws, so the cause is thrown
					// in place of the wrapper when there is one.
					Throwable cause = th.getCause();
					if (cause != null) {
						throw cause;
					}
					throw th;
				}
			}
			stateQ=(stateP+3)%128;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Throws any `Throwable`, checked or not, without wrapping it. The cast to `T` is erased, so
	 * the original object propagates, while the return type lets callers write `throw
	 * rethrow(...)`.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	// Builds a string from the byte table, one running value per character.
	private static String decryptString(short indexSeed, short valueSeed, short lengthSeed) {
		byte[] table = tableBytes;
		int index = indexSeed + 4;
		int length = 8 - lengthSeed * 4;
		int value = 104 - valueSeed * 4;
		byte[] out = new byte[length];
		int last = length - 1;
		int pos = 0;
		if (table == null) {
			value = value - last + 3;
		}
		while (true) {
			index++;
			out[pos] = (byte) value;
			if (pos == last) {
				return new String(out, 0);
			}
			byte delta = table[index];
			pos++;
			value = value - delta + 3;
		}
	}

}
