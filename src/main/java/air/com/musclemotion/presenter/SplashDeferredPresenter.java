/*
 * Routes an incoming deep link to a screen: handleDeepLink takes the second-to-last path segment
 * as the destination, matches it against video, exercise, muscle, joint and bone-video kinds, and
 * launches the matching activity with the id from AppUtils.getParameterFromUri and the sender id
 * from getSenderId. Links that are too short, have an empty destination, arrive with no context,
 * or are of an unknown kind fall back to the model's checkTutorial. A matched kind with no view
 * attached launches nothing and does not fall back.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.interfaces.model.IBaseMA;
import air.com.musclemotion.interfaces.view.IBaseVA;
import air.com.musclemotion.interfaces.view.ISplashVA;
import air.com.musclemotion.utils.AppUtils;
import air.com.musclemotion.view.activities.BaseExerciseActivity;
import air.com.musclemotion.view.activities.BoneActivity;
import air.com.musclemotion.view.activities.MuscularOverviewActivity;
import air.com.musclemotion.view.activities.SkeletalOverviewActivity;
import air.com.musclemotion.view.activities.TheoryVideoActivity;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class SplashDeferredPresenter<T extends IBaseVA, M extends IBaseMA> extends SplashBaseDeferredPresenter<T, M> {

    public SplashDeferredPresenter(@NonNull ISplashVA viewActivity) {
        super(viewActivity);
    }

    public final void handleDeepLink(@NonNull Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        int pathSize = pathSegments.size();
        // A path of zero or one segment, such as /a, has no destination and id pair.
        if (pathSize <= 1) {
            if (getModelController() != null) {
                getModelController().checkTutorial();
            }
            return;
        }
        // For /therapeutic-video/123 the segments are [therapeutic-video, 123], so the destination
        // is therapeutic-video.
        String deepLinkDestination = pathSegments.get(pathSize - 2);
        if (TextUtils.isEmpty(deepLinkDestination) || getContext() == null) {
            if (getModelController() != null) {
                getModelController().checkTutorial();
            }
            return;
        }

        if (deepLinkDestination.startsWith("therapeutic-video") || deepLinkDestination.startsWith("asanas-video")
                || deepLinkDestination.startsWith("myofascial-video")) {
            if (getView() != null) {

                String originTag;

                // The origin tag follows the prefix that matched, with myofascial as the remaining
                // case.
                if (deepLinkDestination.startsWith("asanas-video")) {
                    originTag = "asanas";
                } else if (deepLinkDestination.startsWith("therapeutic-video")) {
                    originTag = "therapeutic_asanas";
                } else {
                    originTag = "myofascial";
                }

                getView().launchIntent(TheoryVideoActivity.prepareDefIntent(getContext(), AppUtils.getParameterFromUri(uri), originTag, "theory", uri.toString(), getSenderId(uri)), true);
            }
        } else if (deepLinkDestination.startsWith("therapeutic-exercise") || deepLinkDestination.startsWith("asanas-exercise")
                || deepLinkDestination.startsWith("myofascial-exercise")) {
            if (getView() != null) {
                String originTag;

                if (deepLinkDestination.startsWith("asanas-exercise")) {
                    originTag = "asanas";
                } else if (deepLinkDestination.startsWith("therapeutic-exercise")) {
                    originTag = "therapeutic_asanas";
                } else {
                    originTag = "myofascial";
                }

                getView().launchIntent(BaseExerciseActivity.prepareDefIntent(getContext(), AppUtils.getParameterFromUri(uri), originTag, uri.toString(), true, getSenderId(uri)), true);
            }
        } else if (deepLinkDestination.startsWith("muscle") || deepLinkDestination.startsWith("submuscle")) {
            if (getView() != null) {
                // startsWith("muscle") does not match "submuscle", so both prefixes are listed.
                getView().launchIntent(MuscularOverviewActivity.prepareDefIntent(getContext(), AppUtils.getParameterFromUri(uri),getSenderId(uri)), true);
            }
        } else if (deepLinkDestination.startsWith("joint") || uri.getPath().contains("bones/video")) {
            // This branch also catches links whose whole path contains bones/video, such as
            // /bones/video/7 with destination segment video; their id is combined with "jointHead"
            // through concatTwo.
            String jointId = AppUtils.getParameterFromUri(uri);
            if (uri.getPath().contains("bones/video")) {
                jointId = AppHelpers.concatTwo("jointHead", jointId);
            }
            if (getView() != null) {
                getView().launchIntent(SkeletalOverviewActivity.prepareDefIntent(getContext(), jointId, getSenderId(uri)), true);
            }
        } else if (deepLinkDestination.contains("bone-video")) {
            if (getView() != null) {
                // Matched by substring rather than prefix, and only after every earlier kind has
                // failed.
                getView().launchIntent(BoneActivity.prepareIntent(getContext(), AppUtils.getParameterFromUri(uri)), true);
            }
        } else {
            if (getModelController() != null) {
                getModelController().checkTutorial();
            }
        }

    }


}
