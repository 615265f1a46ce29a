package air.com.musclemotion.utils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public final class WorkoutObservableOnSubscribe implements ObservableOnSubscribe {
    public final List items;
    public final String name;
    public final int type;

    public WorkoutObservableOnSubscribe(List items, String name, int type) {
        this.type = type;
        this.items = items;
        this.name = name;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Type 0 emits through emitFoundWorkouts, and any other value uses emitFoundWorkoutItems. Both
        // receive the same name and items.
        switch (type) {
            case 0:
                WorkoutUtils.emitFoundWorkouts(name, items, emitter);
                return;
        }
        WorkoutUtils.emitFoundWorkoutItems(name, items, emitter);
    }
}
