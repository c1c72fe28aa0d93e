/*
 * Emitter contract without item delivery: it signals only completion or an error, exposes its
 * disposal state, accepts a Cancellable or Disposable, and offers a tryOnError whose boolean
 * result callers must check.
 */
package app.payment;

import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface Emitter {
    boolean isDisposed();

    void onComplete();

    void onError(@NonNull Throwable error);

    void setCancellable(@Nullable Cancellable cancellable);

    void setDisposable(@Nullable Disposable disposable);

    @CheckReturnValue
    boolean tryOnError(@NonNull Throwable error);
}
