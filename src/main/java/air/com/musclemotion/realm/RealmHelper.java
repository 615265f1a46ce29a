package air.com.musclemotion.realm;

import android.content.Context;

import io.realm.Realm;

/**
 * Opens and closes the app's Realm. init runs once from App.onCreate.
 */
public final class RealmHelper {
    private static RealmHelper instance;

    private RealmHelper() {
    }

    public static void init(Context context) {
        Realm.init(context);
        instance = new RealmHelper();
    }

    public static RealmHelper get() {
        return instance;
    }

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    /**
     * A task posted for the helper: brings the Realm of the posting thread up to date with
     * commits made on other threads.
     */
    public static void runPostedTask(RealmHelper helper) {
        Realm realm = helper.getRealm();
        realm.refresh();
        helper.closeRealm(realm);
    }

    public void closeRealm(Realm realm) {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
}
