/*
 * Holds one saved folder video that Gson fills from JSON and Realm stores, with id as its primary
 * key. Every public getter reads through a matching realmGet$ accessor instead of the field, and
 * realmSet$ accessors are the only writers besides Gson. For a plain instance these accessors just
 * touch the fields; a RealmObjectProxy subclass can override them, so going through the accessors
 * returns the proxy's values. There are no public setters, so outside code changes a record only
 * through the realmSet$ methods.
 */
package air.com.musclemotion.entities.response;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * One video saved in a user folder, with what is needed to list and play it.
 */
public class FolderFile extends RealmObject {

    /**
     * id is both the Realm primary key and the JSON id key, so Realm keeps one record per server
     * id.
     */
    @PrimaryKey
    @SerializedName("id")
    private String id;
    @SerializedName("chapter")
    private String chapter;
    @SerializedName("section")
    private String section;
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("asset_id")
    private String assetId;
    @SerializedName("name")
    private String name;
    @SerializedName("thumbnail_image")
    private String thumbnailImage;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("subtitles_url")
    private String subtitlesUrl;
    /**
     * index comes from the JSON key index and, being an int, reads 0 when that key is absent.
     */
    @SerializedName("index")
    private int index;

    /**
     * Runs for plain and proxy instances alike. Only when this object is a RealmObjectProxy does
     * it inject its object context, so a plain new FolderFile() skips that step.
     */
    public FolderFile() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$id rather than the field, as every getter here does, so a proxy that
     * overrides the accessor supplies its own value.
     */
    public String getId() {
        return realmGet$id();
    }

    public String getChapter() {
        return realmGet$chapter();
    }

    public String getSection() {
        return realmGet$section();
    }

    public String getItemId() {
        return realmGet$itemId();
    }

    public String getAssetId() {
        return realmGet$assetId();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getThumbnailImage() {
        return realmGet$thumbnailImage();
    }

    public String getVideoUrl() {
        return realmGet$videoUrl();
    }

    public String getAudioUrl() {
        return realmGet$audioUrl();
    }

    public String getSubtitlesUrl() {
        return realmGet$subtitlesUrl();
    }

    public int getIndex() {
        return realmGet$index();
    }

    /**
     * The realmGet$ and realmSet$ pairs below only read and write the fields. Gson sets fields
     * directly by reflection and never calls them.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        id = value;
    }

    public String realmGet$chapter() {
        return chapter;
    }

    public void realmSet$chapter(String value) {
        chapter = value;
    }

    public String realmGet$section() {
        return section;
    }

    public void realmSet$section(String value) {
        section = value;
    }

    public String realmGet$itemId() {
        return itemId;
    }

    public void realmSet$itemId(String value) {
        itemId = value;
    }

    public String realmGet$assetId() {
        return assetId;
    }

    public void realmSet$assetId(String value) {
        assetId = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        name = value;
    }

    public String realmGet$thumbnailImage() {
        return thumbnailImage;
    }

    public void realmSet$thumbnailImage(String value) {
        thumbnailImage = value;
    }

    public String realmGet$videoUrl() {
        return videoUrl;
    }

    public void realmSet$videoUrl(String value) {
        videoUrl = value;
    }

    public String realmGet$audioUrl() {
        return audioUrl;
    }

    public void realmSet$audioUrl(String value) {
        audioUrl = value;
    }

    public String realmGet$subtitlesUrl() {
        return subtitlesUrl;
    }

    public void realmSet$subtitlesUrl(String value) {
        subtitlesUrl = value;
    }

    public int realmGet$index() {
        return index;
    }

    public void realmSet$index(int value) {
        index = value;
    }
}
