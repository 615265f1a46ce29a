/*
 * Runs the skeletal chapter screen. onCreate binds the filter row and the search bar, locks the UI
 * and starts the presenter. From then on the presenter drives the view through
 * filterButtonsCreated, unselectFilterButtons, showBone and the open calls. The bone viewer
 * fragment lives under BONE_TAG. The BonesJointsHost methods turn an area name into an item
 * through the presenter's model, and hand that item to the presenter's openBone or openJoint. The
 * search opens SearchActivity with a transition that starts from the search bar.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.BonesJointsCJ;
import air.com.musclemotion.interfaces.model.ISkeletalScreenMA;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ISkeletalScreenPA;
import air.com.musclemotion.interfaces.view.ISkeletalScreenVA;
import air.com.musclemotion.presenter.SkeletalScreenPresenter;
import air.com.musclemotion.view.custom.AppSearchView;
import air.com.musclemotion.view.custom.FilterTypeButton;
import air.com.musclemotion.view.fragments.RotateVideoFragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The skeletal screen (drawer entry 804): a row of chapter buttons, locked ones leading to the
 * pricing screen, and the bone viewer of the chosen chapter. A bone or joint named by a tapped
 * area opens its own screen.
 */
public class SkeletalScreenActivity extends DrawerBaseViewActivity<ISkeletalScreenPA.VA>
        implements ISkeletalScreenVA, RotateVideoFragment.BonesJointsHost {
    public static final String TAG = SkeletalScreenActivity.class.getSimpleName();
    private static final String BONE_TAG = "bone_viewer";

    private LinearLayout filtersLayout;
    private AppSearchView searchView;

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skeletal_screen;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new SkeletalScreenPresenter(this);
    }

    @Override
    public String getDrawerTitle() {
        return getString(R.string.drawer_kinesiology);
    }

    @Override
    public int getDrawerId() {
        return 804;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.logScreenLaunch(this, "skeletal_main", null);
        filtersLayout = findViewById(R.id.filtersLayout);
        searchView = findViewById(R.id.searchView);
        // The layout may lack a search bar; in that case no search click is wired.
        if (searchView != null) {
            searchView.setOnSearchFieldClickListener(new ActivityEventRouter(this, 3));
        }
        if (getPresenter() != null) {
            // The UI is locked before the presenter starts its first load.
            getPresenter().lockUI();
            getPresenter().onViewCreated();
        }
    }

    /**
     * Static helper that takes the activity explicitly. The search bar is passed as the transition
     * view.
     */
    public static void openSearch(SkeletalScreenActivity activity) {
        activity.startActivity(SearchActivity.prepareIntent(activity, 3),
                SearchActivity.makeSceneTransitionAnimation(activity, activity.searchView));
    }

    @Override
    public void filterButtonsCreated(List<FilterTypeButton> buttons) {
        // Emptying the row first makes a repeat call replace the buttons instead of appending to
        // them.
        filtersLayout.removeAllViews();
        for (FilterTypeButton button : buttons) {
            filtersLayout.addView(button);
        }
    }

    @Override
    public void unselectFilterButtons() {
        // Every child is cast to FilterTypeButton, which holds once filterButtonsCreated has
        // filled the row.
        for (int i = 0; i < filtersLayout.getChildCount(); i++) {
            ((FilterTypeButton) filtersLayout.getChildAt(i)).setButtonSelected(false);
        }
    }

    /**
     * The viewer is made once and then told about each new chapter.
     */
    @Override
    public void showBone(String id) {
        Fragment viewer = getSupportFragmentManager().findFragmentByTag(BONE_TAG);
        if (viewer instanceof RotateVideoFragment) {
            ((RotateVideoFragment) viewer).skeletalChanged(id);
        } else {
            // commitNow adds the viewer synchronously, so the next showBone call finds it by tag
            // and only passes the new id.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bone_container, RotateVideoFragment.newInstance(id), BONE_TAG)
                    .commitNow();
        }
    }

    @Override
    public void showSingleBone(String id) {
        launchIntent(BoneActivity.prepareIntent(this, id), false);
    }

    @Override
    public void showBoneOverview(String id) {
        launchIntent(SkeletalOverviewActivity.prepareIntent(this, id), false);
    }

    @Nullable
    @Override
    public BonesJointsCJ findBonesJoint(String areaName) {
        if (getPresenter() instanceof SkeletalScreenPresenter) {
            // The model is reached through the concrete presenter. Another presenter type or a
            // null model yields null, meaning no item for that area.
            ISkeletalScreenMA model = (ISkeletalScreenMA) ((SkeletalScreenPresenter) getPresenter()).getModelController();
            return model != null ? model.getSubJoint(areaName) : null;
        }
        return null;
    }

    @Override
    public void openBonesJoint(BonesJointsCJ item) {
        // Without a presenter a tap is dropped.
        if (getPresenter() == null) {
            return;
        }
        // isBone picks the route; both routes pass the item's id.
        if (item.isBone()) {
            getPresenter().openBone(item.getId());
        } else {
            getPresenter().openJoint(item.getId());
        }
    }
}
