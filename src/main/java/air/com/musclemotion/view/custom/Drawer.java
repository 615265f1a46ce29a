package air.com.musclemotion.view.custom;

import air.com.musclemotion.App;
import air.com.musclemotion.MultiListener;
import air.com.musclemotion.R;
import air.com.musclemotion.entities.DrawerItem;
import air.com.musclemotion.entities.FollowInviteLinks;
import air.com.musclemotion.utils.SwitchClickListener;
import air.com.musclemotion.view.activities.DrawerBaseViewActivity;
import air.com.musclemotion.view.activities.HomeScreenActivity;
import air.com.musclemotion.view.adapters.DrawerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchListener;

import java.util.List;

/**
 * The main drawer of a screen: it fills the drawer list, wires the toolbar's menu button and hands
 * a chosen entry to the screen. A layout without a drawer gets a drawer that does nothing.
 */
public class Drawer {
    private final DrawerBaseViewActivity<?> activity;
    @Nullable
    private final DrawerLayout drawerLayout;
    @Nullable
    private ActionBarDrawerToggle toggle;

    public Drawer(DrawerBaseViewActivity<?> activity, @Nullable DrawerLayout drawerLayout, @Nullable RecyclerView list) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        if (list != null) {
            App app = App.getApp();
            // Paid users need no pricing; the rate-us entry stays until the user has rated.
            List<DrawerItem> items = DrawerItem.getMainDrawerItems(app.isPremium(),
                    app.preferences.getInt("sp_rating", 0) == 0);
            String header = app.isGuest() ? activity.getString(R.string.drawer_guest)
                    : app.preferences.getString("email", activity.getString(R.string.app_name));
            DrawerAdapter adapter = new DrawerAdapter(activity, items, activity.getDrawerId(), header);
            adapter.setOnDrawerItemSelected(new DispatchListener(this, 0));
            adapter.setOnSocialClickListener(new MultiListener(0));
            adapter.setHeaderClickListener(new SwitchClickListener(activity, 3));
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
        }
    }

    /**
     * Puts the menu button on the toolbar (or the action bar) that opens the drawer.
     */
    public void setNavigationDrawer(Activity activity, @Nullable Toolbar toolbar) {
        if (drawerLayout == null) {
            return;
        }
        if (toggle != null) {
            drawerLayout.removeDrawerListener(toggle);
        }
        toggle = toolbar != null
                ? new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close)
                : new ActionBarDrawerToggle(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Shows the back arrow instead of the menu button, or the menu button again.
     */
    public void setDrawerIndicatorEnabled(boolean enabled) {
        if (toggle != null) {
            toggle.setDrawerIndicatorEnabled(enabled);
            toggle.syncState();
        }
    }

    /**
     * The action bar's menu button, when the drawer hangs on the action bar.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return toggle != null && toggle.onOptionsItemSelected(item);
    }

    /**
     * A locked drawer stays closed, e.g. while offline.
     */
    public void lock(boolean locked) {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void open() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void close() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public boolean isOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public static void handleItemSelected(Drawer drawer, DrawerItem drawerItem) {
        drawer.close();
        drawer.activity.onDrawerItemSelected(drawerItem);
    }

    /**
     * The social pages come from the remote config; before it has loaded they do nothing.
     */
    public static void processSocialClick(int position) {
        FollowInviteLinks links = App.getApp().positiveExperienceProvider.getFollowInviteLinks();
        if (links == null) {
            return;
        }
        String url = position == 0 ? links.facebook : position == 1 ? links.instagram : links.youtube;
        if (!TextUtils.isEmpty(url)) {
            App.getApp().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The drawer's header leads back to the home screen.
     */
    public static void handleClick(Activity activity, View view) {
        if (activity instanceof HomeScreenActivity) {
            if (activity instanceof DrawerBaseViewActivity) {
                ((DrawerBaseViewActivity<?>) activity).drawerHelper.close();
            }
            return;
        }
        activity.startActivity(HomeScreenActivity.createIntent(activity, false)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
