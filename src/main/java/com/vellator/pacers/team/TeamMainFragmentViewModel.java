package com.vellator.pacers.team;

import androidx.lifecycle.ViewModel;

/**
 * The team screen's view model, kept in the activity's store so it outlives the screen.
 */
public class TeamMainFragmentViewModel extends ViewModel {
}
