package air.com.musclemotion.common;

import air.com.musclemotion.entities.LocalUpdate;
import air.com.musclemotion.entities.ServerUpdate;
import air.com.musclemotion.entities.response.ServerUpdateData;
import air.com.musclemotion.realm.RealmHelper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.dispatch.DispatchListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the sync stamps: the server's (ServerUpdate) and what is cached locally (LocalUpdate),
 * per content key. A key needs fetching when its local stamp is missing, older than the server's
 * or in another language.
 */
@Singleton
public class DataManager {
    private final SharedPreferences preferences;

    @Inject
    public DataManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getLanguage() {
        return preferences.getString("sp_language", "en");
    }

    public Observable<Completable> saveUpdatesFromServer(ServerUpdateData serverUpdateData) {
        return Observable.create(new DispatchListener(serverUpdateData, 1));
    }

    /**
     * Stores the server's stamps; what is cached under an older stamp becomes stale.
     */
    public static void emitServerUpdate(ServerUpdateData serverUpdateData, ObservableEmitter emitter) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            realm.beginTransaction();
            realm.insertOrUpdate(serverUpdateData.getCache());
            realm.commitTransaction();
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
        emitter.onNext(Completable.complete());
        emitter.onComplete();
    }

    /**
     * Drops the local stamp of every key the server changed since it was cached, so the next load
     * of that key goes to the server, then stores the server's stamps.
     */
    public Observable<List<ServerUpdate>> clearCache(List<ServerUpdate> cache) {
        return Observable.fromCallable(() -> {
            Realm realm = RealmHelper.get().getRealm();
            try {
                realm.beginTransaction();
                for (ServerUpdate serverUpdate : cache) {
                    LocalUpdate localUpdate = realm.where(LocalUpdate.class)
                            .equalTo("url", serverUpdate.getUrl()).findFirst();
                    if (localUpdate != null && localUpdate.getLastSync() < serverUpdate.getLastSync()) {
                        realm.where(LocalUpdate.class).equalTo("url", serverUpdate.getUrl())
                                .findAll().deleteAllFromRealm();
                    }
                }
                realm.insertOrUpdate(cache);
                realm.commitTransaction();
            } finally {
                RealmHelper.get().closeRealm(realm);
            }
            return cache;
        });
    }

    public Observable<Long> updateSyncVersion(long syncVersion) {
        return Observable.fromCallable(() -> {
            preferences.edit().putLong("sp_sync_version", syncVersion).apply();
            return syncVersion;
        });
    }

    public Observable<Boolean> isNeedUpdateFromServer(String url) {
        return Observable.fromCallable(() -> {
            LocalUpdate localUpdate = findLocalUpdate(url);
            if (localUpdate == null) {
                return true;
            }
            return isNeedUpdate(url, localUpdate.getLastSync(), localUpdate.getLanguage());
        });
    }

    /**
     * For content that keeps its stamp itself (e.g. a book row) instead of a LocalUpdate row.
     */
    public Observable<Boolean> isNeedUpdateFromServer(String url, long lastSync, String language) {
        return Observable.fromCallable(() -> isNeedUpdate(url, lastSync, language));
    }

    /**
     * Emits the local stamp of a key, or a zero stamp when the key was never cached.
     */
    public Observable<LocalUpdate> getLocalSync(String url) {
        return Observable.fromCallable(() -> {
            LocalUpdate localUpdate = findLocalUpdate(url);
            return localUpdate != null ? localUpdate : new LocalUpdate(url, 0, null);
        });
    }

    public void saveLastSync(String url, long lastSync) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            realm.beginTransaction();
            realm.insertOrUpdate(new LocalUpdate(url, lastSync, getLanguage()));
            realm.commitTransaction();
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    private boolean isNeedUpdate(String url, long lastSync, String language) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            ServerUpdate serverUpdate = realm.where(ServerUpdate.class).equalTo("url", url).findFirst();
            return serverUpdate == null
                    || lastSync < serverUpdate.getLastSync()
                    || TextUtils.isEmpty(language)
                    || !language.equals(getLanguage());
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }

    private LocalUpdate findLocalUpdate(String url) {
        Realm realm = RealmHelper.get().getRealm();
        try {
            LocalUpdate localUpdate = realm.where(LocalUpdate.class).equalTo("url", url).findFirst();
            return localUpdate != null ? realm.copyFromRealm(localUpdate) : null;
        } finally {
            RealmHelper.get().closeRealm(realm);
        }
    }
}
