/*
 * Callback that receives team standings in two paired groupings: league names with team lists, and
 * division names with team lists.
 */
package com.vellator.dfe.callback;

import com.vellator.dfe.models.teamstanding.DFETeamStandingModel;

import java.util.ArrayList;
import java.util.List;

public interface INCTeamStandingCallback {
    void onComplete(List<String> leagueNameList, ArrayList<List<DFETeamStandingModel>> leagueTeamList,
                    List<String> divisionNameList, ArrayList<List<DFETeamStandingModel>> divisionTeamList);
}
