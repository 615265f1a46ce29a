package io.realm;

import air.com.musclemotion.ToStringHelper;
import air.com.musclemotion.entities.workout.CalendarItemEntity;
import air.com.musclemotion.entities.workout.PlanEntity;
import air.com.musclemotion.entities.workout.StartDate;
import air.com.musclemotion.realm.RealmString;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class air_com_musclemotion_entities_workout_PlanEntityRealmProxy extends PlanEntity
    implements RealmObjectProxy {

    /**
     * Holds the column key of each of the 16 PlanEntity properties, looked up by property name in
     * the schema given to the constructor; the accessors and the static writers pass these keys to
     * row and table calls instead of property names.
     */
    public static final class PlanEntityColumnInfo extends ColumnInfo {
        public long idIndex;
        public long creatorIdIndex;
        public long displayIdIndex;
        public long nameIndex;
        public long typeIndex;
        public long descriptionIndex;
        public long commentIndex;
        public long createdAtIndex;
        public long updatedAtIndex;
        public long thumbUrlIndex;
        public long numberOfWeeksIndex;
        public long calendarIndex;
        public long startDatesIndex;
        public long isPaidIndex;
        public long coachNameIndex;
        public long traineesIndex;

        /**
         * Reads the "PlanEntity" entry of the schema and records one key per property; the 16
         * given to super matches the 16 addColumnDetails calls, so a new property needs a new
         * field here, a line in copy and a line in createExpectedObjectSchemaInfo.
         */
        public PlanEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PlanEntity");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.creatorIdIndex = addColumnDetails("creatorId", "creatorId", objectSchemaInfo);
            this.displayIdIndex = addColumnDetails("displayId", "displayId", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.commentIndex = addColumnDetails("comment", "comment", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.thumbUrlIndex = addColumnDetails("thumbUrl", "thumbUrl", objectSchemaInfo);
            this.numberOfWeeksIndex = addColumnDetails("numberOfWeeks", "numberOfWeeks", objectSchemaInfo);
            this.calendarIndex = addColumnDetails("calendar", "calendar", objectSchemaInfo);
            this.startDatesIndex = addColumnDetails("startDates", "startDates", objectSchemaInfo);
            this.isPaidIndex = addColumnDetails("isPaid", "isPaid", objectSchemaInfo);
            this.coachNameIndex = addColumnDetails("coachName", "coachName", objectSchemaInfo);
            this.traineesIndex = addColumnDetails("trainees", "trainees", objectSchemaInfo);
        }

        /**
         * Overwrites all 16 keys of dest with those of other; both arguments must be
         * PlanEntityColumnInfo instances, otherwise the casts throw ClassCastException before
         * anything is copied.
         */
        @Override
        public final void copy(ColumnInfo other, ColumnInfo dest) {
            final PlanEntityColumnInfo src = (PlanEntityColumnInfo) other;
            final PlanEntityColumnInfo dst = (PlanEntityColumnInfo) dest;
            dst.idIndex = src.idIndex;
            dst.creatorIdIndex = src.creatorIdIndex;
            dst.displayIdIndex = src.displayIdIndex;
            dst.nameIndex = src.nameIndex;
            dst.typeIndex = src.typeIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.commentIndex = src.commentIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.updatedAtIndex = src.updatedAtIndex;
            dst.thumbUrlIndex = src.thumbUrlIndex;
            dst.numberOfWeeksIndex = src.numberOfWeeksIndex;
            dst.calendarIndex = src.calendarIndex;
            dst.startDatesIndex = src.startDatesIndex;
            dst.isPaidIndex = src.isPaidIndex;
            dst.coachNameIndex = src.coachNameIndex;
            dst.traineesIndex = src.traineesIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and then returned by getExpectedObjectSchemaInfo, so every
     * caller receives the same schema description object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table; assigned only in realm$injectObjectContext, from the
     * column info stored in the thread's object context.
     */
    private PlanEntityColumnInfo columnInfo;
    /**
     * Ties the proxy to its realm and row; null until realm$injectObjectContext runs, and every
     * getter, setter, equals and hashCode call reads through it.
     */
    private ProxyState<PlanEntity> proxyState;
    /**
     * Wrapper over the calendar link list, created on the first realmGet$calendar call and reused
     * afterwards, so every caller of that getter on this proxy receives the same RealmList
     * instance.
     */
    private RealmList<CalendarItemEntity> calendarRealmList;
    /**
     * Cached wrapper for the startDates link list, created lazily by realmGet$startDates in the
     * same way as the calendar list.
     */
    private RealmList<StartDate> startDatesRealmList;
    /**
     * Cached wrapper for the trainees link list, created lazily by realmGet$trainees in the same
     * way as the calendar list.
     */
    private RealmList<RealmString> traineesRealmList;

    /**
     * Marks construction as finished; until then every setter takes its isUnderConstruction
     * branch, where primary key writes are ignored and other writes depend on whether default
     * values are accepted.
     */
    public air_com_musclemotion_entities_workout_PlanEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the accept-default flag and the excluded field names out of
     * the thread-local BaseRealm.objectContext, so that context must be filled before the proxy is
     * constructed, as copyOrUpdate, copy and createOrUpdateUsingJsonObject do. The early return
     * makes a second call a no-op and keeps an existing binding from being replaced by whatever
     * the context holds later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PlanEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PlanEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first calls checkIfValid on the realm, which throws when the realm cannot be
     * used from here, and only then reads the column by its key; string columns are nullable in
     * the schema, so string getters such as this one may return null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$creatorId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creatorIdIndex);
    }

    /**
     * displayId, createdAt and updatedAt are required INTEGER columns, so the row read always
     * yields a number and never null.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$displayId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.displayIdIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$comment() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.commentIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$thumbUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbUrlIndex);
    }

    /**
     * The column holds a 64-bit integer and the value is narrowed to int here; values written
     * through realmSet$numberOfWeeks start as an int, so they read back unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$numberOfWeeks() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfWeeksIndex);
    }

    /**
     * Returns a RealmList backed by the row's link list, so reads through it see the stored links
     * rather than a copy; the first call builds it from the row's model list and stores it in
     * calendarRealmList for later calls.
     */
    @Override
    public RealmList<CalendarItemEntity> realmGet$calendar() {
        // The validity check runs on every call, including when the cached list is returned, so a
        // closed or unusable realm fails here rather than later on the list.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (calendarRealmList != null) {
            return calendarRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.calendarIndex);
            calendarRealmList = new RealmList<CalendarItemEntity>(proxyState.getRealm$realm(), osList, CalendarItemEntity.class);
            return calendarRealmList;
        }
    }

    /**
     * Same lazy creation and caching as realmGet$calendar, with the StartDate list wrapper kept in
     * startDatesRealmList.
     */
    @Override
    public RealmList<StartDate> realmGet$startDates() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (startDatesRealmList != null) {
            return startDatesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.startDatesIndex);
            startDatesRealmList = new RealmList<StartDate>(proxyState.getRealm$realm(), osList, StartDate.class);
            return startDatesRealmList;
        }
    }

    /**
     * isPaid is a required BOOLEAN column, so the read never yields null.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isPaid() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPaidIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$coachName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.coachNameIndex);
    }

    /**
     * Same lazy creation and caching as realmGet$calendar, with the RealmString list wrapper kept
     * in traineesRealmList.
     */
    @Override
    public RealmList<RealmString> realmGet$trainees() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (traineesRealmList != null) {
            return traineesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.traineesIndex);
            traineesRealmList = new RealmList<RealmString>(proxyState.getRealm$realm(), osList, RealmString.class);
            return traineesRealmList;
        }
    }

    /**
     * The primary key is set when the row is created, so a call during construction is ignored;
     * after construction every call throws RealmException once the validity check passes, whatever
     * the value, even one equal to the current id.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is only set while the object is created
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * While under construction the value is written only when the context accepts default values,
     * and then directly through the table as a default value (the trailing true); afterwards null
     * clears the column and any other value stores it. Every nullable string setter below follows
     * this same pattern.
     */
    @Override
    public void realmSet$creatorId(String value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are refused, any value set before construction finishes is
            // dropped and the row keeps what it had when it was created.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creatorIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.creatorIdIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creatorIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.creatorIdIndex, value);
        }
    }

    /**
     * Primitive setters have no null branch: the long is written as given, as a default value
     * while under construction and as a regular value afterwards.
     */
    @Override
    public void realmSet$displayId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.displayIdIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.displayIdIndex, value);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    @Override
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
        }
    }

    @Override
    public void realmSet$comment(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.commentIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.commentIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commentIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.commentIndex, value);
        }
    }

    @Override
    public void realmSet$createdAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdAtIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdAtIndex, value);
    }

    @Override
    public void realmSet$updatedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updatedAtIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.updatedAtIndex, value);
    }

    @Override
    public void realmSet$thumbUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbUrlIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.thumbUrlIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.thumbUrlIndex, value);
        }
    }

    /**
     * The int widens to long for the table's integer column; realmGet$numberOfWeeks narrows it
     * back, so a round trip keeps the value.
     */
    @Override
    public void realmSet$numberOfWeeks(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.numberOfWeeksIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.numberOfWeeksIndex, value);
    }

    /**
     * Replaces the row's calendar links with the items of value. During construction it returns
     * early when defaults are refused or calendar is among the excluded fields, and otherwise
     * swaps any unmanaged items for managed copies first; unlike the scalar setters this branch
     * does not return, so the common write below always runs.
     */
    @Override
    public void realmSet$calendar(RealmList<CalendarItemEntity> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts calendar in the excluded list when the JSON
            // carries it, so no default list is written here before the JSON array fills the list.
            if (proxyState.getExcludeFields$realm().contains("calendar")) {
                return;
            }
            // A list that is already managed is used as it is; in an unmanaged list, null items
            // and managed items are kept, and each unmanaged item is replaced by the object
            // copyToRealm returns, keeping the original order.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CalendarItemEntity> original = value;
                value = new RealmList<CalendarItemEntity>();
                for (CalendarItemEntity item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Two ways of writing: when the new list has the same length as the stored one, links are
        // overwritten slot by slot; any other length empties the stored list and appends every
        // link. For example, storing 3 items over 3 existing links rewrites slots 0 to 2, while
        // storing 2 over 3 removes all 3 and appends 2.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.calendarIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                CalendarItemEntity linkedObject = value.get(i);
                // Each item is checked just before its slot is written, so a rejected item stops
                // the loop with the earlier slots already rewritten.
                proxyState.checkValidObject(linkedObject);
                // stores the link at position i and yields the next position
                i = RealmProxySupport.setLinkedRow((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            osList.removeAll();
            // A null value therefore leaves the list empty rather than absent; the column itself
            // always exists.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                CalendarItemEntity linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // appends the link and yields the next position
                i = RealmProxySupport.addLinkedRow((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Same steps as realmSet$calendar for the startDates links, with startDates as the name
     * checked against the excluded fields.
     */
    @Override
    public void realmSet$startDates(RealmList<StartDate> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("startDates")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<StartDate> original = value;
                value = new RealmList<StartDate>();
                for (StartDate item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.startDatesIndex);
        // Equal lengths rewrite slot by slot; a different length, or a null value, clears the list
        // first.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                StartDate linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmProxySupport.setLinkedRow((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                StartDate linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmProxySupport.addLinkedRow((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Required boolean column, written directly with no null handling in either branch.
     */
    @Override
    public void realmSet$isPaid(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isPaidIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isPaidIndex, value);
    }

    @Override
    public void realmSet$coachName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coachNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.coachNameIndex, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coachNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.coachNameIndex, value);
        }
    }

    /**
     * Same steps as realmSet$calendar for the trainees links to RealmString rows, with trainees as
     * the excluded field name.
     */
    @Override
    public void realmSet$trainees(RealmList<RealmString> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("trainees")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmString> original = value;
                value = new RealmList<RealmString>();
                for (RealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.traineesIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                RealmString linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmProxySupport.setLinkedRow((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                RealmString linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmProxySupport.addLinkedRow((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Exposes the binding so the static methods can tell whether an object already belongs to a
     * given realm and reach its row key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table this class expects: 16 persisted properties and no computed ones. In
     * each addPersistedProperty call the three booleans mark primary key, indexed and required, so
     * id is the string primary key, the integer and boolean columns are required and the strings
     * are nullable; this is why the JSON readers reject null only for displayId, createdAt,
     * updatedAt, numberOfWeeks and isPaid.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "PlanEntity", false, 16, 0);
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "creatorId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "displayId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "comment", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "thumbUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "numberOfWeeks", RealmFieldType.INTEGER, false, false, true);
        // List properties hold links to rows of the named tables for CalendarItemEntity, StartDate
        // and RealmString rather than values stored inline.
        builder.addPersistedLinkProperty(NO_ALIAS, "calendar", RealmFieldType.LIST, "CalendarItemEntity");
        builder.addPersistedLinkProperty(NO_ALIAS, "startDates", RealmFieldType.LIST, "StartDate");
        builder.addPersistedProperty(NO_ALIAS, "isPaid", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "coachName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "trainees", RealmFieldType.LIST, "RealmString");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a managed PlanEntity for object. An object managed by a realm at the same path comes
     * back as is, and one managed on another thread is rejected; frozen objects skip both checks
     * and are copied. Otherwise the cache is consulted, and when update is true the row with the
     * same primary key is looked up: a found row is overwritten by update, while a missing row, or
     * update false, sends the object to copy for a new row.
     */
    @SuppressWarnings("cast")
    public static PlanEntity copyOrUpdate(Realm realm, PlanEntityColumnInfo columnInfo, PlanEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The thread check comes before the path check, so an object managed on another thread
        // fails even when its realm has the same path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // The cache maps source objects to managed copies already made in this operation, so an
        // object reached twice, directly or through links, yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PlanEntity) cachedRealmObject;
        }

        air_com_musclemotion_entities_workout_PlanEntityRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(PlanEntity.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            // A null id is a valid key here: the lookup searches for the row whose id column is
            // null.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String) primaryKeyValue);
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled only around the constructor call and cleared in finally,
                // so an exception while constructing the proxy cannot leave the thread-local
                // pointing at this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new air_com_musclemotion_entities_workout_PlanEntityRealmProxy();
                    // The proxy is cached before update runs, so the same source object met again
                    // while the lists are written resolves to this proxy instead of a second
                    // lookup.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so the object is inserted as a new row even though update
                // was requested.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject and returns its proxy. Scalar fields are collected in an
     * OsObjectBuilder and createNewObject creates the row with them; the proxy is then registered
     * in the cache, and only after that are the three lists filled, each item taken from the cache
     * or passed to its own proxy's copyOrUpdate with the same update flag and cache.
     */
    @SuppressWarnings("cast")
    public static PlanEntity copy(Realm realm, PlanEntityColumnInfo columnInfo, PlanEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        // Checked again here because copy is also public and can be called without going through
        // copyOrUpdate.
        if (cachedRealmObject != null) {
            return (PlanEntity) cachedRealmObject;
        }

        PlanEntity realmObject = null;

        Table table = realm.getTable(PlanEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        // The primary key is added first with the other scalars, so the row exists with its id
        // before any link is attached to it.
        builder.addString(columnInfo.creatorIdIndex, newObject.realmGet$creatorId());
        builder.addInteger(columnInfo.displayIdIndex, newObject.realmGet$displayId());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.typeIndex, newObject.realmGet$type());
        builder.addString(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.addString(columnInfo.commentIndex, newObject.realmGet$comment());
        builder.addInteger(columnInfo.createdAtIndex, newObject.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, newObject.realmGet$updatedAt());
        builder.addString(columnInfo.thumbUrlIndex, newObject.realmGet$thumbUrl());
        builder.addInteger(columnInfo.numberOfWeeksIndex, newObject.realmGet$numberOfWeeks());
        builder.addBoolean(columnInfo.isPaidIndex, newObject.realmGet$isPaid());
        builder.addString(columnInfo.coachNameIndex, newObject.realmGet$coachName());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info is taken from the realm's schema here rather than from the columnInfo
        // parameter, and the context is cleared straight after the constructor has read it.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PlanEntity.class), false, Collections.<String>emptyList());
        air_com_musclemotion_entities_workout_PlanEntityRealmProxy realmObjectCopy = new air_com_musclemotion_entities_workout_PlanEntityRealmProxy();
        realmObject = realmObjectCopy;
        objectContext.clear();

        // Registering the new copy before the lists are filled is what lets circular references
        // end at this object instead of recursing.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<CalendarItemEntity> calendarList = newObject.realmGet$calendar();
        if (calendarList != null) {
            // The new row's list is emptied before items are appended, so it ends up holding
            // exactly the source items in their order; a null source list leaves the new row's
            // list as created.
            RealmList<CalendarItemEntity> calendarRealmList = realmObjectCopy.realmGet$calendar();
            calendarRealmList.clear();
            for (int i = 0; i < calendarList.size(); i++) {
                CalendarItemEntity calendarItem = calendarList.get(i);
                // When the cache already holds the item, its managed copy is linked instead of
                // copying the item again.
                CalendarItemEntity cacheitem = (CalendarItemEntity) cache.get(calendarItem);
                if (cacheitem != null) {
                    calendarRealmList.add(cacheitem);
                } else {
                    calendarRealmList.add(air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.copyOrUpdate(realm, (air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.CalendarItemEntityColumnInfo) realm.getSchema().getColumnInfo(CalendarItemEntity.class), calendarItem, update, cache, flags));
                }
            }
        }

        RealmList<StartDate> startDatesList = newObject.realmGet$startDates();
        if (startDatesList != null) {
            // Same fill as the calendar list: cleared, then each StartDate taken from the cache or
            // copied by its proxy.
            RealmList<StartDate> startDatesRealmList = realmObjectCopy.realmGet$startDates();
            startDatesRealmList.clear();
            for (int i = 0; i < startDatesList.size(); i++) {
                StartDate startDatesItem = startDatesList.get(i);
                StartDate cacheitem = (StartDate) cache.get(startDatesItem);
                if (cacheitem != null) {
                    startDatesRealmList.add(cacheitem);
                } else {
                    startDatesRealmList.add(air_com_musclemotion_entities_workout_StartDateRealmProxy.copyOrUpdate(realm, (air_com_musclemotion_entities_workout_StartDateRealmProxy.StartDateColumnInfo) realm.getSchema().getColumnInfo(StartDate.class), startDatesItem, update, cache, flags));
                }
            }
        }

        RealmList<RealmString> traineesList = newObject.realmGet$trainees();
        if (traineesList != null) {
            // Same fill for trainees: cleared, then each RealmString taken from the cache or
            // copied by its proxy.
            RealmList<RealmString> traineesRealmList = realmObjectCopy.realmGet$trainees();
            traineesRealmList.clear();
            for (int i = 0; i < traineesList.size(); i++) {
                RealmString traineesItem = traineesList.get(i);
                RealmString cacheitem = (RealmString) cache.get(traineesItem);
                if (cacheitem != null) {
                    traineesRealmList.add(cacheitem);
                } else {
                    traineesRealmList.add(air_com_musclemotion_realm_RealmStringRealmProxy.copyOrUpdate(realm, (air_com_musclemotion_realm_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), traineesItem, update, cache, flags));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes every column of newObject over the existing row that realmObject is bound to and
     * returns realmObject. Unlike copy, each list is assembled as a whole RealmList and handed to
     * the builder, a null list is written as an empty list, and linked items go to their proxies'
     * copyOrUpdate with update passed as true regardless of the caller's flag.
     */
    private static PlanEntity update(Realm realm, PlanEntityColumnInfo columnInfo, PlanEntity realmObject, PlanEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(PlanEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is written too; it is the key copyOrUpdate used to find this row, so the stored value
        // stays the same.
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.creatorIdIndex, newObject.realmGet$creatorId());
        builder.addInteger(columnInfo.displayIdIndex, newObject.realmGet$displayId());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.typeIndex, newObject.realmGet$type());
        builder.addString(columnInfo.descriptionIndex, newObject.realmGet$description());
        builder.addString(columnInfo.commentIndex, newObject.realmGet$comment());
        builder.addInteger(columnInfo.createdAtIndex, newObject.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtIndex, newObject.realmGet$updatedAt());
        builder.addString(columnInfo.thumbUrlIndex, newObject.realmGet$thumbUrl());
        builder.addInteger(columnInfo.numberOfWeeksIndex, newObject.realmGet$numberOfWeeks());

        RealmList<CalendarItemEntity> calendarList = newObject.realmGet$calendar();
        if (calendarList != null) {
            // Items are gathered into a fresh unmanaged RealmList, mixing cached copies and newly
            // copied ones, and the whole list replaces the column through the builder.
            RealmList<CalendarItemEntity> calendarRealmList = new RealmList<CalendarItemEntity>();
            for (int i = 0; i < calendarList.size(); i++) {
                CalendarItemEntity calendarItem = calendarList.get(i);
                CalendarItemEntity cacheitem = (CalendarItemEntity) cache.get(calendarItem);
                if (cacheitem != null) {
                    calendarRealmList.add(cacheitem);
                } else {
                    calendarRealmList.add(air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.copyOrUpdate(realm, (air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.CalendarItemEntityColumnInfo) realm.getSchema().getColumnInfo(CalendarItemEntity.class), calendarItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.calendarIndex, calendarRealmList);
        } else {
            // A null source list still overwrites the column, leaving the stored list empty rather
            // than untouched.
            RealmProxySupport.addEmptyList(builder, columnInfo.calendarIndex);
        }

        RealmList<StartDate> startDatesList = newObject.realmGet$startDates();
        if (startDatesList != null) {
            RealmList<StartDate> startDatesRealmList = new RealmList<StartDate>();
            for (int i = 0; i < startDatesList.size(); i++) {
                StartDate startDatesItem = startDatesList.get(i);
                StartDate cacheitem = (StartDate) cache.get(startDatesItem);
                if (cacheitem != null) {
                    startDatesRealmList.add(cacheitem);
                } else {
                    startDatesRealmList.add(air_com_musclemotion_entities_workout_StartDateRealmProxy.copyOrUpdate(realm, (air_com_musclemotion_entities_workout_StartDateRealmProxy.StartDateColumnInfo) realm.getSchema().getColumnInfo(StartDate.class), startDatesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.startDatesIndex, startDatesRealmList);
        } else {
            RealmProxySupport.addEmptyList(builder, columnInfo.startDatesIndex);
        }

        // isPaid and coachName are added after the lists; the builder addresses columns by key, so
        // the order of these calls does not change which column receives which value.
        builder.addBoolean(columnInfo.isPaidIndex, newObject.realmGet$isPaid());
        builder.addString(columnInfo.coachNameIndex, newObject.realmGet$coachName());

        RealmList<RealmString> traineesList = newObject.realmGet$trainees();
        if (traineesList != null) {
            RealmList<RealmString> traineesRealmList = new RealmList<RealmString>();
            for (int i = 0; i < traineesList.size(); i++) {
                RealmString traineesItem = traineesList.get(i);
                RealmString cacheitem = (RealmString) cache.get(traineesItem);
                if (cacheitem != null) {
                    traineesRealmList.add(cacheitem);
                } else {
                    traineesRealmList.add(air_com_musclemotion_realm_RealmStringRealmProxy.copyOrUpdate(realm, (air_com_musclemotion_realm_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), traineesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.traineesIndex, traineesRealmList);
        } else {
            RealmProxySupport.addEmptyList(builder, columnInfo.traineesIndex);
        }

        // The values gathered in the builder are written to the existing row by this call;
        // realmObject stays bound to the same row, so it reflects the new values once this
        // returns.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    public static PlanEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PlanEntityColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged PlanEntity holding the values of realmObject, following links down to
     * maxDepth, and returns null beyond maxDepth or for null input. The cache maps each managed
     * object to its copy and the shallowest depth it was copied at, so an object met twice yields
     * one copy. For example, with maxDepth 1 the plan at depth 0 gets lists whose items are copied
     * with currentDepth 1, equal to maxDepth.
     */
    public static PlanEntity createDetachedCopy(PlanEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PlanEntity unmanagedObject;
        // On a first visit the copy is cached before its fields are filled, so a cycle leading
        // back to this object returns this same copy instead of recursing.
        if (cachedObject == null) {
            unmanagedObject = new PlanEntity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // reuse the cached copy unless it was made at a greater depth
            if (currentDepth >= cachedObject.minDepth) {
                return (PlanEntity) cachedObject.object;
            }
            // Reached now at a shallower depth than before: the same copy is filled again so its
            // lists reach further down, and minDepth records the new depth. For example, first
            // copied at depth 2 with maxDepth 2 (null lists), then met at depth 1, it is refilled
            // with real lists.
            unmanagedObject = (PlanEntity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Scalars are copied one by one through the getters, each of which checks that the realm
        // is still valid.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$creatorId(realmObject.realmGet$creatorId());
        unmanagedObject.realmSet$displayId(realmObject.realmGet$displayId());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$comment(realmObject.realmGet$comment());
        unmanagedObject.realmSet$createdAt(realmObject.realmGet$createdAt());
        unmanagedObject.realmSet$updatedAt(realmObject.realmGet$updatedAt());
        unmanagedObject.realmSet$thumbUrl(realmObject.realmGet$thumbUrl());
        unmanagedObject.realmSet$numberOfWeeks(realmObject.realmGet$numberOfWeeks());

        // null rather than an empty list marks that links at this depth were not copied.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$calendar(null);
        } else {
            RealmList<CalendarItemEntity> managedcalendarList = realmObject.realmGet$calendar();
            RealmList<CalendarItemEntity> unmanagedcalendarList = new RealmList<CalendarItemEntity>();
            unmanagedObject.realmSet$calendar(unmanagedcalendarList);
            // This branch runs only when currentDepth is below maxDepth, so nextDepth never
            // exceeds maxDepth and the child copies are not cut off by depth.
            int nextDepth = currentDepth + 1;
            int size = managedcalendarList.size();
            for (int i = 0; i < size; i++) {
                // Children share the cache with this call, so a calendar item listed twice becomes
                // one unmanaged copy referenced twice.
                CalendarItemEntity item = air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.createDetachedCopy(managedcalendarList.get(i), nextDepth, maxDepth, cache);
                unmanagedcalendarList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$startDates(null);
        } else {
            // Same depth rule as the calendar list: copied one level deeper, or null at maxDepth.
            RealmList<StartDate> managedstartDatesList = realmObject.realmGet$startDates();
            RealmList<StartDate> unmanagedstartDatesList = new RealmList<StartDate>();
            unmanagedObject.realmSet$startDates(unmanagedstartDatesList);
            int nextDepth = currentDepth + 1;
            int size = managedstartDatesList.size();
            for (int i = 0; i < size; i++) {
                StartDate item = air_com_musclemotion_entities_workout_StartDateRealmProxy.createDetachedCopy(managedstartDatesList.get(i), nextDepth, maxDepth, cache);
                unmanagedstartDatesList.add(item);
            }
        }
        // Scalars after startDates are copied regardless of depth, so even at maxDepth the copy
        // has every non-list field.
        unmanagedObject.realmSet$isPaid(realmObject.realmGet$isPaid());
        unmanagedObject.realmSet$coachName(realmObject.realmGet$coachName());

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$trainees(null);
        } else {
            // Same depth rule again for the trainees list of RealmString items.
            RealmList<RealmString> managedtraineesList = realmObject.realmGet$trainees();
            RealmList<RealmString> unmanagedtraineesList = new RealmList<RealmString>();
            unmanagedObject.realmSet$trainees(unmanagedtraineesList);
            int nextDepth = currentDepth + 1;
            int size = managedtraineesList.size();
            for (int i = 0; i < size; i++) {
                RealmString item = air_com_musclemotion_realm_RealmStringRealmProxy.createDetachedCopy(managedtraineesList.get(i), nextDepth, maxDepth, cache);
                unmanagedtraineesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Name of the table this proxy serves, the same string as ClassNameHelper.INTERNAL_CLASS_NAME
     * and the class name given to the schema builder.
     */
    public static String getSimpleClassName() {
        return "PlanEntity";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PlanEntity";
    }

    /**
     * Creates or updates a managed PlanEntity from a JSONObject. With update true it first looks
     * for the row whose id matches the JSON; if none is found, or update is false, it creates an
     * object with the JSON id, failing when the JSON has no id key. Each key present in the JSON
     * is then written; absent keys leave the field as it is, and null is rejected for the required
     * integer and boolean fields.
     */
    @SuppressWarnings("cast")
    public static PlanEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // List fields present in the JSON are excluded at creation, so their setters skip default
        // values and the lists are filled only from the JSON arrays below; the capacity of 3
        // matches the three list fields.
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("calendar")) {
            excludeFields.add("calendar");
        }
        if (json.has("startDates")) {
            excludeFields.add("startDates");
        }
        if (json.has("trainees")) {
            excludeFields.add("trainees");
        }
        air_com_musclemotion_entities_workout_PlanEntityRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(PlanEntity.class);
            PlanEntityColumnInfo columnInfo = (PlanEntityColumnInfo) realm.getSchema().getColumnInfo(PlanEntity.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true for a missing key, so JSON without id searches for
            // the row with a null id; if none exists, the creation branch below then throws
            // because the key is absent.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // As in copyOrUpdate, the thread-local context holds the found row only while
                    // the proxy is constructed and is cleared in finally.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PlanEntity.class), false, Collections.<String> emptyList());
                    obj = new air_com_musclemotion_entities_workout_PlanEntityRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached both when update is false and when no row matched: a JSON null id creates the
        // row with a null primary key.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The true argument lets setters accept default values during construction,
                    // and excludeFields keeps list fields out of that step.
                    obj = (air_com_musclemotion_entities_workout_PlanEntityRealmProxy) realm.createObjectInternal(PlanEntity.class, null, true, excludeFields);
                } else {
                    obj = (air_com_musclemotion_entities_workout_PlanEntityRealmProxy) realm.createObjectInternal(PlanEntity.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Unlike the lookup above, creation needs the key to be present, even if its value
                // is null.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Only keys present in the JSON are applied, so an update leaves fields not named in the
        // JSON as stored, and an explicit null clears a nullable string.
        if (json.has("creatorId")) {
            if (json.isNull("creatorId")) {
                obj.realmSet$creatorId(null);
            } else {
                obj.realmSet$creatorId((String) json.getString("creatorId"));
            }
        }
        // Required column: a JSON null throws IllegalArgumentException instead of being written.
        if (json.has("displayId")) {
            if (json.isNull("displayId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'displayId' to null.");
            } else {
                obj.realmSet$displayId((long) json.getLong("displayId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.realmSet$type(null);
            } else {
                obj.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.realmSet$description(null);
            } else {
                obj.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("comment")) {
            if (json.isNull("comment")) {
                obj.realmSet$comment(null);
            } else {
                obj.realmSet$comment((String) json.getString("comment"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
            } else {
                obj.realmSet$createdAt((long) json.getLong("createdAt"));
            }
        }
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
            } else {
                obj.realmSet$updatedAt((long) json.getLong("updatedAt"));
            }
        }
        if (json.has("thumbUrl")) {
            if (json.isNull("thumbUrl")) {
                obj.realmSet$thumbUrl(null);
            } else {
                obj.realmSet$thumbUrl((String) json.getString("thumbUrl"));
            }
        }
        if (json.has("numberOfWeeks")) {
            if (json.isNull("numberOfWeeks")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfWeeks' to null.");
            } else {
                obj.realmSet$numberOfWeeks((int) json.getInt("numberOfWeeks"));
            }
        }
        // A non-null array replaces the list: it is cleared, then each element is created or
        // updated by the CalendarItemEntity proxy with the same update flag and appended, keeping
        // JSON order. A JSON null empties the list through realmSet$calendar.
        if (json.has("calendar")) {
            if (json.isNull("calendar")) {
                obj.realmSet$calendar(null);
            } else {
                // Clearing first means an updated plan ends with exactly the items of the array,
                // not the old items plus new ones; an empty array leaves an empty list.
                obj.realmGet$calendar().clear();
                JSONArray array = json.getJSONArray("calendar");
                for (int i = 0; i < array.length(); i++) {
                    CalendarItemEntity item = air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$calendar().add(item);
                }
            }
        }
        // Same replace-or-empty handling for startDates, each element handled by the StartDate
        // proxy.
        if (json.has("startDates")) {
            if (json.isNull("startDates")) {
                obj.realmSet$startDates(null);
            } else {
                obj.realmGet$startDates().clear();
                JSONArray array = json.getJSONArray("startDates");
                for (int i = 0; i < array.length(); i++) {
                    StartDate item = air_com_musclemotion_entities_workout_StartDateRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$startDates().add(item);
                }
            }
        }
        // Required boolean: a JSON null throws, any other value must be a JSON boolean for
        // getBoolean to accept it.
        if (json.has("isPaid")) {
            if (json.isNull("isPaid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPaid' to null.");
            } else {
                obj.realmSet$isPaid((boolean) json.getBoolean("isPaid"));
            }
        }
        if (json.has("coachName")) {
            if (json.isNull("coachName")) {
                obj.realmSet$coachName(null);
            } else {
                obj.realmSet$coachName((String) json.getString("coachName"));
            }
        }
        // Same replace-or-empty handling for trainees, each element handled by the RealmString
        // proxy.
        if (json.has("trainees")) {
            if (json.isNull("trainees")) {
                obj.realmSet$trainees(null);
            } else {
                obj.realmGet$trainees().clear();
                JSONArray array = json.getJSONArray("trainees");
                for (int i = 0; i < array.length(); i++) {
                    RealmString item = air_com_musclemotion_realm_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$trainees().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged PlanEntity, then stores it with
     * copyToRealmOrUpdate, so a row with the same id is updated rather than duplicated. Keys may
     * come in any order, unknown keys are skipped, and the primary key check happens only after
     * the whole object has been read.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static PlanEntity createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        PlanEntity obj = new PlanEntity();
        // Set when an id key is seen, even with a null value, which then becomes a null primary
        // key.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // For nullable fields a JSON null is consumed with skipValue before the field is
                // set, so the reader moves past the null token before the next name is read.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("creatorId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$creatorId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$creatorId(null);
                }
            } else if (name.equals("displayId")) {
                // Required fields throw on null instead of consuming it, which ends the read at
                // this key.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxySupport.nullValueError(reader, "Trying to set non-nullable field 'displayId' to null.");
                } else {
                    obj.realmSet$displayId((long) reader.nextLong());
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$type(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$description(null);
                }
            } else if (name.equals("comment")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$comment((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$comment(null);
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxySupport.nullValueError(reader, "Trying to set non-nullable field 'createdAt' to null.");
                } else {
                    obj.realmSet$createdAt((long) reader.nextLong());
                }
            } else if (name.equals("updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxySupport.nullValueError(reader, "Trying to set non-nullable field 'updatedAt' to null.");
                } else {
                    obj.realmSet$updatedAt((long) reader.nextLong());
                }
            } else if (name.equals("thumbUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$thumbUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$thumbUrl(null);
                }
            } else if (name.equals("numberOfWeeks")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxySupport.nullValueError(reader, "Trying to set non-nullable field 'numberOfWeeks' to null.");
                } else {
                    obj.realmSet$numberOfWeeks((int) reader.nextInt());
                }
            } else if (name.equals("calendar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$calendar(null);
                } else {
                    // A fresh unmanaged list is set first, then each array element is read as a
                    // whole CalendarItemEntity by that type's stream reader and appended;
                    // beginArray and endArray bracket the loop so the reader ends past the array.
                    obj.realmSet$calendar(new RealmList<CalendarItemEntity>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CalendarItemEntity item = air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$calendar().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("startDates")) {
                // A null startDates is consumed and stored as a null list; otherwise the array is
                // read element by element as for calendar.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$startDates(null);
                } else {
                    obj.realmSet$startDates(new RealmList<StartDate>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        StartDate item = air_com_musclemotion_entities_workout_StartDateRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$startDates().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("isPaid")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmProxySupport.nullValueError(reader, "Trying to set non-nullable field 'isPaid' to null.");
                } else {
                    obj.realmSet$isPaid((boolean) reader.nextBoolean());
                }
            } else if (name.equals("coachName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$coachName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$coachName(null);
                }
            } else if (name.equals("trainees")) {
                // Same null-or-array handling for trainees, each element read by the RealmString
                // stream reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$trainees(null);
                } else {
                    obj.realmSet$trainees(new RealmList<RealmString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmString item = air_com_musclemotion_realm_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$trainees().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names have their whole value skipped, nested objects or arrays included,
                // so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing id is reported after the whole object has
        // been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object and its lists go into the realm in one call; an existing row with
        // this id is updated.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Inserts object as a new row through native table calls and returns its row key, without
     * creating a proxy. An object already managed by a realm at the same path returns its existing
     * key. An existing row with the same primary key leads to throwDuplicatePrimaryKeyException,
     * so this method does not overwrite rows.
     */
    public static long insert(Realm realm, PlanEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return RealmProxySupport.rowKey((RealmObjectProxy) object);
        }
        Table table = realm.getTable(PlanEntity.class);
        long tableNativePtr = table.getNativePtr();
        PlanEntityColumnInfo columnInfo = (PlanEntityColumnInfo) realm.getSchema().getColumnInfo(PlanEntity.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id is looked up like any other key, so a second object with a null id also counts
        // as a duplicate.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key already set, before any other column is
            // written.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the lists are written, so anything later in this operation that
        // finds object in the cache uses this row instead of inserting it again.
        cache.put(object, rowIndex);
        // Null strings are skipped, leaving the new row's nullable column at the null it starts
        // with; the final false on each native setter writes a regular, not default, value.
        String realmGet$creatorId = object.realmGet$creatorId();
        if (realmGet$creatorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, realmGet$creatorId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.displayIdIndex, rowIndex, object.realmGet$displayId(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$comment = object.realmGet$comment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, rowIndex, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, object.realmGet$updatedAt(), false);
        String realmGet$thumbUrl = object.realmGet$thumbUrl();
        if (realmGet$thumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.numberOfWeeksIndex, rowIndex, object.realmGet$numberOfWeeks(), false);

        // The new row's lists start empty, so items are only appended; an item not yet in the
        // cache is inserted by its own proxy first and the returned row key is linked.
        RealmList<CalendarItemEntity> calendarList = object.realmGet$calendar();
        if (calendarList != null) {
            // The OsList is built over the row by key, so links land on the new row even though no
            // proxy exists for it.
            OsList calendarOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.calendarIndex);
            for (CalendarItemEntity calendarItem : calendarList) {
                Long cacheItemIndexcalendar = cache.get(calendarItem);
                if (cacheItemIndexcalendar == null) {
                    cacheItemIndexcalendar = air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.insert(realm, calendarItem, cache);
                }
                calendarOsList.addRow(cacheItemIndexcalendar);
            }
        }

        RealmList<StartDate> startDatesList = object.realmGet$startDates();
        if (startDatesList != null) {
            OsList startDatesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.startDatesIndex);
            for (StartDate startDatesItem : startDatesList) {
                Long cacheItemIndexstartDates = cache.get(startDatesItem);
                if (cacheItemIndexstartDates == null) {
                    cacheItemIndexstartDates = air_com_musclemotion_entities_workout_StartDateRealmProxy.insert(realm, startDatesItem, cache);
                }
                startDatesOsList.addRow(cacheItemIndexstartDates);
            }
        }

        // Required boolean written unconditionally, as are the long columns above.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPaidIndex, rowIndex, object.realmGet$isPaid(), false);
        String realmGet$coachName = object.realmGet$coachName();
        if (realmGet$coachName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coachNameIndex, rowIndex, realmGet$coachName, false);
        }

        RealmList<RealmString> traineesList = object.realmGet$trainees();
        if (traineesList != null) {
            OsList traineesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.traineesIndex);
            for (RealmString traineesItem : traineesList) {
                Long cacheItemIndextrainees = cache.get(traineesItem);
                if (cacheItemIndextrainees == null) {
                    cacheItemIndextrainees = air_com_musclemotion_realm_RealmStringRealmProxy.insert(realm, traineesItem, cache);
                }
                traineesOsList.addRow(cacheItemIndextrainees);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once for the
     * whole iterator. Objects already in the cache, for example the same object listed twice, are
     * skipped, and managed objects of the same realm only have their existing key recorded. Every
     * other object goes through the same steps as the single insert, including the failure on a
     * duplicate key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PlanEntity.class);
        long tableNativePtr = table.getNativePtr();
        PlanEntityColumnInfo columnInfo = (PlanEntityColumnInfo) realm.getSchema().getColumnInfo(PlanEntity.class);
        long pkColumnIndex = columnInfo.idIndex;
        PlanEntity object = null;
        while (objects.hasNext()) {
            object = (PlanEntity) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the key lets later objects that link to this one reuse it without
                    // writing the row again.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached right after creation, as in the single insert, before the lists of this
                // object are written.
                cache.put(object, rowIndex);
                String realmGet$creatorId = object.realmGet$creatorId();
                if (realmGet$creatorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, realmGet$creatorId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.displayIdIndex, rowIndex, object.realmGet$displayId(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$type = object.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$comment = object.realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, rowIndex, object.realmGet$createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, object.realmGet$updatedAt(), false);
                String realmGet$thumbUrl = object.realmGet$thumbUrl();
                if (realmGet$thumbUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.numberOfWeeksIndex, rowIndex, object.realmGet$numberOfWeeks(), false);

                RealmList<CalendarItemEntity> calendarList = object.realmGet$calendar();
                if (calendarList != null) {
                    OsList calendarOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.calendarIndex);
                    for (CalendarItemEntity calendarItem : calendarList) {
                        Long cacheItemIndexcalendar = cache.get(calendarItem);
                        if (cacheItemIndexcalendar == null) {
                            cacheItemIndexcalendar = air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.insert(realm, calendarItem, cache);
                        }
                        calendarOsList.addRow(cacheItemIndexcalendar);
                    }
                }

                RealmList<StartDate> startDatesList = object.realmGet$startDates();
                if (startDatesList != null) {
                    OsList startDatesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.startDatesIndex);
                    for (StartDate startDatesItem : startDatesList) {
                        Long cacheItemIndexstartDates = cache.get(startDatesItem);
                        if (cacheItemIndexstartDates == null) {
                            cacheItemIndexstartDates = air_com_musclemotion_entities_workout_StartDateRealmProxy.insert(realm, startDatesItem, cache);
                        }
                        startDatesOsList.addRow(cacheItemIndexstartDates);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPaidIndex, rowIndex, object.realmGet$isPaid(), false);
                String realmGet$coachName = object.realmGet$coachName();
                if (realmGet$coachName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coachNameIndex, rowIndex, realmGet$coachName, false);
                }

                RealmList<RealmString> traineesList = object.realmGet$trainees();
                if (traineesList != null) {
                    OsList traineesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.traineesIndex);
                    for (RealmString traineesItem : traineesList) {
                        Long cacheItemIndextrainees = cache.get(traineesItem);
                        if (cacheItemIndextrainees == null) {
                            cacheItemIndextrainees = air_com_musclemotion_realm_RealmStringRealmProxy.insert(realm, traineesItem, cache);
                        }
                        traineesOsList.addRow(cacheItemIndextrainees);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same primary key is reused and overwritten instead
     * of failing. Every column is written, null strings included through nativeSetNull, so values
     * from the old row do not survive where the object now holds null.
     */
    public static long insertOrUpdate(Realm realm, PlanEntity object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return RealmProxySupport.rowKey((RealmObjectProxy) object);
        }
        Table table = realm.getTable(PlanEntity.class);
        long tableNativePtr = table.getNativePtr();
        PlanEntityColumnInfo columnInfo = (PlanEntityColumnInfo) realm.getSchema().getColumnInfo(PlanEntity.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a found row is kept and every column below is
        // rewritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$creatorId = object.realmGet$creatorId();
        if (realmGet$creatorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, realmGet$creatorId, false);
        } else {
            // Explicit null is needed here, unlike insert, because a reused row may still hold an
            // old string.
            Table.nativeSetNull(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.displayIdIndex, rowIndex, object.realmGet$displayId(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$comment = object.realmGet$comment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, rowIndex, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, object.realmGet$updatedAt(), false);
        String realmGet$thumbUrl = object.realmGet$thumbUrl();
        if (realmGet$thumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.numberOfWeeksIndex, rowIndex, object.realmGet$numberOfWeeks(), false);

        // The stored list is compared by length with the new one: equal lengths rewrite links slot
        // by slot, otherwise the list is cleared and rebuilt. For example, 4 stored links and a
        // new list of 4 are rewritten in place, while 4 stored links and a null list leave the
        // list empty.
        OsList calendarOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.calendarIndex);
        RealmList<CalendarItemEntity> calendarList = object.realmGet$calendar();
        if (calendarList != null && calendarList.size() == calendarOsList.size()) {
            int objects = calendarList.size();
            for (int i = 0; i < objects; ) {
                CalendarItemEntity calendarItem = calendarList.get(i);
                Long cacheItemIndexcalendar = cache.get(calendarItem);
                if (cacheItemIndexcalendar == null) {
                    // Items not yet written in this operation are inserted or updated by their own
                    // proxy, and the returned key is then linked.
                    cacheItemIndexcalendar = air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.insertOrUpdate(realm, calendarItem, cache);
                }
                // stores the row key at position i and yields the next position
                i = RealmProxySupport.setRowKey(cacheItemIndexcalendar, calendarOsList, i, i, 1);
            }
        } else {
            // Clearing first makes the stored list match the new one exactly; a new list of 0
            // items and a null list both end with an empty stored list.
            calendarOsList.removeAll();
            if (calendarList != null) {
                for (CalendarItemEntity calendarItem : calendarList) {
                    Long cacheItemIndexcalendar = cache.get(calendarItem);
                    if (cacheItemIndexcalendar == null) {
                        cacheItemIndexcalendar = air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.insertOrUpdate(realm, calendarItem, cache);
                    }
                    calendarOsList.addRow(cacheItemIndexcalendar);
                }
            }
        }

        OsList startDatesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.startDatesIndex);
        RealmList<StartDate> startDatesList = object.realmGet$startDates();
        // Same in-place or rebuild choice for the startDates links, decided by comparing lengths.
        if (startDatesList != null && startDatesList.size() == startDatesOsList.size()) {
            int objects = startDatesList.size();
            for (int i = 0; i < objects; ) {
                StartDate startDatesItem = startDatesList.get(i);
                Long cacheItemIndexstartDates = cache.get(startDatesItem);
                if (cacheItemIndexstartDates == null) {
                    cacheItemIndexstartDates = air_com_musclemotion_entities_workout_StartDateRealmProxy.insertOrUpdate(realm, startDatesItem, cache);
                }
                i = RealmProxySupport.setRowKey(cacheItemIndexstartDates, startDatesOsList, i, i, 1);
            }
        } else {
            startDatesOsList.removeAll();
            if (startDatesList != null) {
                for (StartDate startDatesItem : startDatesList) {
                    Long cacheItemIndexstartDates = cache.get(startDatesItem);
                    if (cacheItemIndexstartDates == null) {
                        cacheItemIndexstartDates = air_com_musclemotion_entities_workout_StartDateRealmProxy.insertOrUpdate(realm, startDatesItem, cache);
                    }
                    startDatesOsList.addRow(cacheItemIndexstartDates);
                }
            }
        }

        // Written unconditionally; the boolean column has no null state.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPaidIndex, rowIndex, object.realmGet$isPaid(), false);
        String realmGet$coachName = object.realmGet$coachName();
        if (realmGet$coachName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coachNameIndex, rowIndex, realmGet$coachName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coachNameIndex, rowIndex, false);
        }

        OsList traineesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.traineesIndex);
        RealmList<RealmString> traineesList = object.realmGet$trainees();
        // Same in-place or rebuild choice for the trainees links.
        if (traineesList != null && traineesList.size() == traineesOsList.size()) {
            int objects = traineesList.size();
            for (int i = 0; i < objects; ) {
                RealmString traineesItem = traineesList.get(i);
                Long cacheItemIndextrainees = cache.get(traineesItem);
                if (cacheItemIndextrainees == null) {
                    cacheItemIndextrainees = air_com_musclemotion_realm_RealmStringRealmProxy.insertOrUpdate(realm, traineesItem, cache);
                }
                i = RealmProxySupport.setRowKey(cacheItemIndextrainees, traineesOsList, i, i, 1);
            }
        } else {
            traineesOsList.removeAll();
            if (traineesList != null) {
                for (RealmString traineesItem : traineesList) {
                    Long cacheItemIndextrainees = cache.get(traineesItem);
                    if (cacheItemIndextrainees == null) {
                        cacheItemIndextrainees = air_com_musclemotion_realm_RealmStringRealmProxy.insertOrUpdate(realm, traineesItem, cache);
                    }
                    traineesOsList.addRow(cacheItemIndextrainees);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, sharing table, pointer and column info across the iterator.
     * Objects already cached are skipped, managed objects of this realm contribute only their
     * existing key, and every other object is matched by primary key, created if absent and then
     * fully overwritten, lists included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PlanEntity.class);
        long tableNativePtr = table.getNativePtr();
        PlanEntityColumnInfo columnInfo = (PlanEntityColumnInfo) realm.getSchema().getColumnInfo(PlanEntity.class);
        long pkColumnIndex = columnInfo.idIndex;
        PlanEntity object = null;
        while (objects.hasNext()) {
            object = (PlanEntity) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the existing key lets later objects in the iterator, or their
                    // linked items, link to this row without rewriting it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Cached before the columns and lists are written, as in the single
                // insertOrUpdate.
                cache.put(object, rowIndex);
                String realmGet$creatorId = object.realmGet$creatorId();
                if (realmGet$creatorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, realmGet$creatorId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creatorIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.displayIdIndex, rowIndex, object.realmGet$displayId(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$type = object.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$comment = object.realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, rowIndex, object.realmGet$createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, object.realmGet$updatedAt(), false);
                String realmGet$thumbUrl = object.realmGet$thumbUrl();
                if (realmGet$thumbUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.numberOfWeeksIndex, rowIndex, object.realmGet$numberOfWeeks(), false);

                // Each list uses the same length comparison as the single insertOrUpdate: equal
                // lengths rewrite in place, otherwise clear and append.
                OsList calendarOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.calendarIndex);
                RealmList<CalendarItemEntity> calendarList = object.realmGet$calendar();
                if (calendarList != null && calendarList.size() == calendarOsList.size()) {
                    int objectCount = calendarList.size();
                    for (int i = 0; i < objectCount; ) {
                        CalendarItemEntity calendarItem = calendarList.get(i);
                        Long cacheItemIndexcalendar = cache.get(calendarItem);
                        if (cacheItemIndexcalendar == null) {
                            cacheItemIndexcalendar = air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.insertOrUpdate(realm, calendarItem, cache);
                        }
                        i = RealmProxySupport.setRowKey(cacheItemIndexcalendar, calendarOsList, i, i, 1);
                    }
                } else {
                    calendarOsList.removeAll();
                    if (calendarList != null) {
                        for (CalendarItemEntity calendarItem : calendarList) {
                            Long cacheItemIndexcalendar = cache.get(calendarItem);
                            if (cacheItemIndexcalendar == null) {
                                cacheItemIndexcalendar = air_com_musclemotion_entities_workout_CalendarItemEntityRealmProxy.insertOrUpdate(realm, calendarItem, cache);
                            }
                            calendarOsList.addRow(cacheItemIndexcalendar);
                        }
                    }
                }

                OsList startDatesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.startDatesIndex);
                RealmList<StartDate> startDatesList = object.realmGet$startDates();
                if (startDatesList != null && startDatesList.size() == startDatesOsList.size()) {
                    int objectCount = startDatesList.size();
                    for (int i = 0; i < objectCount; ) {
                        StartDate startDatesItem = startDatesList.get(i);
                        Long cacheItemIndexstartDates = cache.get(startDatesItem);
                        if (cacheItemIndexstartDates == null) {
                            cacheItemIndexstartDates = air_com_musclemotion_entities_workout_StartDateRealmProxy.insertOrUpdate(realm, startDatesItem, cache);
                        }
                        i = RealmProxySupport.setRowKey(cacheItemIndexstartDates, startDatesOsList, i, i, 1);
                    }
                } else {
                    startDatesOsList.removeAll();
                    if (startDatesList != null) {
                        for (StartDate startDatesItem : startDatesList) {
                            Long cacheItemIndexstartDates = cache.get(startDatesItem);
                            if (cacheItemIndexstartDates == null) {
                                cacheItemIndexstartDates = air_com_musclemotion_entities_workout_StartDateRealmProxy.insertOrUpdate(realm, startDatesItem, cache);
                            }
                            startDatesOsList.addRow(cacheItemIndexstartDates);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPaidIndex, rowIndex, object.realmGet$isPaid(), false);
                String realmGet$coachName = object.realmGet$coachName();
                if (realmGet$coachName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coachNameIndex, rowIndex, realmGet$coachName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.coachNameIndex, rowIndex, false);
                }

                OsList traineesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.traineesIndex);
                RealmList<RealmString> traineesList = object.realmGet$trainees();
                if (traineesList != null && traineesList.size() == traineesOsList.size()) {
                    int objectCount = traineesList.size();
                    for (int i = 0; i < objectCount; ) {
                        RealmString traineesItem = traineesList.get(i);
                        Long cacheItemIndextrainees = cache.get(traineesItem);
                        if (cacheItemIndextrainees == null) {
                            cacheItemIndextrainees = air_com_musclemotion_realm_RealmStringRealmProxy.insertOrUpdate(realm, traineesItem, cache);
                        }
                        i = RealmProxySupport.setRowKey(cacheItemIndextrainees, traineesOsList, i, i, 1);
                    }
                } else {
                    traineesOsList.removeAll();
                    if (traineesList != null) {
                        for (RealmString traineesItem : traineesList) {
                            Long cacheItemIndextrainees = cache.get(traineesItem);
                            if (cacheItemIndextrainees == null) {
                                cacheItemIndextrainees = air_com_musclemotion_realm_RealmStringRealmProxy.insertOrUpdate(realm, traineesItem, cache);
                            }
                            traineesOsList.addRow(cacheItemIndextrainees);
                        }
                    }
                }
            }
        }
    }

    /**
     * Describes the object with every scalar value in braces and each list reduced to its size,
     * for example RealmList<CalendarItemEntity>[3] for three calendar items; null strings print as
     * the word null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that is no longer valid yields "Invalid object" without reading any column,
        // since the getters would throw on it.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = ToStringHelper.startBuilder("PlanEntity = proxy[", "{id:");
        String id = realmGet$id();
        ToStringHelper.appendFour(stringBuilder, id != null ? id : "null", "}", ",", "{creatorId:");
        String creatorId = realmGet$creatorId();
        ToStringHelper.appendFour(stringBuilder, creatorId != null ? creatorId : "null", "}", ",", "{displayId:");
        stringBuilder.append(realmGet$displayId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        String name = realmGet$name();
        ToStringHelper.appendFour(stringBuilder, name != null ? name : "null", "}", ",", "{type:");
        String type = realmGet$type();
        ToStringHelper.appendFour(stringBuilder, type != null ? type : "null", "}", ",", "{description:");
        String description = realmGet$description();
        ToStringHelper.appendFour(stringBuilder, description != null ? description : "null", "}", ",", "{comment:");
        String comment = realmGet$comment();
        ToStringHelper.appendFour(stringBuilder, comment != null ? comment : "null", "}", ",", "{createdAt:");
        stringBuilder.append(realmGet$createdAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(realmGet$updatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbUrl:");
        String thumbUrl = realmGet$thumbUrl();
        ToStringHelper.appendFour(stringBuilder, thumbUrl != null ? thumbUrl : "null", "}", ",", "{numberOfWeeks:");
        stringBuilder.append(realmGet$numberOfWeeks());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{calendar:");
        // Only the size of each list is shown, so the output stays short and does not walk linked
        // objects.
        stringBuilder.append("RealmList<CalendarItemEntity>[").append(realmGet$calendar().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDates:");
        stringBuilder.append("RealmList<StartDate>[").append(realmGet$startDates().size());
        ToStringHelper.appendFour(stringBuilder, "]", "}", ",", "{isPaid:");
        stringBuilder.append(realmGet$isPaid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coachName:");
        String coachName = realmGet$coachName();
        ToStringHelper.appendFour(stringBuilder, coachName != null ? coachName : "null", "}", ",", "{trainees:");
        stringBuilder.append("RealmList<RealmString>[").append(realmGet$trainees().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Two proxies are equal when their realms have the same path, are both frozen or both live,
     * are at the same version, and the proxies point to the same object key in the same table. The
     * version check means two frozen snapshots of one row taken at different versions are not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so only proxies of exactly this class
        // can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        air_com_musclemotion_entities_workout_PlanEntityRealmProxy aPlanEntity = (air_com_musclemotion_entities_workout_PlanEntityRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aPlanEntity.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // A null path on both sides counts as a match; a null path on only one side does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = RealmProxySupport.tableName(proxyState);
        String otherTableName = RealmProxySupport.tableName(aPlanEntity.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after realm and table, because a key only identifies an
        // object within one table.
        if (proxyState.getRow$realm().getObjectKey() != aPlanEntity.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines path, table name and object key with the usual multiply-by-31 pattern, starting
     * from 17. Version and frozen state are left out, so proxies that are equal under equals
     * always share a hash, while unequal snapshots of one row may share one too.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmProxySupport.tableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded to int by XORing its high and low halves; for key 5 the high
        // half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
