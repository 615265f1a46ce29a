/*
 * Runs the new/popular feed screen in a single fragment container. On creation it starts the
 * presenter, adds launch tracking on first launch, and opens a subscription screen for a non-guest
 * with a pending incentive offer id. The presenter calls showFeedType, which creates the
 * NewPopularFragment once and afterwards only switches its category. Taps reach showVideo, which
 * picks the target activity from the item's type or chapter and logs a view_item analytics event.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.VideoItem;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.INewPopularScreenPA;
import air.com.musclemotion.interfaces.view.INewPopularScreenVA;
import air.com.musclemotion.presenter.NewPopularScreenPresenter;
import air.com.musclemotion.view.fragments.BaseFragment;
import air.com.musclemotion.view.fragments.IncentiveScreenFragment;
import air.com.musclemotion.view.fragments.NewPopularFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

public class NewPopularScreenActivity extends BaseHomeScreenActivity<INewPopularScreenPA.VA> implements INewPopularScreenVA, NewPopularFragment.FragmentEventListener {

    /**
     * Last feed type given by the presenter; showVideo reads 0 as "new" and any other value as
     * "popular".
     */
    public int feedType;
    private NewPopularFragment newPopularFragment;

    public static final String TAG = NewPopularScreenActivity.class.getSimpleName();

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public final void initViews(final Bundle state) {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_drawer_single_fragment;
    }

    @Override
    public final IBasePA.VA createPresenter() {
        return new NewPopularScreenPresenter(this);
    }

    @Override
    public String getDrawerTitle() {
        return getString(R.string.drawer_new);
    }

    @Override
    public int getDrawerId() {
        return 801;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        isMain = false;
        if (innerDialog != null) {
            innerDialog.setCancelable(false);
        }
        App.logScreenLaunch(this, "new_popular_main", null);
        super.onCreate(savedInstance);

        if (getPresenter() != null) {
            getPresenter().onViewCreated();

            // Launch tracking and the app-version check run only when the starting intent carries
            // first_launch set to true.
            if (getIntent().getBooleanExtra("first_launch", false)) {
                if (getPresenter() != null) {
                    getPresenter().trackLaunch();
                    getPresenter().checkIsNewAppVersionAvailable();
                }
            }
            // Guests never get the incentive offer; for other users a non-null offer id opens the
            // subscription screen on top of this one.
            if (!App.getApp().isGuest()) {
                String incentiveOfferId = IncentiveScreenFragment.Companion.getINCENTIVE_OPTION_ID();
                if (incentiveOfferId != null) {
                    Intent intent = PositiveExperienceActivity.prepareSubscriptionIntent(this, incentiveOfferId);
                    startActivity(intent);
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.menu_options, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showFeedType(int feedType) {
        this.feedType = feedType;

        // The fragment is created and added once; later calls reuse it through showCategory
        // instead of adding a second fragment to the container.
        if (newPopularFragment == null) {
            newPopularFragment = NewPopularFragment.newInstance(feedType);
            showFragment(newPopularFragment, false);
        } else {
            newPopularFragment.showCategory(feedType);
        }
    }

    @Override
    public void showVideo(VideoItem videoItem) {
        Intent intent = null;
        // Example: feedType 0 logs type "new"; 1 or any other value logs "popular".
        String type = feedType == 0
                ? "new"
                : "popular";
        Bundle params = AppHelpers.bundleWithString("type", type);
        params.putString("item_id", videoItem.getItemId());

        // type 2 is an exercise, every other type is looked up by its chapter
        if (videoItem.getType() == 2) {
            params.putString("item_category", "exercise");
            // The last argument is true only when the item has a non-empty section.
            intent = BaseExerciseActivity.prepareIntent(this, videoItem.getItemId(), videoItem.getSection(), !TextUtils.isEmpty(videoItem.getSection()));
        } else {
            String videoChapter = videoItem.getVideoChapter();
            // A chapter matching none of the four cases leaves intent null, so the view is still
            // logged but no screen opens.
            switch (videoChapter) {
                case "muscular":
                    params.putString("item_category", "muscular");
                    intent = MuscularOverviewActivity.prepareIntent(this,
                            videoItem.getTheoryId()
                    );
                    break;
                case "skeletal":
                    params.putString("item_category", "skeletal");
                    intent = SkeletalOverviewActivity.prepareIntent(this,
                            videoItem.getTheoryId()
                    );
                    break;
                case "theory":
                    params.putString("item_category", "theory");
                    intent = TheoryVideoActivity.prepareIntent(this,
                            videoItem.getTheoryId(), videoItem.getSection(), "theory"
                    );
                    break;
                case "mmplan":
                    params.putString("item_category", "mmplan");
                    intent = EditPlanActivity.createIntentMMPlanForNewAndPopular(this,videoItem.getMmplanId(),true);
                    break;
            }
        }
        if (!TextUtils.isEmpty(videoItem.getSection())) {
            params.putString("section", videoItem.getSection());
        }
        // The event is logged before any screen starts, including when no intent was built.
        App.logFirebaseAnalytics("view_item", params, this, "new_popular_main", null);

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void orientationScreen() {setOrientationSensorForAndroid(); }

    private void showFragment(BaseFragment fragment, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // add keeps any existing fragment in place and tags the new one with its own getTagName;
        // showFeedType passes false, so this fragment is not put on the back stack.
        ft.add(R.id.fragment_container, fragment, fragment.getTagName());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (addToBackStack) {
            ft.addToBackStack(fragment.getTagName());
        }
        ft.commitAllowingStateLoss();
    }


}
