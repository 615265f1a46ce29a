/*
 * Loads one sub joint by id, with an optional sender deep link id, and keeps it for the screen's
 * pages. onViewCreated locks the UI and asks the model. onSubJointLoaded caches the answer,
 * unlocks the UI and shows it. getCachedSubJoint hands the cached value out, and a successful sync
 * clears the cache and loads again.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.entities.SubJointCJ;
import air.com.musclemotion.interfaces.model.ISkeletalOverviewMA;
import air.com.musclemotion.interfaces.presenter.ISkeletalOverviewPA;
import air.com.musclemotion.interfaces.view.ISkeletalOverviewVA;
import air.com.musclemotion.model.SkeletalOverviewModel;

import androidx.annotation.Nullable;

/**
 * Loads one sub joint and keeps it for the pages of its screen.
 */
public class SkeletalOverviewPresenter extends PullToRefreshPresenter<ISkeletalOverviewVA, ISkeletalOverviewMA>
        implements ISkeletalOverviewPA.VA, ISkeletalOverviewPA.MA {

    private final String id;
    @Nullable
    private final String senderDeeplinkId;
    /**
     * Null before the first load and between a sync and the reload that follows, so pages asking
     * then get null.
     */
    @Nullable
    private SubJointCJ cachedSubJoint;

    public SkeletalOverviewPresenter(ISkeletalOverviewVA view, String id, @Nullable String senderDeeplinkId) {
        super(view);
        this.id = id;
        this.senderDeeplinkId = senderDeeplinkId;
    }

    @Override
    public ISkeletalOverviewMA createModelInstance() {
        return new SkeletalOverviewModel(this);
    }

    @Override
    public void onViewCreated() {
        if (getView() != null && getModelController() != null) {
            // The UI stays locked until onSubJointLoaded.
            getView().lockUi();
            getModelController().loadData(getContext(), id, senderDeeplinkId);
        }
    }

    @Nullable
    @Override
    public SubJointCJ getCachedSubJoint() {
        return cachedSubJoint;
    }

    @Override
    public void onSubJointLoaded(SubJointCJ subJoint) {
        // Cached even without a view, so pages asking later still get it.
        cachedSubJoint = subJoint;
        if (getView() != null) {
            getView().unlockUi();
            getView().showSubJoint(subJoint);
        }
    }

    /**
     * After a sync the sub joint is read again, from the server when it changed there.
     */
    @Override
    public void syncFinishedSuccessfully() {
        cachedSubJoint = null;
        // Reuses the first load's path, so the UI locks again until the new sub joint arrives.
        onViewCreated();
    }
}
