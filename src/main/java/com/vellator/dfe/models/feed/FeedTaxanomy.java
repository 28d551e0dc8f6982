/*
 * Realm-persisted record that groups several string-tag lists for a feed item together with one
 * nested FeedWriter record. Plain getters and setters expose each field, and each setter replaces
 * the whole list or writer with whatever is passed. The constructor gives every field an empty
 * list or a default FeedWriter, so a freshly built instance has no null fields.
 */
package com.vellator.dfe.models.feed;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Feed Taxonomy models for DFE
 */
public class FeedTaxanomy extends RealmObject {

    /**
     * Fields
     */

    private RealmList<String> coaches;
    private RealmList<String> teams;
    private RealmList<String> players;
    private RealmList<String> freeform;
    private RealmList<String> games;
    private RealmList<String> section;
    private RealmList<String> channels;
    /**
     * Nested Realm object rather than a list; its own constructor sets all four of its strings to
     * empty.
     */
    private FeedWriter writer;

    /**
     * Getters & Setters
     */

    public RealmList<String> getCoaches() {
        return coaches;
    }

    public void setCoaches(RealmList<String> coaches) {
        this.coaches = coaches;
    }

    public RealmList<String> getTeams() {
        return teams;
    }

    public void setTeams(RealmList<String> teams) {
        this.teams = teams;
    }

    public RealmList<String> getPlayers() {
        return players;
    }

    public void setPlayers(RealmList<String> players) {
        this.players = players;
    }

    public RealmList<String> getFreeform() {
        return freeform;
    }

    public void setFreeform(RealmList<String> freeform) {
        this.freeform = freeform;
    }

    public RealmList<String> getGames() {
        return games;
    }

    public void setGames(RealmList<String> games) {
        this.games = games;
    }

    public RealmList<String> getSection() {
        return section;
    }

    public void setSection(RealmList<String> section) {
        this.section = section;
    }

    public RealmList<String> getChannels() {
        return channels;
    }

    public void setChannels(RealmList<String> channels) {
        this.channels = channels;
    }

    public FeedWriter getWriter() {
        return writer;
    }

    public void setWriter(FeedWriter writer) {
        this.writer = writer;
    }

    /**
     * Constructor
     */

    public FeedTaxanomy() {

        // Each list starts empty instead of null, so callers can iterate or add to it right after
        // construction without a null check.
        this.coaches = new RealmList<>();
        this.teams = new RealmList<>();
        this.players = new RealmList<>();
        this.freeform = new RealmList<>();
        this.games = new RealmList<>();
        this.section = new RealmList<>();
        this.channels = new RealmList<>();
        this.writer = new FeedWriter();

    }

}
