/*
 * Realm and Gson entity for a sub-joint, holding an id, a name, a paid flag, image URLs, a list of
 * PlaneCJ planes and a thumbnail URL, plus lastSync and language. Public getters and setters
 * delegate to the realmGet$/realmSet$ accessors, so a managed proxy reads and writes the database
 * while an unmanaged copy uses its fields. Planes are nested Realm objects, so toString prints
 * each plane through PlaneCJ.toString.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.AppHelpers;
import air.com.musclemotion.realm.RealmString;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.air_com_musclemotion_entities_SubJointCJRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class SubJointCJ extends RealmObject implements air_com_musclemotion_entities_SubJointCJRealmProxyInterface
{
	/**
	 * Primary key, so each id is stored at most once.
	 */
	@PrimaryKey
	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;
	@SerializedName("is_paid")
	private boolean isPaid;
	/**
	 * Each image URL is wrapped in a RealmString item.
	 */
	@SerializedName("image_urls")
	private RealmList<RealmString> images;
	@SerializedName("planes")
	private RealmList<PlaneCJ> planes;
	@SerializedName("thumbnail_image_url")
	private String thumbUrl;

	/**
	 * Expose with both flags false excludes this field only when Gson is built with
	 * excludeFieldsWithoutExposeAnnotation. With a default Gson the annotation has no effect and
	 * last_sync is still mapped.
	 */
	@Expose(serialize = false, deserialize = false)
	@SerializedName("last_sync")
	private long lastSync;
	/**
	 * Carries the same Expose setting, so whether content_language is mapped depends on how the
	 * Gson instance is configured.
	 */
	@Expose(serialize = false, deserialize = false)
	@SerializedName("content_language")
	private String language;

	/**
	 * Proxy subclasses get their Realm object context injected here; plain instances skip it.
	 */
	public SubJointCJ()
	{
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getId()
	{
		return realmGet$id();
	}

	public RealmList<RealmString> getImages()
	{
		return realmGet$images();
	}

	public String getLanguage()
	{
		return realmGet$language();
	}

	public long getLastSync()
	{
		return realmGet$lastSync();
	}

	public String getName()
	{
		return realmGet$name();
	}

	public RealmList<PlaneCJ> getPlanes()
	{
		return realmGet$planes();
	}

	public String getThumbUrl()
	{
		return realmGet$thumbUrl();
	}

	/**
	 * Returns the flag mapped from is_paid.
	 */
	public boolean isPaid()
	{
		return realmGet$isPaid();
	}

	public void setId(String id)
	{
		realmSet$id(id);
	}

	public void setImages(RealmList<RealmString> images)
	{
		realmSet$images(images);
	}

	public void setLanguage(String language)
	{
		realmSet$language(language);
	}

	public void setLastSync(long lastSync)
	{
		realmSet$lastSync(lastSync);
	}

	public void setName(String name)
	{
		realmSet$name(name);
	}

	public void setPaid(boolean paid)
	{
		realmSet$isPaid(paid);
	}

	public void setPlanes(RealmList<PlaneCJ> planes)
	{
		realmSet$planes(planes);
	}

	public void setThumbUrl(String thumbUrl)
	{
		realmSet$thumbUrl(thumbUrl);
	}

	@Override
	public String toString()
	{
		// Prints every field, lists included, so a sub-joint with many planes and actions produces
		// a long string.
		return AppHelpers.newBuilderWith("SubJointCJ{id='").append(realmGet$id()).append('\'')
			.append(", name='").append(realmGet$name()).append('\'')
			.append(", isPaid=").append(realmGet$isPaid())
			.append(", images=").append(realmGet$images())
			.append(", planes=").append(realmGet$planes())
			.append(", lastSync=").append(realmGet$lastSync())
			.append(", thumbUrl='").append(realmGet$thumbUrl()).append('\'')
			.append(", language='").append(realmGet$language()).append('\'')
			.append('}')
			.toString();
	}

	/**
	 * Field-backed accessors for unmanaged instances; a Realm proxy overrides each one.
	 */
	@Override
	public String realmGet$id()
	{
		return id;
	}

	@Override
	public RealmList<RealmString> realmGet$images()
	{
		return images;
	}

	@Override
	public boolean realmGet$isPaid()
	{
		return isPaid;
	}

	@Override
	public String realmGet$language()
	{
		return language;
	}

	@Override
	public long realmGet$lastSync()
	{
		return lastSync;
	}

	@Override
	public String realmGet$name()
	{
		return name;
	}

	@Override
	public RealmList<PlaneCJ> realmGet$planes()
	{
		return planes;
	}

	@Override
	public String realmGet$thumbUrl()
	{
		return thumbUrl;
	}

	@Override
	public void realmSet$id(String id)
	{
		this.id = id;
	}

	@Override
	public void realmSet$images(RealmList<RealmString> images)
	{
		this.images = images;
	}

	@Override
	public void realmSet$isPaid(boolean isPaid)
	{
		this.isPaid = isPaid;
	}

	@Override
	public void realmSet$language(String language)
	{
		this.language = language;
	}

	@Override
	public void realmSet$lastSync(long lastSync)
	{
		this.lastSync = lastSync;
	}

	@Override
	public void realmSet$name(String name)
	{
		this.name = name;
	}

	@Override
	public void realmSet$planes(RealmList<PlaneCJ> planes)
	{
		this.planes = planes;
	}

	@Override
	public void realmSet$thumbUrl(String thumbUrl)
	{
		this.thumbUrl = thumbUrl;
	}
}
