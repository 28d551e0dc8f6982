/*
 * Realm-persisted feed entry made of strings, string lists, an int event id and a Float publish
 * date. queryAll turns a default instance into a query string through Gson and
 * DFEUtilities.jsonToGraphql, so the field names decide what the query asks for.
 * stringifyWSCMixField prepares raw JSON whose action_paramter arrives as an object, turning that
 * object into text to match the String-typed field.
 */
package com.vellator.dfe.models.wsc;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm model of a WSC feed entry.
 */
public class WSCFeeds extends RealmObject implements DFEBaseDataModel {

    String uid;
    String content_type;
    String nid;
    String gid;
    String period;
    int event_id;
    String event_type;
    String action_type;
    RealmList<String> players;
    RealmList<String> teams;
    RealmList<String> tags;
    String title;
    Float publish_date;
    String action_paramter;
    String template_fields;

    /**
     * Every field gets a non-null default because Gson leaves null fields out by default, so a
     * field left null here would drop out of the query that queryAll builds.
     */
    public WSCFeeds() {
        super();
        setUid("");
        setContent_type("");
        setNid("");
        setGid("");
        setPeriod("");
        setEvent_id(0);
        setEvent_type("");
        setAction_type("");
        setPlayers(new RealmList<String>());
        setTeams(new RealmList<String>());
        setTags(new RealmList<String>());
        setTitle("");
        setPublish_date(0f);
        setAction_paramter("");
        setTemplate_fields("");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public RealmList<String> getPlayers() {
        return players;
    }

    public void setPlayers(RealmList<String> players) {
        this.players = players;
    }

    public RealmList<String> getTeams() {
        return teams;
    }

    public void setTeams(RealmList<String> teams) {
        this.teams = teams;
    }

    public RealmList<String> getTags() {
        return tags;
    }

    public void setTags(RealmList<String> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Float getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(Float publish_date) {
        this.publish_date = publish_date;
    }

    public String getAction_paramter() {
        return action_paramter;
    }

    public void setAction_paramter(String action_paramter) {
        this.action_paramter = action_paramter;
    }

    public String getTemplate_fields() {
        return template_fields;
    }

    public void setTemplate_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    /**
     * Serializes a fresh default instance, not this one, so the result depends only on the field
     * list and never on values stored in this object.
     */
    @Override
    public String queryAll() {
        Gson gson = new Gson();
        return DFEUtilities.jsonToGraphql(gson.toJson(init()));
    }

    private WSCFeeds init() {
        return new WSCFeeds();
    }

    /**
     * Works in place on the given object and returns that same object; input that
     * DFEUtilities.isNullJSON rejects returns null instead.
     */
    public static JSONObject stringifyWSCMixField(JSONObject jsonObject) {
        if (DFEUtilities.isNullJSON(jsonObject)) {
            return null;
        }
        try {
            // optJSONObject gives null when the key is absent or holds a non-object, such as a
            // value already turned into a string; that result then goes through the isNullJSON
            // check before any put.
            JSONObject source = jsonObject.optJSONObject("action_paramter");
            if (!DFEUtilities.isNullJSON(source)) {
                jsonObject.put("action_paramter", source.toString());
            }
        } catch (JSONException e) {
            // A failing put is only logged; the object is still returned with action_paramter as
            // it was.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Does nothing: the only nested members are string lists, which carry no primary key to set.
     */
    @Override
    public void setInnerModelPrimaryKey() {
    }
}
