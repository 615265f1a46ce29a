package air.com.musclemotion.entities;

import java.util.concurrent.Callable;

/**
 * Picked one fixed static call by kind; every kind called in-app messaging or installations
 * internals, which no served library has, so none is left.
 */
public final class FirebaseTaskCallable implements Callable {
    public final int kind;
    public final Object target;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        throw new IllegalStateException("No call for kind " + kind);
    }

    public FirebaseTaskCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
