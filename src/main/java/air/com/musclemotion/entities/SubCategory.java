/*
 * Realm and Gson entity pairing an id with a name, both mapped from JSON keys of the same names.
 * It declares no primary key, so Realm can store several rows with the same id. Getters and
 * setters go through the realm accessors so that a managed proxy serves the stored values.
 */
package air.com.musclemotion.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.air_com_musclemotion_entities_SubCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SubCategory extends RealmObject implements air_com_musclemotion_entities_SubCategoryRealmProxyInterface
{
	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;

	/**
	 * Proxy subclasses get their Realm object context injected here; plain instances skip it.
	 */
	public SubCategory()
	{
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getId()
	{
		return realmGet$id();
	}

	public String getName()
	{
		return realmGet$name();
	}

	public void setId(String id)
	{
		realmSet$id(id);
	}

	public void setName(String name)
	{
		realmSet$name(name);
	}

	@Override
	public String realmGet$id()
	{
		return id;
	}

	@Override
	public String realmGet$name()
	{
		return name;
	}

	@Override
	public void realmSet$id(String id)
	{
		this.id = id;
	}

	@Override
	public void realmSet$name(String name)
	{
		this.name = name;
	}
}
