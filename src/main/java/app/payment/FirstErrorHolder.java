/*
 * Keeps one Throwable in an atomic reference through ErrorUtils helpers, and reports finished once
 * the reference holds ErrorUtils.TERMINATED.
 */
package app.payment;

import java.util.concurrent.atomic.AtomicReference;

public final class FirstErrorHolder extends AtomicReference<Throwable> {

	private static final long serialVersionUID = 3949248817947090603L;

	public boolean trySetError(final Throwable t) {
		return ErrorUtils.setIfNull(this, t);
	}

	public Throwable getError() {
		return ErrorUtils.fetchError(this);
	}

	public boolean isFinished() {
		return get() == ErrorUtils.TERMINATED;
	}
}
