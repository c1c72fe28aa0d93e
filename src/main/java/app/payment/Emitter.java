package app.payment;

/**
 * Completion-only emitter, which has onComplete and onError but no per-item callback.
 */
public interface Emitter {
    boolean isDisposed();

    void onComplete();

    void onError(@NonNull Throwable error);

    void setCancellable(@Nullable Cancellable cancellable);

    void setDisposable(@Nullable Disposable disposable);

    @CheckReturnValue
    boolean tryOnError(@NonNull Throwable error);
}
