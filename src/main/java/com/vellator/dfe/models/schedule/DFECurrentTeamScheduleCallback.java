package com.vellator.dfe.models.schedule;

import java.util.ArrayList;

/**
 * DFECurrentTeamScheduleCallback is an abstract class that is responsible for handling responses from the given API method.
 */
public abstract class DFECurrentTeamScheduleCallback {

    /**
     * This method will be called when the MyTeamsSchedule query is completed.
     * If the response is successful, error will be null, and vice versa.
     *
     * @param schedules   response of the query method.
     * @param retryPolicy Holds the retry policy.
     * @param error       will be null if there is no error.
     */
    public abstract void onCompletion(ArrayList<DFEScheduleModel> schedules, int retryPolicy, Error error);

}
