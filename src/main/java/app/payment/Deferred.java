package app.payment;

/**
 * Adds a delay value and a non-null fork to the BasicEmitter contract.
 */
public interface Deferred<T> extends BasicEmitter<T> {
    long getDelay();

    @NonNull
    Deferred<T> fork();

    boolean isDisposed();

    void setCancellable(@Nullable Cancellable cancellable);

    void setDisposable(@Nullable Disposable disposable);

    @CheckReturnValue
    boolean tryOnError(@NonNull Throwable error);
}
