package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The server's sync stamp of one content key (e.g. "news/new"): content cached before this stamp
 * is stale. It survives logout, because it describes the server, not the user.
 */
public class ServerUpdate extends RealmObject {
    @PrimaryKey
    @SerializedName("url")
    private String url;
    @SerializedName("last_sync")
    private long lastSync;

    public ServerUpdate() {
    }

    public ServerUpdate(String url, long lastSync) {
        this.url = url;
        this.lastSync = lastSync;
    }

    public String getUrl() {
        return url;
    }

    public long getLastSync() {
        return lastSync;
    }
}
