/*
 * Callback contract for a stream of T: onNext for each item, then onComplete or onError, plus
 * hooks to attach a Cancellable or Disposable and a tryOnError whose boolean result must be
 * checked.
 */
package app.payment;

import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface Observer<T> {
    boolean isDisposed();

    void onComplete();

    void onError(@NonNull Throwable error);

    void onNext(@NonNull T t);

    void setCancellable(@Nullable Cancellable cancellable);

    void setDisposable(@Nullable Disposable disposable);

    @CheckReturnValue
    boolean tryOnError(@NonNull Throwable error);
}
