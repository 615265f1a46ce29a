package air.com.musclemotion.presenter;

import air.com.musclemotion.interfaces.model.IDrawerBaseMA;
import air.com.musclemotion.interfaces.view.IDrawerBaseVA;
import air.com.musclemotion.model.DrawerModel;

import androidx.annotation.NonNull;

/**
 * The presenter of a screen whose only business is the drawer; screens with more to do extend it.
 * A drawer screen whose own presenter does not handle the drawer gets one of these for it.
 */
public class DrawerBasePresenter<T extends IDrawerBaseVA, M extends IDrawerBaseMA>
        extends DrawerItemSelectPresenter<T, M> {

    public DrawerBasePresenter(@NonNull T view) {
        super(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public M createModelInstance() {
        return (M) new DrawerModel<>(this);
    }
}
