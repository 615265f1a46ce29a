package air.com.musclemotion.entities.response;

import air.com.musclemotion.entities.ServerUpdate;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's sync answer: the stamp of every content key and the server's overall sync version.
 */
public class ServerUpdateData {
    @SerializedName("cache")
    private List<ServerUpdate> cache;
    @SerializedName("sync")
    private long sync;

    public List<ServerUpdate> getCache() {
        return cache != null ? cache : new ArrayList<>();
    }

    public long getSync() {
        return sync;
    }
}
