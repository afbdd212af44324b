// Stand-in for androidx.room:room-rxjava3 (RxRoom), which the registry doesn't serve:
// only createSingle, as the generated *Dao_Impl classes call it.
package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class RxRoom {

    private RxRoom() {
    }

    /**
     * Runs the query on subscription and emits its result. A query that throws
     * (EmptyResultSetException for a missing row included) fails the Single with that error.
     */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
