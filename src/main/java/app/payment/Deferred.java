package app.payment;

import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/**
 * Adds a delay value and a non-null fork to the Emitter contract.
 */
public interface Deferred<T> extends io.reactivex.Emitter<T> {
    long getDelay();

    @NonNull
    Deferred<T> fork();

    boolean isDisposed();

    void setCancellable(@Nullable Cancellable cancellable);

    void setDisposable(@Nullable Disposable disposable);

    @CheckReturnValue
    boolean tryOnError(@NonNull Throwable error);
}
