/*
 * Realm-persisted, Gson-mapped record of one news entry, with JSON keys taken from the
 * SerializedName annotations. The public getters and setters never touch the fields directly; they
 * go through the realmGet$/realmSet$ accessors. When Realm substitutes its proxy subclass, the
 * overriding accessors read and write the database row. On a plain unmanaged instance the
 * field-backed accessors at the bottom are used instead.
 */
package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.air_com_musclemotion_entities_NewsItemRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class NewsItem extends RealmObject implements air_com_musclemotion_entities_NewsItemRealmProxyInterface
{
	/**
	 * Primary key, so Realm allows no two stored items with the same id.
	 */
	@PrimaryKey
	@SerializedName("id")
	private String id;
	/**
	 * Filled from the JSON key timestamp and kept as a raw long in whatever unit the server sends.
	 */
	@SerializedName("timestamp")
	private long date;
	@SerializedName("type")
	private String type;
	@SerializedName("section")
	private String section;

	@SerializedName("image_url")
	private String imageUrl;
	@SerializedName("title")
	private String title;
	@SerializedName("subtitle")
	private String subtitle;
	@SerializedName("theory_id")
	private String theoryId;
	@SerializedName("exercise_id")
	private String exerciseId;
	/**
	 * Mapped from is_paid; the Java accessors for it are isPaid and setPaid.
	 */
	@SerializedName("is_paid")
	private boolean isPaid;
	@SerializedName("mmplan_id")
	private String mmplanId;
	@SerializedName("muscular_id")
	private String muscularId;
	@SerializedName("skeletal_id")
	private String skeletalId;

	/**
	 * Kept separate from mmplanId, so the plan id and its display id can differ.
	 */
	@SerializedName("mmplan_display_id")
	private String mmplanDisplayId;


	/**
	 * Realm proxy subclasses run this constructor as well. For them the object context is injected
	 * before any accessor is used; a plain instance skips the step.
	 */
	public NewsItem()
	{
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Reads through the accessor rather than the field, so a managed proxy returns the stored
	 * value instead of the empty Java field.
	 */
	public long getDate()
	{
		return realmGet$date();
	}

	public String getExerciseId()
	{
		return realmGet$exerciseId();
	}

	public String getId()
	{
		return realmGet$id();
	}

	public String getImageUrl()
	{
		return realmGet$imageUrl();
	}

	public String getMmplanDisplayId()
	{
		return realmGet$mmplanDisplayId();
	}

	public String getMmplanId()
	{
		return realmGet$mmplanId();
	}

	public String getMuscularId()
	{
		return realmGet$muscularId();
	}

	public String getSection()
	{
		return realmGet$section();
	}

	public String getSkeletalId()
	{
		return realmGet$skeletalId();
	}

	public String getSubtitle()
	{
		return realmGet$subtitle();
	}

	public String getTheoryId()
	{
		return realmGet$theoryId();
	}

	public String getTitle()
	{
		return realmGet$title();
	}

	public String getType()
	{
		return realmGet$type();
	}

	public boolean isPaid()
	{
		return realmGet$isPaid();
	}

	/**
	 * Writes through the accessor, so on a managed object the change goes to the database row and
	 * needs an open write transaction.
	 */
	public void setDate(long date)
	{
		realmSet$date(date);
	}

	public void setExerciseId(String exerciseId)
	{
		realmSet$exerciseId(exerciseId);
	}

	public void setId(String id)
	{
		realmSet$id(id);
	}

	public void setImageUrl(String imageUrl)
	{
		realmSet$imageUrl(imageUrl);
	}

	public void setMmplanDisplayId(String mmplanDisplayId)
	{
		realmSet$mmplanDisplayId(mmplanDisplayId);
	}

	public void setMmplanId(String mmplanId)
	{
		realmSet$mmplanId(mmplanId);
	}

	public void setMuscularId(String muscularId)
	{
		realmSet$muscularId(muscularId);
	}

	/**
	 * Sets the is_paid value; this setter is named setPaid rather than setIsPaid.
	 */
	public void setPaid(boolean paid)
	{
		realmSet$isPaid(paid);
	}

	public void setSection(String section)
	{
		realmSet$section(section);
	}

	public void setSkeletalId(String skeletalId)
	{
		realmSet$skeletalId(skeletalId);
	}

	public void setSubtitle(String subtitle)
	{
		realmSet$subtitle(subtitle);
	}

	public void setTheoryId(String theoryId)
	{
		realmSet$theoryId(theoryId);
	}

	public void setTitle(String title)
	{
		realmSet$title(title);
	}

	public void setType(String type)
	{
		realmSet$type(type);
	}

	/**
	 * Field-backed accessors used by unmanaged instances; the Realm proxy overrides each of them
	 * to use the database row.
	 */
	@Override
	public long realmGet$date()
	{
		return date;
	}

	@Override
	public String realmGet$exerciseId()
	{
		return exerciseId;
	}

	@Override
	public String realmGet$id()
	{
		return id;
	}

	@Override
	public String realmGet$imageUrl()
	{
		return imageUrl;
	}

	@Override
	public boolean realmGet$isPaid()
	{
		return isPaid;
	}

	@Override
	public String realmGet$mmplanDisplayId()
	{
		return mmplanDisplayId;
	}

	@Override
	public String realmGet$mmplanId()
	{
		return mmplanId;
	}

	@Override
	public String realmGet$muscularId()
	{
		return muscularId;
	}

	@Override
	public String realmGet$section()
	{
		return section;
	}

	@Override
	public String realmGet$skeletalId()
	{
		return skeletalId;
	}

	@Override
	public String realmGet$subtitle()
	{
		return subtitle;
	}

	@Override
	public String realmGet$theoryId()
	{
		return theoryId;
	}

	@Override
	public String realmGet$title()
	{
		return title;
	}

	@Override
	public String realmGet$type()
	{
		return type;
	}

	/**
	 * Plain field writes, effective only while the object is unmanaged.
	 */
	@Override
	public void realmSet$date(long date)
	{
		this.date = date;
	}

	@Override
	public void realmSet$exerciseId(String exerciseId)
	{
		this.exerciseId = exerciseId;
	}

	@Override
	public void realmSet$id(String id)
	{
		this.id = id;
	}

	@Override
	public void realmSet$imageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	@Override
	public void realmSet$isPaid(boolean isPaid)
	{
		this.isPaid = isPaid;
	}

	@Override
	public void realmSet$mmplanDisplayId(String mmplanDisplayId)
	{
		this.mmplanDisplayId = mmplanDisplayId;
	}

	@Override
	public void realmSet$mmplanId(String mmplanId)
	{
		this.mmplanId = mmplanId;
	}

	@Override
	public void realmSet$muscularId(String muscularId)
	{
		this.muscularId = muscularId;
	}

	@Override
	public void realmSet$section(String section)
	{
		this.section = section;
	}

	@Override
	public void realmSet$skeletalId(String skeletalId)
	{
		this.skeletalId = skeletalId;
	}

	@Override
	public void realmSet$subtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	@Override
	public void realmSet$theoryId(String theoryId)
	{
		this.theoryId = theoryId;
	}

	@Override
	public void realmSet$title(String title)
	{
		this.title = title;
	}

	@Override
	public void realmSet$type(String type)
	{
		this.type = type;
	}
}
