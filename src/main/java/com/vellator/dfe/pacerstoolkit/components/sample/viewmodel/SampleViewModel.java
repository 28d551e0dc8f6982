/*
 * Gives the sample view its config, schedules and teams. getConfig reads synchronously from
 * DatabaseManager, and fetchConfig asks ApiManager. Both write the same mLiveData, so whichever
 * result arrives last is the one observers see. getSchedules reads its pacer, league and year keys
 * from shared preferences through mContext, so setContext must be called first.
 */
package com.vellator.dfe.pacerstoolkit.components.sample.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vellator.dfe.models.config.DFEConfigModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.pacerstoolkit.network.listeners.IPacerDFEApiResponseListener;
import com.vellator.dfe.pacerstoolkit.sync.ModuleManager;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager;
import com.vellator.dfe.pacerstoolkit.utils.ToolkitSharedPreference;

import java.util.List;

public class SampleViewModel extends ViewModel{
    MutableLiveData<DFEConfigModel> mLiveData =  new MutableLiveData<>();

    Context mContext;

    public void setContext(final Context context) {
        mContext = context;
    }

    /**
     * Publishes and returns the same LiveData each time; the database value replaces any earlier
     * fetchConfig result.
     */
    public MutableLiveData<DFEConfigModel> getConfig(){
        DFEConfigModel configModel = DatabaseManager.getInstance().getConfig();
        mLiveData.setValue(configModel);
        return mLiveData;
    }

    public List<DFEScheduleModel> getSchedules(){
         // Each of the three keys is read through mContext at call time, so the result follows the
         // current stored preferences.
         return DatabaseManager.getInstance().getAllSchedules(ToolkitSharedPreference.getPacersId(mContext),
                 ToolkitSharedPreference.getLeagueId(mContext),ToolkitSharedPreference.getYear(mContext) );
    }

    public List<DFETeamModel> getAllTeams(){
        return ModuleManager.getInstance().getAllTeams();
    }

    public void fetchConfig(){
        ApiManager.fetchConfig(new IPacerDFEApiResponseListener() {
            @Override
            public void onSuccess(final List dataModelArr) {
                // A null or empty result leaves the previous value in place. Otherwise only
                // element 0 is published, and it is cast to DFEConfigModel.
                if(dataModelArr != null && dataModelArr.size() > 0) {
                    mLiveData.setValue((DFEConfigModel) dataModelArr.get(0));
                }
            }

            @Override
            public void onFailure(final com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error error) {

            }
        });
    }


}
