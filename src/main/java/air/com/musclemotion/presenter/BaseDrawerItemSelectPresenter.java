/*
 * Turns a picked drawer entry's id into its action: opening a chapter or list screen, the pricing
 * screen, an about or terms dialog, a web or store link, a share chooser carrying the invite link,
 * or the log out dialog. Most entries log an analytics event before acting, and an id with no case
 * here does nothing. The view supplies the context and does every launch, while the model is used
 * only by logout, which runs after the user confirms the dialog the view showed.
 */
package air.com.musclemotion.presenter;

import air.com.musclemotion.App;
import air.com.musclemotion.BuildConfig;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.DrawerItem;
import air.com.musclemotion.entities.FollowInviteLinks;
import air.com.musclemotion.interfaces.model.IDrawerBaseMA;
import air.com.musclemotion.interfaces.view.IDrawerBaseVA;
import air.com.musclemotion.utils.AppModernDialogBuilder;
import air.com.musclemotion.view.activities.BaseProfileActivity;
import air.com.musclemotion.view.activities.FavoritesActivity;
import air.com.musclemotion.view.activities.MuscularAnatomyActivity;
import air.com.musclemotion.view.activities.MyDownloadsActivity;
import air.com.musclemotion.view.activities.MyFoldersActivity;
import air.com.musclemotion.view.activities.NewPopularScreenActivity;
import air.com.musclemotion.view.activities.PaymentActivity;
import air.com.musclemotion.view.activities.SkeletalScreenActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Carries out the main drawer's entries that every drawer screen shares: the content chapters,
 * the user's lists, the account entries and the links out of the app.
 */
public abstract class BaseDrawerItemSelectPresenter<T extends IDrawerBaseVA, M extends IDrawerBaseMA>
        extends BasePresenter<T, M> {

    public BaseDrawerItemSelectPresenter(@NonNull T view) {
        super(view);
    }

    /**
     * Returns at once when the view is gone, so an entry picked while the screen is being torn
     * down launches nothing.
     */
    public void onDrawerItemSelected(DrawerItem drawerItem) {
        T view = getView();
        if (view == null) {
            return;
        }
        // This context serves for strings, intents and dialogs; the dialog cases cast it to
        // Activity, so the view's context must be an activity for those entries.
        Context context = view.getContext();
        switch (drawerItem.getId()) {
            case 801:
                logAnalyticsEvent("new_popular");
                view.launchActivity(NewPopularScreenActivity.class, false);
                break;
            case 803:
                logAnalyticsEvent("muscular");
                view.launchActivity(MuscularAnatomyActivity.class, false);
                break;
            case 804:
                logAnalyticsEvent("kinesiology");
                view.launchActivity(SkeletalScreenActivity.class, false);
                break;
            case 806:
                logAnalyticsEvent("favorites");
                view.launchActivity(FavoritesActivity.class, false);
                break;
            case 807:
                logAnalyticsEvent("my_folders");
                view.launchActivity(MyFoldersActivity.class, false);
                break;
            case 821:
                logAnalyticsEvent("my_downloads");
                view.launchActivity(MyDownloadsActivity.class, false);
                break;
            case 816:
                logAnalyticsEvent("profile");
                view.launchActivity(BaseProfileActivity.class, false);
                break;
            case 812:
                logAnalyticsEvent("pricing");
                // Pricing is launched from the intent PaymentActivity.prepareIntent builds with
                // its two flags, rather than by class like the entries above.
                view.launchIntent(PaymentActivity.prepareIntent(context, false, true), false);
                break;
            case 813:
                // About and terms open a dialog over the current screen instead of launching one,
                // and neither logs an event.
                AppModernDialogBuilder.showInfoDialog((Activity) context, context.getString(R.string.drawer_about),
                        context.getString(R.string.about_message), context.getString(R.string.about_ok), null);
                break;
            case 820:
                // The more apps address comes from the string resources and is opened through
                // viewIntent, with no analytics event.
                view.launchIntent(viewIntent(context.getString(R.string.more_apps_url)), false);
                break;
            case 824:
                logAnalyticsEvent("rate_us");
                // The market scheme with this build's application id opens the app's own store
                // page.
                view.launchIntent(viewIntent("market://details?id=" + BuildConfig.APPLICATION_ID), false);
                break;
            case 826:
                logAnalyticsEvent("invite");
                // A plain-text share whose message is invite_message filled with inviteLink(); the
                // chooser, titled with the drawer label, lets the user pick the app to send it
                // with.
                Intent invite = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_message, inviteLink()));
                view.launchIntent(Intent.createChooser(invite, context.getString(R.string.drawer_invite_friends)), false);
                break;
            case 814:
                AppModernDialogBuilder.showTermsDialog((Activity) context, context.getString(R.string.drawer_terms),
                        context.getString(R.string.terms_message), null);
                break;
            case 815:
                // Only asks for confirmation here; logout() below does the work once the user
                // agrees.
                view.showLogoutDialog();
                break;
        }
    }

    /**
     * Ends the session once the user confirmed the log out dialog.
     */
    public void logout() {
        if (getModelController() != null && getView() != null) {
            // The UI is locked before the model starts, so the user cannot pick other entries
            // while the session ends.
            getView().lockUi();
            getModelController().logout(getView().getContext());
        }
    }

    /**
     * The invite link of the remote config, or the app's page before the config has loaded.
     */
    private static String inviteLink() {
        // Read at each call, so once the remote config loads, the next invite uses its link.
        FollowInviteLinks links = App.getApp().positiveExperienceProvider.getFollowInviteLinks();
        // With links null, or invite_link null or empty, the build's linkUrl is used; otherwise
        // invite_link is used as is.
        return links != null && !TextUtils.isEmpty(links.invite_link) ? links.invite_link : BuildConfig.linkUrl;
    }

    /**
     * ACTION_VIEW lets whatever app handles the URI's scheme open it, a browser for a web address,
     * the store for market.
     */
    private static Intent viewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
