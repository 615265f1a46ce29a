package app.dispatch;

import air.com.musclemotion.bus.RxBus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public final class MultiFunction implements Function {
    public final int classId;

    public MultiFunction(int classId) {
        this.classId = classId;
    }

    /**
     * Holds no target, so the input type alone must suit the classId. A mismatched input throws
     * ClassCastException.
     */
    @Override
    // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                return RxBus.mapEvent(obj);
            // Unlike the other cases, this returns an Observable over the list rather than a plain
            // value.
            case 2:
                return Observable.fromIterable((List) obj);
        }
        // The other ids mapped in-app messaging campaigns, a library this build does not have.
        throw new IllegalArgumentException("No mapping for classId " + classId);
    }
}
