package com.vellator.dfe.callback;

import com.vellator.dfe.models.event.DFEEventModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.modules.policy.ErrorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the abstract callback types that deliver results through onCompletion. Each is a static
 * nested class, so it can be subclassed anonymously without a DFECallback instance. CurrentGame,
 * CurrentEvent and TeamScheduleCalendar report failures through an ErrorModel argument.
 * TeamScheduleList takes no ErrorModel, so it receives only the list and the offset.
 */
public class DFECallback {
    /**
     * This callback will provide live feed of the game and recent events happened in the game.
     */
    public static abstract class CurrentGame {
        /**
         * callback will provide live feed of the game and recent events happened in the game.
         * @param scheduleModel - DFEScheduleModel object.
         * @param errorModel - ErrorModel object holds Error related data
         */
        public abstract void onCompletion(DFEScheduleModel scheduleModel, ErrorModel errorModel);
    }

    /**
     * This callback will provide current event feed
     */
    public static abstract class CurrentEvent {
        /**
         * (callback) will provide current event feed
         */
        public abstract void onCompletion(DFEEventModel dfeEventModel, ErrorModel errorModel);
    }

    /**
     * This callback will provide list of team's schedule.
     *
     */
    public static abstract class TeamScheduleList {
        /**
         * This callback will provide list of team's schedule.
         */
        public abstract void onCompletion(List<DFEScheduleModel> dfeScheduleModelList, int offset);
    }

    /**
     * This callback will provide calendar format team's schedule
     */
    public static abstract class TeamScheduleCalendar {
        /**
         * This callback will provide calendar format team's schedule. All in one format of list, hash map and List
         * @param dfeScheduleModelList (static)
         * @param dfeScheduleModelHashMap (grouped by month number)
         * @param arrayListMonth (all months included in schedule)
         * @param offset (old games if available offset other wise total schedule count)
         * @param errorModel (ErrorModel object holds Error related data)
         */
        public abstract void onCompletion(List<DFEScheduleModel> dfeScheduleModelList,
                                          HashMap<Integer, List<DFEScheduleModel>> dfeScheduleModelHashMap,
                                          ArrayList<Integer> arrayListMonth, int offset, ErrorModel errorModel);
    }
}
