package com.vellator.dfe.models.schedule;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The broadcaster details of a scheduled game, held by {@link DFEScheduleModel}.
 *
 * @see RealmObject
 */
public class ScheduleBD extends RealmObject {

    /**
     * Set by DFEScheduleModel.setInnerModelPrimaryKey to the game id. The default is the same for
     * every instance, so it must be set before storing.
     */
    @PrimaryKey
    private String primaryKey;

    // the broadcasters
    private RealmList<ScheduleB> b;

    /**
     * The list starts empty, not null, so DFEScheduleModel.init can add its placeholder.
     */
    public ScheduleBD() {
        this.primaryKey = "";
        this.b = new RealmList<>();
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public RealmList<ScheduleB> getB() {
        return b;
    }

    public void setB(RealmList<ScheduleB> b) {
        this.b = b;
    }
}
