/*
 * Realm and Gson entity for a named plane that holds a list of ActionPlaneCJ actions, with all
 * access routed through the realm accessors. Equality and hashing use only planeId and name and
 * ignore actions. Two planes with the same id and name but different action lists therefore
 * compare equal and hash alike.
 */
package air.com.musclemotion.entities;

import air.com.musclemotion.AppHelpers;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.air_com_musclemotion_entities_PlaneCJRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class PlaneCJ extends RealmObject implements air_com_musclemotion_entities_PlaneCJRealmProxyInterface
{
	/**
	 * Primary key, mapped from the JSON key id rather than planeId.
	 */
	@PrimaryKey
	@SerializedName("id")
	private String planeId;
	@SerializedName("name")
	private String name;
	/**
	 * Nested list of ActionPlaneCJ entries, filled from the JSON array actions.
	 */
	@SerializedName("actions")
	private RealmList<ActionPlaneCJ> actions;

	public PlaneCJ()
	{
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public RealmList<ActionPlaneCJ> getActions()
	{
		return realmGet$actions();
	}

	public String getName()
	{
		return realmGet$name();
	}

	public String getPlaneId()
	{
		return realmGet$planeId();
	}

	public void setActions(RealmList<ActionPlaneCJ> actions)
	{
		realmSet$actions(actions);
	}

	public void setName(String name)
	{
		realmSet$name(name);
	}

	public void setPlaneId(String planeId)
	{
		realmSet$planeId(planeId);
	}

	@Override
	public String toString()
	{
		// Output looks like PlaneCJ{planeId='p1', name='A', actions=[...]}, with the list printed
		// by its own toString.
		return AppHelpers.newBuilderWith("PlaneCJ{planeId='").append(realmGet$planeId()).append('\'')
			.append(", name='").append(realmGet$name()).append('\'')
			.append(", actions=").append(realmGet$actions())
			.append('}')
			.toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// getClass is used rather than instanceof, so a Realm proxy and a plain instance with the
		// same fields are never equal.
		if (o == null || getClass() != o.getClass()) return false;

		PlaneCJ planeCJ = (PlaneCJ) o;

		// Null-safe compare: two null ids match, a null against a non-null id does not.
		if (realmGet$planeId() != null ? !realmGet$planeId().equals(planeCJ.realmGet$planeId()) : planeCJ.realmGet$planeId() != null) return false;
		return realmGet$name() != null ? realmGet$name().equals(planeCJ.realmGet$name()) : planeCJ.realmGet$name() == null;
	}

	@Override
	public int hashCode()
	{
		// Standard 31-multiplier combination in which null fields count as 0. With both fields
		// null the hash is 0; with only name set it is name.hashCode().
		int result = realmGet$planeId() != null ? realmGet$planeId().hashCode() : 0;
		result = 31 * result + (realmGet$name() != null ? realmGet$name().hashCode() : 0);
		return result;
	}

	@Override
	public RealmList<ActionPlaneCJ> realmGet$actions()
	{
		return actions;
	}

	@Override
	public String realmGet$name()
	{
		return name;
	}

	@Override
	public String realmGet$planeId()
	{
		return planeId;
	}

	@Override
	public void realmSet$actions(RealmList<ActionPlaneCJ> actions)
	{
		this.actions = actions;
	}

	@Override
	public void realmSet$name(String name)
	{
		this.name = name;
	}

	@Override
	public void realmSet$planeId(String planeId)
	{
		this.planeId = planeId;
	}
}
