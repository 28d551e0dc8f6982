package com.vellator.dfe.pacerstoolkit.sync;

import com.vellator.dfe.models.team.DFETeamModel;
import com.vellator.dfe.pacerstoolkit.sync.managers.DatabaseManager;

import java.util.List;

/**
 * Hands the toolkit's modules the data the syncs have stored.
 */
public class ModuleManager {

    private static ModuleManager mModuleManager;

    private ModuleManager() {
    }

    public static synchronized ModuleManager getInstance() {
        if (mModuleManager == null) {
            mModuleManager = new ModuleManager();
        }
        return mModuleManager;
    }

    /**
     * Every stored team, whatever its league or season.
     */
    public List<DFETeamModel> getAllTeams() {
        return DatabaseManager.getInstance().getAllTeams();
    }
}
