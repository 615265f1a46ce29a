package air.com.musclemotion.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * When, and in which language, the content of one key was last stored in Realm. Compared with
 * ServerUpdate to decide whether the key must be fetched again.
 */
public class LocalUpdate extends RealmObject {
    @PrimaryKey
    private String url;
    private long lastSync;
    private String language;

    public LocalUpdate() {
    }

    public LocalUpdate(String url, long lastSync, String language) {
        realmSet$url(url);
        realmSet$lastSync(lastSync);
        realmSet$language(language);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public long getLastSync() {
        return realmGet$lastSync();
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public long realmGet$lastSync() {
        return lastSync;
    }

    public void realmSet$lastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public String realmGet$language() {
        return language;
    }

    public void realmSet$language(String language) {
        this.language = language;
    }
}
