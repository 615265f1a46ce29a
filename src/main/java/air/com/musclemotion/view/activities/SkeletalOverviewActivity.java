/*
 * Shows one sub joint. onCreate reads the id and the optional sender deeplink id, wires the
 * pictures pager and its counter listener, then starts the presenter. The presenter answers
 * through showSubJoint, which refills the shared images list, redraws the pager and the counter,
 * and either refreshes the actions fragment or adds it once under ACTIONS_TAG. refreshData hands a
 * finished sync back to the presenter. getSubJoint exposes the presenter's cached sub joint, or
 * null when there is no presenter.
 */
package air.com.musclemotion.view.activities;

import air.com.musclemotion.App;
import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.SubJointCJ;
import air.com.musclemotion.interfaces.presenter.IBasePA;
import air.com.musclemotion.interfaces.presenter.ISkeletalOverviewPA;
import air.com.musclemotion.interfaces.view.ISkeletalOverviewVA;
import air.com.musclemotion.presenter.SkeletalOverviewPresenter;
import air.com.musclemotion.realm.RealmString;
import air.com.musclemotion.utils.ValidateUtils;
import air.com.musclemotion.view.fragments.SkeletalActionsFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * One sub joint: its pictures and the actions of its planes. The id arrives under KEY_ID, and a
 * deeplink adds the sender's id.
 */
public class SkeletalOverviewActivity extends PullToRefreshActivity implements ISkeletalOverviewVA {
    public static final String TAG = SkeletalOverviewActivity.class.getSimpleName();
    private static final String KEY_ID = "key_id";
    public static final String KEY_SENDER_DEEPLINK_ID = "key_sender_deeplink_id";
    private static final String ACTIONS_TAG = "skeletal_actions";

    private String id;
    @Nullable
    private String senderDeeplinkId;
    /**
     * Package-private so SkeletalImagesPageChangeListener can post its counter update to this
     * pager.
     */
    ViewPager imagesPager;
    TextView imagesIndicator;
    /**
     * The adapter and updateIndicator both read this one list. It is final and is refilled in
     * place, so the adapter never needs a new list.
     */
    final List<String> images = new ArrayList<>();

    public static Intent prepareIntent(Context context, String id) {
        return AppHelpers.intentWithExtra(context, SkeletalOverviewActivity.class, KEY_ID, id);
    }

    /**
     * The sender id is added only when non-null, so onCreate reads null for it otherwise.
     */
    public static Intent prepareDefIntent(Context context, String id, @Nullable String senderDeeplinkId) {
        Intent intent = prepareIntent(context, id);
        if (senderDeeplinkId != null) {
            intent.putExtra(KEY_SENDER_DEEPLINK_ID, senderDeeplinkId);
        }
        return intent;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skeletal_overview;
    }

    @Override
    public IBasePA.VA createPresenter() {
        return new SkeletalOverviewPresenter(this, id, senderDeeplinkId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read first: the base creates the presenter in onCreate.
        id = getIntent().getStringExtra(KEY_ID);
        senderDeeplinkId = getIntent().getStringExtra(KEY_SENDER_DEEPLINK_ID);
        super.onCreate(savedInstanceState);
        App.logScreenLaunch(this, "skeletal_details", null);
        showBackArrowIcon();
        imagesPager = findViewById(R.id.images_pager);
        imagesIndicator = findViewById(R.id.images_indicator);
        // The adapter must be set before the presenter starts, because showSubJoint calls
        // getAdapter() without a null check.
        imagesPager.setAdapter(new ImagesAdapter());
        imagesPager.addOnPageChangeListener(new SkeletalImagesPageChangeListener(this));
        // With no presenter nothing is loaded, and the pager and counter stay empty.
        if (getPresenter() != null) {
            ((ISkeletalOverviewPA.VA) getPresenter()).onViewCreated();
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from a deeplink, back leads to the skeletal screen instead of leaving the app.
        if (isTaskRoot()) {
            launchActivity(SkeletalScreenActivity.class, true);
        } else {
            super.onBackPressed();
        }
    }

    @Nullable
    @Override
    public String[] getEvents() {
        return new String[]{"skeletal/subjoints"};
    }

    @Override
    public void refreshData() {
        // Only the concrete presenter offers syncFinishedSuccessfully; any other presenter type
        // ignores the refresh.
        if (getPresenter() instanceof SkeletalOverviewPresenter) {
            ((SkeletalOverviewPresenter) getPresenter()).syncFinishedSuccessfully();
        }
    }

    @Nullable
    public SubJointCJ getSubJoint() {
        return getPresenter() != null ? ((ISkeletalOverviewPA.VA) getPresenter()).getCachedSubJoint() : null;
    }

    @Override
    public void showSubJoint(SubJointCJ subJoint) {
        setTitle(ValidateUtils.validateName(subJoint.getName()));
        // Clearing first keeps repeated calls from appending duplicates. A sub joint with a null
        // image list leaves the pager empty and the counter blank.
        images.clear();
        if (subJoint.getImages() != null) {
            for (RealmString image : subJoint.getImages()) {
                images.add(image.getValue());
            }
        }
        // Together with getItemPosition returning POSITION_NONE, this rebuilds every page from the
        // refilled list.
        imagesPager.getAdapter().notifyDataSetChanged();
        // Refreshed here directly, since the listener only updates the counter when a page is
        // selected.
        updateIndicator();
        // Looked up by tag so later calls refresh the same fragment rather than stacking new ones.
        // commitNow adds it synchronously, so the very next call already finds it.
        Fragment actions = getSupportFragmentManager().findFragmentByTag(ACTIONS_TAG);
        if (actions instanceof SkeletalActionsFragment) {
            ((SkeletalActionsFragment) actions).refresh();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.actions_container, new SkeletalActionsFragment(), ACTIONS_TAG)
                    .commitNow();
        }
    }

    void updateIndicator() {
        // With three pictures and the pager on item 0, page_indicator is formatted with 1 and 3.
        // With no pictures the text is blank.
        imagesIndicator.setText(images.isEmpty() ? "" : getString(R.string.page_indicator, imagesPager.getCurrentItem() + 1, images.size()));
    }

    /**
     * One page per picture of the sub joint.
     */
    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, so identity decides the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a fresh ImageView, which Glide fills from the stored string, fitted
            // to the centre.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(imageView).load(images.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and re-instantiate every page on
            // notifyDataSetChanged. Without it, old pictures would stay after a refill.
            return POSITION_NONE;
        }
    }
}
