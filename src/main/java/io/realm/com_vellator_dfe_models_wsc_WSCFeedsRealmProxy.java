/*
 * Maps the WSCFeeds model onto a Realm table named "WSCFeeds". Instances of the proxy subclass are
 * managed objects whose accessors read and write one database row through proxyState. The static
 * helpers create, copy and insert rows. WSCFeedsColumnInfo turns each field name into a column key
 * once per schema, and every accessor and insert path finds its cells through those keys.
 * Unmanaged objects enter the database through copy (OsObjectBuilder, then newProxyInstance),
 * through insert and insertOrUpdate (direct native writes that return only object keys), or
 * through the two JSON readers. createDetachedCopy goes the other way, producing an unmanaged copy
 * of a managed row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.vellator.dfe.models.wsc.WSCFeeds;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed WSCFeeds handed out for this table is an instance of this subclass. Its realmGet$ and
 * realmSet$ overrides replace the parent's plain fields with reads and writes on the bound row.
 * The columnInfo and proxyState fields stay null until realm$injectObjectContext has run, so no
 * accessor may be used before that.
 */
public class com_vellator_dfe_models_wsc_WSCFeedsRealmProxy extends com.vellator.dfe.models.wsc.WSCFeeds
        implements RealmObjectProxy, com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface {

    /**
     * Holds one column key per persisted field, fifteen in all, which matches the size passed to
     * super. Keys are looked up by name in the live schema rather than fixed by position, so
     * accessors must always read them from this object. A field added to the model needs a key
     * here, an entry in both copy paths and a property in createExpectedObjectSchemaInfo.
     */
    static final class WSCFeedsColumnInfo extends ColumnInfo {
        long uidColKey;
        long content_typeColKey;
        long nidColKey;
        long gidColKey;
        long periodColKey;
        long event_idColKey;
        long event_typeColKey;
        long action_typeColKey;
        long playersColKey;
        long teamsColKey;
        long tagsColKey;
        long titleColKey;
        long publish_dateColKey;
        long action_paramterColKey;
        long template_fieldsColKey;

        /**
         * Resolves every key against the "WSCFeeds" object schema, passing the same string as Java
         * name and internal name because the two are identical for each field here. The fifteen
         * addColumnDetails calls must stay in step with the capacity given to super and with the
         * property count in the expected schema.
         */
        WSCFeedsColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WSCFeeds");
            this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.content_typeColKey = addColumnDetails("content_type", "content_type", objectSchemaInfo);
            this.nidColKey = addColumnDetails("nid", "nid", objectSchemaInfo);
            this.gidColKey = addColumnDetails("gid", "gid", objectSchemaInfo);
            this.periodColKey = addColumnDetails("period", "period", objectSchemaInfo);
            this.event_idColKey = addColumnDetails("event_id", "event_id", objectSchemaInfo);
            this.event_typeColKey = addColumnDetails("event_type", "event_type", objectSchemaInfo);
            this.action_typeColKey = addColumnDetails("action_type", "action_type", objectSchemaInfo);
            this.playersColKey = addColumnDetails("players", "players", objectSchemaInfo);
            this.teamsColKey = addColumnDetails("teams", "teams", objectSchemaInfo);
            this.tagsColKey = addColumnDetails("tags", "tags", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.publish_dateColKey = addColumnDetails("publish_date", "publish_date", objectSchemaInfo);
            this.action_paramterColKey = addColumnDetails("action_paramter", "action_paramter", objectSchemaInfo);
            this.template_fieldsColKey = addColumnDetails("template_fields", "template_fields", objectSchemaInfo);
        }

        /**
         * Copy constructor reached through copy(boolean). super records the mutability flag, then
         * copy(src, this) transfers all fifteen keys so the new instance resolves columns exactly
         * as the source does.
         */
        WSCFeedsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance instead of this, so a caller can get a mutable or immutable
            // copy without changing the original key set.
            return new WSCFeedsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the arguments are WSCFeedsColumnInfo; any other ColumnInfo type
            // throws ClassCastException here. A key left out of this list would stay at its
            // default of 0 in the copy and point the accessors at the wrong column.
            final WSCFeedsColumnInfo src = (WSCFeedsColumnInfo) rawSrc;
            final WSCFeedsColumnInfo dst = (WSCFeedsColumnInfo) rawDst;
            dst.uidColKey = src.uidColKey;
            dst.content_typeColKey = src.content_typeColKey;
            dst.nidColKey = src.nidColKey;
            dst.gidColKey = src.gidColKey;
            dst.periodColKey = src.periodColKey;
            dst.event_idColKey = src.event_idColKey;
            dst.event_typeColKey = src.event_typeColKey;
            dst.action_typeColKey = src.action_typeColKey;
            dst.playersColKey = src.playersColKey;
            dst.teamsColKey = src.teamsColKey;
            dst.tagsColKey = src.tagsColKey;
            dst.titleColKey = src.titleColKey;
            dst.publish_dateColKey = src.publish_dateColKey;
            dst.action_paramterColKey = src.action_paramterColKey;
            dst.template_fieldsColKey = src.template_fieldsColKey;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same shared
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only by realm$injectObjectContext and read by every accessor to pick the column for
     * each field.
     */
    private WSCFeedsColumnInfo columnInfo;
    /**
     * Carries the realm, row, construction flag, accept-default flag and exclude list that the
     * setters consult; it is null until injection.
     */
    private ProxyState<WSCFeeds> proxyState;
    /**
     * Caches the managed list wrappers that realmGet$players, realmGet$teams and realmGet$tags
     * create on first use, so repeated calls return the same RealmList object bound to the row.
     */
    private RealmList<String> playersRealmList;
    private RealmList<String> teamsRealmList;
    private RealmList<String> tagsRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it,
     * which newProxyInstance arranges through the thread-local context. After construction is
     * marked finished, setters take the ordinary managed path instead of the default-value path.
     */
    com_vellator_dfe_models_wsc_WSCFeedsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    public void realm$injectObjectContext() {
        // Returning early when proxyState is already set means a second call cannot rebind an
        // existing proxy to a different row.
        if (this.proxyState != null) {
            return;
        }

        // Reads everything from the context the caller placed in BaseRealm.objectContext for the
        // current thread. The cast assumes that context holds a WSCFeedsColumnInfo, so it has to
        // be set for this model before the proxy is constructed.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WSCFeedsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<WSCFeeds>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values decide what setters do during construction: whether default values get
        // written at all, and which list fields are skipped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$uid() {
        // checkIfValid runs before every read, so accessing a proxy whose Realm instance can no
        // longer be used fails here instead of reading through a stale row.
        proxyState.getRealm$realm().checkIfValid();
        // uid is nullable, so a null cell comes back as null and the cast only restates the String
        // type.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
    }

    /**
     * Setters have two paths. While proxyState is under construction, a write goes ahead only if
     * accept-default is on, and then it goes through the table with the default flag set to true.
     * Once construction is finished, the realm is validated and the write goes straight to the
     * row. A null value clears the cell instead of storing a string.
     */
    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            // When accept-default is off, as newProxyInstance sets it, constructor-time
            // assignments are dropped so they cannot overwrite data already in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uidColKey, row.getObjectKey(), true);
                return;
            }
            // The trailing true marks this write as a default value, which separates it from an
            // explicit set made after construction.
            row.getTable().setString(columnInfo.uidColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction the validity check comes before any write, so setting a field on a
        // proxy whose Realm instance is closed or otherwise unusable fails without touching the
        // row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uidColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$content_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.content_typeColKey);
    }

    /**
     * Same two-phase pattern as realmSet$uid: content_type is nullable, so null is stored as a
     * cleared cell rather than rejected.
     */
    public void realmSet$content_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.content_typeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.content_typeColKey, row.getObjectKey(), value, true);
            return;
        }

        // checkIfValid guards the managed path only; the construction path above writes through
        // the table without it, because the realm was just supplied by the injected context.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.content_typeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.content_typeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$nid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nidColKey);
    }

    /**
     * nid follows the same nullable-string rules; a null value during construction is still
     * written as a null default when accept-default is on.
     */
    public void realmSet$nid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nidColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nidColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$gid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gidColKey);
    }

    /**
     * gid is stored as a nullable string column, and the null branch keeps the cell distinct from
     * an empty string.
     */
    public void realmSet$gid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.gidColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gidColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$period() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.periodColKey);
    }

    /**
     * period is a nullable string, so calling this with null always leaves the column null on both
     * paths.
     */
    public void realmSet$period(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.periodColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.periodColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.periodColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.periodColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$event_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.event_idColKey);
    }

    /**
     * There is no null branch because the parameter is a primitive int and the schema marks
     * event_id as required.
     */
    public void realmSet$event_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction the default flag is set to true just as for the string fields,
            // and the int widens to long for the column.
            row.getTable().setLong(columnInfo.event_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.event_idColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$event_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.event_typeColKey);
    }

    /**
     * event_type uses the nullable-string pattern; a null clears the cell on both the construction
     * and managed paths.
     */
    public void realmSet$event_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.event_typeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.event_typeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.event_typeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.event_typeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$action_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.action_typeColKey);
    }

    /**
     * action_type uses the same pattern; the construction path skips checkIfValid because it
     * writes through the injected row's table.
     */
    public void realmSet$action_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.action_typeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.action_typeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.action_typeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.action_typeColKey, value);
    }

    @SuppressWarnings("cast")
    public RealmList<String> realmGet$players() {
        // Validity is checked even when a cached list exists, so a stale proxy fails here instead
        // of returning an old wrapper.
        proxyState.getRealm$realm().checkIfValid();
        if (playersRealmList != null) {
            return playersRealmList;
        } else {
            // Use getValueList() to make a managed RealmList that operates directly on Realm-managed database values.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.playersColKey, RealmFieldType.STRING_LIST);
            // The wrapper is built over the row's value list, so reads and edits through it go to
            // the database instead of to a copy. Caching it means every caller sees the same
            // RealmList instance.
            playersRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return playersRealmList;
        }
    }

    /**
     * During construction this returns when accept-default is off, or when "players" is in the
     * exclude list, which createOrUpdateUsingJsonObject sets whenever the JSON carries that key.
     * Unlike the scalar setters, when the value is accepted during construction it falls through
     * and writes through the managed path below.
     */
    public void realmSet$players(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("players")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.playersColKey, RealmFieldType.STRING_LIST);
        // Clearing first makes the stored list equal the given value instead of appending to it.
        // Passing null therefore leaves the list empty rather than untouched.
        osList.removeAll();
        if (value == null) {
            return;
        }

        // Items are copied in iteration order, with null items stored as null entries because the
        // list elements are nullable. For example, ["a", null, "b"] is stored as three entries
        // with the middle one null.
        for (@SuppressWarnings("unchecked") Iterator<Object> it = (Iterator<Object>) value.iterator(); it.hasNext();) {
            java.lang.String item = (java.lang.String) it.next();
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString((java.lang.String) item);
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<String> realmGet$teams() {
        // Same lazy, cached managed wrapper as realmGet$players, bound to the teams value list of
        // this row.
        proxyState.getRealm$realm().checkIfValid();
        if (teamsRealmList != null) {
            return teamsRealmList;
        } else {
            // Use getValueList() to make a managed RealmList that operates directly on Realm-managed database values.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.teamsColKey, RealmFieldType.STRING_LIST);
            teamsRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return teamsRealmList;
        }
    }

    /**
     * The construction-time exclusion checks the key "teams". Once past it, the stored list is
     * cleared and then refilled from value, so null empties it.
     */
    public void realmSet$teams(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("teams")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.teamsColKey, RealmFieldType.STRING_LIST);
        // Without this clear, setting the same teams list twice would double its contents in the
        // row.
        osList.removeAll();
        if (value == null) {
            return;
        }

        for (@SuppressWarnings("unchecked") Iterator<Object> it = (Iterator<Object>) value.iterator(); it.hasNext();) {
            java.lang.String item = (java.lang.String) it.next();
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString((java.lang.String) item);
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<String> realmGet$tags() {
        // Builds the tags wrapper on first access and caches it in tagsRealmList for later calls.
        proxyState.getRealm$realm().checkIfValid();
        if (tagsRealmList != null) {
            return tagsRealmList;
        } else {
            // Use getValueList() to make a managed RealmList that operates directly on Realm-managed database values.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.tagsColKey, RealmFieldType.STRING_LIST);
            tagsRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return tagsRealmList;
        }
    }

    /**
     * Same exclude-list gate, here keyed on "tags". Construction-time writes of an excluded list
     * are skipped so a later explicit fill is the only one applied.
     */
    public void realmSet$tags(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tags")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.tagsColKey, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }

        // Each element is either added as a string or as a null entry, so the count and positions
        // of the input are preserved.
        for (@SuppressWarnings("unchecked") Iterator<Object> it = (Iterator<Object>) value.iterator(); it.hasNext();) {
            java.lang.String item = (java.lang.String) it.next();
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString((java.lang.String) item);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    /**
     * title follows the nullable-string pattern shared by every String field of this model.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
    }

    @SuppressWarnings("cast")
    public Float realmGet$publish_date() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check has to come first because getFloat yields a primitive. Without it a null
        // cell would be reported as a number instead of as a null Float.
        if (proxyState.getRow$realm().isNull(columnInfo.publish_dateColKey)) {
            return null;
        }
        // The float is boxed into the Float return type; a stored value of 2.5 returns Float 2.5.
        return (float) proxyState.getRow$realm().getFloat(columnInfo.publish_dateColKey);
    }

    /**
     * Takes a boxed Float so null can clear the column. Non-null values are unboxed when passed to
     * setFloat.
     */
    public void realmSet$publish_date(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.publish_dateColKey, row.getObjectKey(), true);
                return;
            }
            // The default flag true is set only on this construction-time path, matching the
            // string setters.
            row.getTable().setFloat(columnInfo.publish_dateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.publish_dateColKey);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.publish_dateColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$action_paramter() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.action_paramterColKey);
    }

    /**
     * action_paramter is a nullable string column stored under that exact name, so the JSON key
     * and the schema property must use the same spelling.
     */
    public void realmSet$action_paramter(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.action_paramterColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.action_paramterColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.action_paramterColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.action_paramterColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$template_fields() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.template_fieldsColKey);
    }

    /**
     * template_fields is a nullable string; like every scalar setter here it returns right after a
     * construction-time write.
     */
    public void realmSet$template_fields(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.template_fieldsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.template_fieldsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.template_fieldsColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.template_fieldsColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares fifteen persisted properties and zero computed ones for the "WSCFeeds" class.
        // No property is a primary key or indexed, which is why the insert paths can only create
        // rows and never look one up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("WSCFeeds", 15, 0);
        builder.addPersistedProperty("uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("content_type", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("nid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("gid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("period", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // event_id is the only property marked REQUIRED. That is why both JSON readers throw on a
        // null event_id and why its setter has no null path.
        builder.addPersistedProperty("event_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("event_type", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("action_type", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // On a value list, !Property.REQUIRED marks the elements as nullable, which lets the
        // setters and insert paths store null entries with addNull.
        builder.addPersistedValueListProperty("players", RealmFieldType.STRING_LIST, !Property.REQUIRED);
        builder.addPersistedValueListProperty("teams", RealmFieldType.STRING_LIST, !Property.REQUIRED);
        builder.addPersistedValueListProperty("tags", RealmFieldType.STRING_LIST, !Property.REQUIRED);
        builder.addPersistedProperty("title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // publish_date is a nullable FLOAT column, which matches the boxed Float accessors.
        builder.addPersistedProperty("publish_date", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("action_paramter", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("template_fields", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the live schema to build the key table that accessors and insert paths later
     * fetch through realm.getSchema().getColumnInfo.
     */
    public static WSCFeedsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WSCFeedsColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name as the table and as INTERNAL_CLASS_NAME; all three must stay equal.
     */
    public static String getSimpleClassName() {
        return "WSCFeeds";
    }

    public static final class ClassNameHelper {
        /**
         * Exposes the internal table name as a compile-time constant for callers that need it
         * without a schema lookup.
         */
        public static final String INTERNAL_CLASS_NAME = "WSCFeeds";
    }

    /**
     * Creates the managed object first, then writes only the keys present in json. A present key
     * with a JSON null clears the field; an absent key keeps whatever createObjectInternal wrote.
     * Like any Realm object creation, this needs an open write transaction.
     */
    @SuppressWarnings("cast")
    public static WSCFeeds createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of three matches the three list fields that can be excluded from default
        // values.
        final List<String> excludeFields = new ArrayList<String>(3);
        // Marking a list present in the JSON as excluded stops the model's constructor-time
        // default from being written into the row, leaving the JSON as the only source for that
        // list.
        if (json.has("players")) {
            excludeFields.add("players");
        }
        if (json.has("teams")) {
            excludeFields.add("teams");
        }
        if (json.has("tags")) {
            excludeFields.add("tags");
        }
        // The true argument turns on accept-default, so values assigned in the model's constructor
        // are written for every field except the excluded lists.
        com.vellator.dfe.models.wsc.WSCFeeds obj = realm.createObjectInternal(com.vellator.dfe.models.wsc.WSCFeeds.class, true, excludeFields);

        final com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface objProxy = (com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) obj;
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                objProxy.realmSet$uid(null);
            } else {
                objProxy.realmSet$uid((String) json.getString("uid"));
            }
        }
        if (json.has("content_type")) {
            if (json.isNull("content_type")) {
                objProxy.realmSet$content_type(null);
            } else {
                objProxy.realmSet$content_type((String) json.getString("content_type"));
            }
        }
        if (json.has("nid")) {
            if (json.isNull("nid")) {
                objProxy.realmSet$nid(null);
            } else {
                objProxy.realmSet$nid((String) json.getString("nid"));
            }
        }
        if (json.has("gid")) {
            if (json.isNull("gid")) {
                objProxy.realmSet$gid(null);
            } else {
                objProxy.realmSet$gid((String) json.getString("gid"));
            }
        }
        if (json.has("period")) {
            if (json.isNull("period")) {
                objProxy.realmSet$period(null);
            } else {
                objProxy.realmSet$period((String) json.getString("period"));
            }
        }
        // A JSON null here throws after the row already exists, so a caller that catches this must
        // cancel the transaction or accept a partly filled object.
        if (json.has("event_id")) {
            if (json.isNull("event_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'event_id' to null.");
            } else {
                // org.json's getInt also accepts numeric strings and truncates fractions, so "42"
                // stores 42 and 3.9 stores 3.
                objProxy.realmSet$event_id((int) json.getInt("event_id"));
            }
        }
        if (json.has("event_type")) {
            if (json.isNull("event_type")) {
                objProxy.realmSet$event_type(null);
            } else {
                objProxy.realmSet$event_type((String) json.getString("event_type"));
            }
        }
        if (json.has("action_type")) {
            if (json.isNull("action_type")) {
                objProxy.realmSet$action_type(null);
            } else {
                objProxy.realmSet$action_type((String) json.getString("action_type"));
            }
        }
        // Each list is handed over as the managed wrapper from its getter, so whatever ProxyUtils
        // adds lands directly in the row.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$players(), json, "players");
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$teams(), json, "teams");
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$tags(), json, "tags");
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("publish_date")) {
            if (json.isNull("publish_date")) {
                objProxy.realmSet$publish_date(null);
            } else {
                // The value is read as a double and narrowed to float, losing precision for large
                // values. For example, 1234567891.0 is stored as 1234567936.0, because floats near
                // that size are spaced 128 apart.
                objProxy.realmSet$publish_date((float) json.getDouble("publish_date"));
            }
        }
        if (json.has("action_paramter")) {
            if (json.isNull("action_paramter")) {
                objProxy.realmSet$action_paramter(null);
            } else {
                objProxy.realmSet$action_paramter((String) json.getString("action_paramter"));
            }
        }
        if (json.has("template_fields")) {
            if (json.isNull("template_fields")) {
                objProxy.realmSet$template_fields(null);
            } else {
                objProxy.realmSet$template_fields((String) json.getString("template_fields"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static WSCFeeds createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final com.vellator.dfe.models.wsc.WSCFeeds obj = new com.vellator.dfe.models.wsc.WSCFeeds();
        final com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface objProxy = (com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject and endObject
        // bracket the loop, so the reader is left just after this object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((String) reader.nextString());
                } else {
                    // The null token has to be consumed with skipValue before moving on, otherwise
                    // the next nextName call would find a value instead of a name.
                    reader.skipValue();
                    objProxy.realmSet$uid(null);
                }
            } else if (name.equals("content_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$content_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$content_type(null);
                }
            } else if (name.equals("nid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nid(null);
                }
            } else if (name.equals("gid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gid(null);
                }
            } else if (name.equals("period")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$period((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$period(null);
                }
            } else if (name.equals("event_id")) {
                // The null is consumed before throwing so the reader is not left mid-value. No row
                // exists yet, because copyToRealm has not run.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'event_id' to null.");
                } else {
                    // nextInt accepts a number that fits in an int and fails for a fractional or
                    // out-of-range value.
                    objProxy.realmSet$event_id((int) reader.nextInt());
                }
            } else if (name.equals("event_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$event_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$event_type(null);
                }
            } else if (name.equals("action_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$action_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$action_type(null);
                }
            } else if (name.equals("players")) {
                // The list read from the stream replaces the unmanaged object's players list; it
                // becomes database data only when copyToRealm runs.
                objProxy.realmSet$players(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("teams")) {
                objProxy.realmSet$teams(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("tags")) {
                objProxy.realmSet$tags(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                }
            } else if (name.equals("publish_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    // As in the JSON-object path, the double is narrowed to float before it is
                    // stored.
                    objProxy.realmSet$publish_date((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$publish_date(null);
                }
            } else if (name.equals("action_paramter")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$action_paramter((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$action_paramter(null);
                }
            } else if (name.equals("template_fields")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$template_fields((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$template_fields(null);
                }
            } else {
                // Unknown keys are skipped, along with any nested arrays or objects, so extra
                // fields in the input do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm returns the managed proxy. The local obj stays unmanaged, so callers must
        // use the returned object to see database-backed values.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy bound to an existing row. The context is set with accept-default false and
     * an empty exclude list, so constructor-time setter calls write nothing over the row's current
     * contents. Clearing the context afterwards keeps it from applying to the next object built on
     * this thread.
     */
    private static com_vellator_dfe_models_wsc_WSCFeedsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.vellator.dfe.models.wsc.WSCFeeds.class), false, Collections.<String> emptyList());
        io.realm.com_vellator_dfe_models_wsc_WSCFeedsRealmProxy obj = new io.realm.com_vellator_dfe_models_wsc_WSCFeedsRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static com.vellator.dfe.models.wsc.WSCFeeds copyOrUpdate(Realm realm, WSCFeedsColumnInfo columnInfo, com.vellator.dfe.models.wsc.WSCFeeds object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live object already managed by some Realm is checked first. One owned by another
        // thread is rejected, and one from the same file is returned unchanged. Frozen or
        // unmanaged objects skip these checks and are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Comparing paths tells apart two files open on the same thread; an object from a
            // different file falls through and is copied into this one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made earlier in the same operation, so a source
        // reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.vellator.dfe.models.wsc.WSCFeeds) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Copies all fifteen field values into an OsObjectBuilder, creates the row in a single call
     * and wraps it in a proxy. The cache check is repeated because copy can also be called
     * directly instead of through copyOrUpdate.
     */
    public static com.vellator.dfe.models.wsc.WSCFeeds copy(Realm realm, WSCFeedsColumnInfo columnInfo, com.vellator.dfe.models.wsc.WSCFeeds newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.vellator.dfe.models.wsc.WSCFeeds) cachedRealmObject;
        }

        final com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface realmObjectSource = (com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) newObject;

        Table table = realm.getTable(com.vellator.dfe.models.wsc.WSCFeeds.class);
        // The import flags travel with the builder and affect how it writes the collected values
        // when createNewObject runs.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uidColKey, realmObjectSource.realmGet$uid());
        builder.addString(columnInfo.content_typeColKey, realmObjectSource.realmGet$content_type());
        builder.addString(columnInfo.nidColKey, realmObjectSource.realmGet$nid());
        builder.addString(columnInfo.gidColKey, realmObjectSource.realmGet$gid());
        builder.addString(columnInfo.periodColKey, realmObjectSource.realmGet$period());
        builder.addInteger(columnInfo.event_idColKey, realmObjectSource.realmGet$event_id());
        builder.addString(columnInfo.event_typeColKey, realmObjectSource.realmGet$event_type());
        builder.addString(columnInfo.action_typeColKey, realmObjectSource.realmGet$action_type());
        // The lists are read through the source's getters, so a managed source in another file and
        // an unmanaged one are handled the same way.
        builder.addStringList(columnInfo.playersColKey, realmObjectSource.realmGet$players());
        builder.addStringList(columnInfo.teamsColKey, realmObjectSource.realmGet$teams());
        builder.addStringList(columnInfo.tagsColKey, realmObjectSource.realmGet$tags());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        // A null Float is passed through as is, so a missing date on the source stays null in the
        // copy.
        builder.addFloat(columnInfo.publish_dateColKey, realmObjectSource.realmGet$publish_date());
        builder.addString(columnInfo.action_paramterColKey, realmObjectSource.realmGet$action_paramter());
        builder.addString(columnInfo.template_fieldsColKey, realmObjectSource.realmGet$template_fields());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The proxy is bound to the finished row with defaults turned off, so the model's
        // constructor cannot overwrite the values just stored.
        io.realm.com_vellator_dfe_models_wsc_WSCFeedsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching before returning lets a later reference to the same source within this operation
        // reuse this proxy instead of adding a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table and returns its object key without building a
     * proxy. An object already managed by this same file returns its existing key. Otherwise a new
     * row is created and only non-null values are written, so null fields keep the new row's
     * initial contents.
     */
    public static long insert(Realm realm, com.vellator.dfe.models.wsc.WSCFeeds object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.vellator.dfe.models.wsc.WSCFeeds.class);
        long tableNativePtr = table.getNativePtr();
        WSCFeedsColumnInfo columnInfo = (WSCFeedsColumnInfo) realm.getSchema().getColumnInfo(com.vellator.dfe.models.wsc.WSCFeeds.class);
        // The source is cached with its new key before any field is written, so callers that
        // collect keys see the object even though no proxy exists.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$uid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            // The trailing false marks this as an explicit value rather than a default.
            Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
        }
        String realmGet$content_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$content_type();
        if (realmGet$content_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.content_typeColKey, objKey, realmGet$content_type, false);
        }
        String realmGet$nid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$nid();
        if (realmGet$nid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nidColKey, objKey, realmGet$nid, false);
        }
        String realmGet$gid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$gid();
        if (realmGet$gid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gidColKey, objKey, realmGet$gid, false);
        }
        String realmGet$period = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$period();
        if (realmGet$period != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodColKey, objKey, realmGet$period, false);
        }
        // event_id is written unconditionally because a primitive int cannot be null and the
        // column is required.
        Table.nativeSetLong(tableNativePtr, columnInfo.event_idColKey, objKey, ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$event_id(), false);
        String realmGet$event_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$event_type();
        if (realmGet$event_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.event_typeColKey, objKey, realmGet$event_type, false);
        }
        String realmGet$action_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$action_type();
        if (realmGet$action_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.action_typeColKey, objKey, realmGet$action_type, false);
        }

        RealmList<String> realmGet$players = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$players();
        if (realmGet$players != null) {
            // The OsList is opened on the row just created; a null source list skips this block,
            // so no list is opened at all.
            OsList playersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.playersColKey);
            for (java.lang.String playersItem : realmGet$players) {
                if (playersItem == null) {
                    playersOsList.addNull();
                } else {
                    playersOsList.addString(playersItem);
                }
            }
        }

        RealmList<String> realmGet$teams = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$teams();
        if (realmGet$teams != null) {
            OsList teamsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.teamsColKey);
            for (java.lang.String teamsItem : realmGet$teams) {
                if (teamsItem == null) {
                    teamsOsList.addNull();
                } else {
                    teamsOsList.addString(teamsItem);
                }
            }
        }

        RealmList<String> realmGet$tags = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$tags();
        if (realmGet$tags != null) {
            OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsColKey);
            for (java.lang.String tagsItem : realmGet$tags) {
                if (tagsItem == null) {
                    tagsOsList.addNull();
                } else {
                    tagsOsList.addString(tagsItem);
                }
            }
        }

        String realmGet$title = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objKey, realmGet$title, false);
        }
        Float realmGet$publish_date = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$publish_date();
        if (realmGet$publish_date != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.publish_dateColKey, objKey, realmGet$publish_date, false);
        }
        String realmGet$action_paramter = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$action_paramter();
        if (realmGet$action_paramter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.action_paramterColKey, objKey, realmGet$action_paramter, false);
        }
        String realmGet$template_fields = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$template_fields();
        if (realmGet$template_fields != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_fieldsColKey, objKey, realmGet$template_fields, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insert that resolves the table, native pointer and key table once for the whole
     * batch. Objects already in the cache are skipped, so a source repeated in the iterator is
     * stored once. For example, unmanaged [a, b, a] adds two rows and leaves two cache entries.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.vellator.dfe.models.wsc.WSCFeeds.class);
        long tableNativePtr = table.getNativePtr();
        WSCFeedsColumnInfo columnInfo = (WSCFeedsColumnInfo) realm.getSchema().getColumnInfo(com.vellator.dfe.models.wsc.WSCFeeds.class);
        com.vellator.dfe.models.wsc.WSCFeeds object = null;
        while (objects.hasNext()) {
            object = (com.vellator.dfe.models.wsc.WSCFeeds) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // A live object managed by this same file only has its existing key recorded; no row
            // is added and no field is rewritten.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Each remaining object gets a fresh row, with nulls left unwritten exactly as in the
            // single-object insert.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$uid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$uid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
            }
            String realmGet$content_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$content_type();
            if (realmGet$content_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.content_typeColKey, objKey, realmGet$content_type, false);
            }
            String realmGet$nid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$nid();
            if (realmGet$nid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nidColKey, objKey, realmGet$nid, false);
            }
            String realmGet$gid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$gid();
            if (realmGet$gid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gidColKey, objKey, realmGet$gid, false);
            }
            String realmGet$period = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$period();
            if (realmGet$period != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.periodColKey, objKey, realmGet$period, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.event_idColKey, objKey, ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$event_id(), false);
            String realmGet$event_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$event_type();
            if (realmGet$event_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.event_typeColKey, objKey, realmGet$event_type, false);
            }
            String realmGet$action_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$action_type();
            if (realmGet$action_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.action_typeColKey, objKey, realmGet$action_type, false);
            }

            // Lists are read through the proxy interface; a null list leaves the row's list empty.
            RealmList<String> realmGet$players = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$players();
            if (realmGet$players != null) {
                OsList playersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.playersColKey);
                for (java.lang.String playersItem : realmGet$players) {
                    if (playersItem == null) {
                        playersOsList.addNull();
                    } else {
                        playersOsList.addString(playersItem);
                    }
                }
            }

            RealmList<String> realmGet$teams = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$teams();
            if (realmGet$teams != null) {
                OsList teamsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.teamsColKey);
                for (java.lang.String teamsItem : realmGet$teams) {
                    if (teamsItem == null) {
                        teamsOsList.addNull();
                    } else {
                        teamsOsList.addString(teamsItem);
                    }
                }
            }

            RealmList<String> realmGet$tags = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$tags();
            if (realmGet$tags != null) {
                OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsColKey);
                for (java.lang.String tagsItem : realmGet$tags) {
                    if (tagsItem == null) {
                        tagsOsList.addNull();
                    } else {
                        tagsOsList.addString(tagsItem);
                    }
                }
            }

            String realmGet$title = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objKey, realmGet$title, false);
            }
            Float realmGet$publish_date = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$publish_date();
            if (realmGet$publish_date != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.publish_dateColKey, objKey, realmGet$publish_date, false);
            }
            String realmGet$action_paramter = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$action_paramter();
            if (realmGet$action_paramter != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.action_paramterColKey, objKey, realmGet$action_paramter, false);
            }
            String realmGet$template_fields = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$template_fields();
            if (realmGet$template_fields != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.template_fieldsColKey, objKey, realmGet$template_fields, false);
            }
        }
    }

    /**
     * Same gate and row creation as insert, but every null field is written out with nativeSetNull
     * and each list is cleared before filling. Because the table has no primary key, each call
     * still creates a new row instead of matching an existing one.
     */
    public static long insertOrUpdate(Realm realm, com.vellator.dfe.models.wsc.WSCFeeds object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.vellator.dfe.models.wsc.WSCFeeds.class);
        long tableNativePtr = table.getNativePtr();
        WSCFeedsColumnInfo columnInfo = (WSCFeedsColumnInfo) realm.getSchema().getColumnInfo(com.vellator.dfe.models.wsc.WSCFeeds.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$uid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
        } else {
            // The explicit null write means the row's cell is set even when the source holds no
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.uidColKey, objKey, false);
        }
        String realmGet$content_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$content_type();
        if (realmGet$content_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.content_typeColKey, objKey, realmGet$content_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.content_typeColKey, objKey, false);
        }
        String realmGet$nid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$nid();
        if (realmGet$nid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nidColKey, objKey, realmGet$nid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nidColKey, objKey, false);
        }
        String realmGet$gid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$gid();
        if (realmGet$gid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gidColKey, objKey, realmGet$gid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gidColKey, objKey, false);
        }
        String realmGet$period = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$period();
        if (realmGet$period != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.periodColKey, objKey, realmGet$period, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.periodColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.event_idColKey, objKey, ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$event_id(), false);
        String realmGet$event_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$event_type();
        if (realmGet$event_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.event_typeColKey, objKey, realmGet$event_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.event_typeColKey, objKey, false);
        }
        String realmGet$action_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$action_type();
        if (realmGet$action_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.action_typeColKey, objKey, realmGet$action_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.action_typeColKey, objKey, false);
        }

        // The list is cleared even though the row is new, then refilled only when the source list
        // is non-null, so a null source list leaves it empty.
        OsList playersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.playersColKey);
        playersOsList.removeAll();
        RealmList<String> realmGet$players = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$players();
        if (realmGet$players != null) {
            for (java.lang.String playersItem : realmGet$players) {
                if (playersItem == null) {
                    playersOsList.addNull();
                } else {
                    playersOsList.addString(playersItem);
                }
            }
        }

        OsList teamsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.teamsColKey);
        teamsOsList.removeAll();
        RealmList<String> realmGet$teams = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$teams();
        if (realmGet$teams != null) {
            for (java.lang.String teamsItem : realmGet$teams) {
                if (teamsItem == null) {
                    teamsOsList.addNull();
                } else {
                    teamsOsList.addString(teamsItem);
                }
            }
        }

        OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsColKey);
        tagsOsList.removeAll();
        RealmList<String> realmGet$tags = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$tags();
        if (realmGet$tags != null) {
            for (java.lang.String tagsItem : realmGet$tags) {
                if (tagsItem == null) {
                    tagsOsList.addNull();
                } else {
                    tagsOsList.addString(tagsItem);
                }
            }
        }

        String realmGet$title = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objKey, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, objKey, false);
        }
        Float realmGet$publish_date = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$publish_date();
        if (realmGet$publish_date != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.publish_dateColKey, objKey, realmGet$publish_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.publish_dateColKey, objKey, false);
        }
        String realmGet$action_paramter = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$action_paramter();
        if (realmGet$action_paramter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.action_paramterColKey, objKey, realmGet$action_paramter, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.action_paramterColKey, objKey, false);
        }
        String realmGet$template_fields = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$template_fields();
        if (realmGet$template_fields != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_fieldsColKey, objKey, realmGet$template_fields, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.template_fieldsColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache and same-file checks as the bulk insert.
     * Each object that is not skipped gets a new row with nulls written explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.vellator.dfe.models.wsc.WSCFeeds.class);
        long tableNativePtr = table.getNativePtr();
        WSCFeedsColumnInfo columnInfo = (WSCFeedsColumnInfo) realm.getSchema().getColumnInfo(com.vellator.dfe.models.wsc.WSCFeeds.class);
        com.vellator.dfe.models.wsc.WSCFeeds object = null;
        while (objects.hasNext()) {
            object = (com.vellator.dfe.models.wsc.WSCFeeds) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Managed objects from this file are recorded with their current key and left
                // unchanged; no update is written to their row.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$uid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$uid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uidColKey, objKey, realmGet$uid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uidColKey, objKey, false);
            }
            String realmGet$content_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$content_type();
            if (realmGet$content_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.content_typeColKey, objKey, realmGet$content_type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.content_typeColKey, objKey, false);
            }
            String realmGet$nid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$nid();
            if (realmGet$nid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nidColKey, objKey, realmGet$nid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nidColKey, objKey, false);
            }
            String realmGet$gid = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$gid();
            if (realmGet$gid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gidColKey, objKey, realmGet$gid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.gidColKey, objKey, false);
            }
            String realmGet$period = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$period();
            if (realmGet$period != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.periodColKey, objKey, realmGet$period, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.periodColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.event_idColKey, objKey, ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$event_id(), false);
            String realmGet$event_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$event_type();
            if (realmGet$event_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.event_typeColKey, objKey, realmGet$event_type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.event_typeColKey, objKey, false);
            }
            String realmGet$action_type = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$action_type();
            if (realmGet$action_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.action_typeColKey, objKey, realmGet$action_type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.action_typeColKey, objKey, false);
            }

            // The players list is opened on the new row and cleared before the source elements are
            // appended.
            OsList playersOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.playersColKey);
            playersOsList.removeAll();
            RealmList<String> realmGet$players = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$players();
            if (realmGet$players != null) {
                for (java.lang.String playersItem : realmGet$players) {
                    if (playersItem == null) {
                        playersOsList.addNull();
                    } else {
                        playersOsList.addString(playersItem);
                    }
                }
            }

            OsList teamsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.teamsColKey);
            teamsOsList.removeAll();
            RealmList<String> realmGet$teams = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$teams();
            if (realmGet$teams != null) {
                for (java.lang.String teamsItem : realmGet$teams) {
                    if (teamsItem == null) {
                        teamsOsList.addNull();
                    } else {
                        teamsOsList.addString(teamsItem);
                    }
                }
            }

            OsList tagsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tagsColKey);
            tagsOsList.removeAll();
            RealmList<String> realmGet$tags = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$tags();
            if (realmGet$tags != null) {
                for (java.lang.String tagsItem : realmGet$tags) {
                    if (tagsItem == null) {
                        tagsOsList.addNull();
                    } else {
                        tagsOsList.addString(tagsItem);
                    }
                }
            }

            String realmGet$title = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objKey, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, objKey, false);
            }
            // A null Float clears the publish_date cell explicitly instead of skipping it.
            Float realmGet$publish_date = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$publish_date();
            if (realmGet$publish_date != null) {
                Table.nativeSetFloat(tableNativePtr, columnInfo.publish_dateColKey, objKey, realmGet$publish_date, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.publish_dateColKey, objKey, false);
            }
            String realmGet$action_paramter = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$action_paramter();
            if (realmGet$action_paramter != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.action_paramterColKey, objKey, realmGet$action_paramter, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.action_paramterColKey, objKey, false);
            }
            String realmGet$template_fields = ((com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) object).realmGet$template_fields();
            if (realmGet$template_fields != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.template_fieldsColKey, objKey, realmGet$template_fields, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.template_fieldsColKey, objKey, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object. It returns null when the object is null or
     * currentDepth exceeds maxDepth. The cache records the shallowest depth at which each source
     * was copied. A hit at the same or greater depth returns the earlier copy as is; a hit at a
     * shallower depth refills that copy and lowers its minDepth, for example from 2 to 1.
     */
    public static com.vellator.dfe.models.wsc.WSCFeeds createDetachedCopy(com.vellator.dfe.models.wsc.WSCFeeds realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.vellator.dfe.models.wsc.WSCFeeds unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.vellator.dfe.models.wsc.WSCFeeds();
            // Caching before filling the fields lets a reference back to this object during the
            // copy return the copy in progress.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.vellator.dfe.models.wsc.WSCFeeds)cachedObject.object;
            }
            unmanagedObject = (com.vellator.dfe.models.wsc.WSCFeeds)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface unmanagedCopy = (com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) unmanagedObject;
        com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface realmSource = (com_vellator_dfe_models_wsc_WSCFeedsRealmProxyInterface) realmObject;
        // Scalar fields are copied through the getters, so each one goes through checkIfValid on
        // the managed source.
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$content_type(realmSource.realmGet$content_type());
        unmanagedCopy.realmSet$nid(realmSource.realmGet$nid());
        unmanagedCopy.realmSet$gid(realmSource.realmGet$gid());
        unmanagedCopy.realmSet$period(realmSource.realmGet$period());
        unmanagedCopy.realmSet$event_id(realmSource.realmGet$event_id());
        unmanagedCopy.realmSet$event_type(realmSource.realmGet$event_type());
        unmanagedCopy.realmSet$action_type(realmSource.realmGet$action_type());

        // Deep copy of players
        unmanagedCopy.realmSet$players(new RealmList<java.lang.String>());
        // A fresh unmanaged list is set first, then filled with addAll, so the detached copy holds
        // its own strings and does not stay tied to the row.
        unmanagedCopy.realmGet$players().addAll(realmSource.realmGet$players());

        // Deep copy of teams
        unmanagedCopy.realmSet$teams(new RealmList<java.lang.String>());
        // Same fresh-list-then-addAll step for teams, leaving the copy's list separate from the
        // managed one.
        unmanagedCopy.realmGet$teams().addAll(realmSource.realmGet$teams());

        // Deep copy of tags
        unmanagedCopy.realmSet$tags(new RealmList<java.lang.String>());
        // tags is copied the same way; an empty source list produces an empty, non-null list on
        // the copy.
        unmanagedCopy.realmGet$tags().addAll(realmSource.realmGet$tags());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$publish_date(realmSource.realmGet$publish_date());
        unmanagedCopy.realmSet$action_paramter(realmSource.realmGet$action_paramter());
        unmanagedCopy.realmSet$template_fields(realmSource.realmGet$template_fields());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid proxy returns a fixed string instead of reading a row that no longer exists.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Nullable fields print as "null". Lists print only their size, for example
        // "{players:RealmList<String>[3]}", and each non-null getter is called twice, once for the
        // test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("WSCFeeds = proxy[");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content_type:");
        stringBuilder.append(realmGet$content_type() != null ? realmGet$content_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nid:");
        stringBuilder.append(realmGet$nid() != null ? realmGet$nid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gid:");
        stringBuilder.append(realmGet$gid() != null ? realmGet$gid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{period:");
        stringBuilder.append(realmGet$period() != null ? realmGet$period() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_id:");
        // event_id is a primitive and is printed without a null check.
        stringBuilder.append(realmGet$event_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_type:");
        stringBuilder.append(realmGet$event_type() != null ? realmGet$event_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action_type:");
        stringBuilder.append(realmGet$action_type() != null ? realmGet$action_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{players:");
        stringBuilder.append("RealmList<String>[").append(realmGet$players().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{teams:");
        stringBuilder.append("RealmList<String>[").append(realmGet$teams().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tags:");
        stringBuilder.append("RealmList<String>[").append(realmGet$tags().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{publish_date:");
        stringBuilder.append(realmGet$publish_date() != null ? realmGet$publish_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action_paramter:");
        stringBuilder.append(realmGet$action_paramter() != null ? realmGet$action_paramter() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{template_fields:");
        stringBuilder.append(realmGet$template_fields() != null ? realmGet$template_fields() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null for a proxy that has not been through realm$injectObjectContext.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the file path, the table name and the object key, never on
        // field values. Editing a field leaves it unchanged, and all proxies for one row in one
        // file share it.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits by XOR-ing its high half into its low half; a key
        // of 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of this exact class can be equal. An unmanaged WSCFeeds is never equal to a
        // proxy, even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        com_vellator_dfe_models_wsc_WSCFeedsRealmProxy aWSCFeeds = (com_vellator_dfe_models_wsc_WSCFeedsRealmProxy)o;

        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aWSCFeeds.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Proxies from a frozen and a live instance, or from different versions of the data, are
        // unequal even for the same row. hashCode ignores these, so equal objects still share a
        // hash.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWSCFeeds.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The final test compares object keys, so two proxies match only if they point at the same
        // row of the same table.
        if (proxyState.getRow$realm().getObjectKey() != aWSCFeeds.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
