/*
 * The screen asks to open a bone or joint by id, refresh filter buttons and lock or unlock its UI,
 * and the model returns the skeletal chapter filters.
 */
package air.com.musclemotion.interfaces.presenter;

import air.com.musclemotion.utils.FilterDataModel;

import java.util.List;

/**
 * The skeletal chapter screen's presenter.
 */
public interface ISkeletalScreenPA {

    interface VA extends IBasePA.VA {
        void onViewCreated();

        void openBone(String id);

        void openJoint(String id);

        void refreshFilterButtons();

        void lockUI();

        void unLockUI();
    }

    interface MA extends IBasePA.MA {
        void filtersCreated(List<FilterDataModel> skeletalChapters);
    }
}
