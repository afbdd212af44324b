// Stand-in for androidx.room:room-rxjava3 (EmptyResultSetException), which the registry doesn't
// serve: thrown by the generated *Dao_Impl classes when a single-row query finds no row.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
