package com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.listener;

import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.model.GameScheduleModel;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;

import java.util.List;

/**
 * Callbacks from the schedule view. onGameScheduleError also fires with a NO_DATA error when a
 * load succeeds but yields no usable list. The click callbacks run only when a listener was passed
 * in.
 */
public interface IGameScheduleWithTicketsListener {

    /***
     * List of game schedules for the upcoming games
     *
     * @param gameScheduleModelList list of GameScheduleModel
     * */
    void onGameScheduleSuccess(List<GameScheduleModel> gameScheduleModelList);

    /***This method notifies the error if any
     * @param error gets error
     * */
    void onGameScheduleError(Error error);

    /***This method notifies when a game schedule is clicked
     * @param dfeScheduleModel clicked schedule
     * @param teamName versus text of the opponent team
     * */
    void onGameScheduleClicked(DFEScheduleModel dfeScheduleModel, String teamName);

    /***This method notifies when buying a ticket
     * @param teamName versus text of the opponent team
     * @param buyTicketUrl buy ticket url
     * @param dfeScheduleModel schedule of the game
     * */
    void onBuyTicketClicked(String buyTicketUrl, DFEScheduleModel dfeScheduleModel, String teamName);

}
