/*
 * A component that shows either players or coaches in a single RecyclerView, backed by two
 * ViewModels. Callers must first call initProviders with an activity or fragment, which sets the
 * lifecycle owner and builds both ViewModels. loadPacerStaff then loads both lists when they are
 * missing or a refresh is forced, and it attaches the observer for the selected staff type. Each
 * observer checks the current staffType when data arrives, so only the selected list is drawn.
 * Vertical scroll deltas are passed to an optional interactor.
 */
package com.vellator.dfe.pacerstoolkit.components.staff;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.staff.coaches.data.LoadPacersCoachesData;
import com.vellator.dfe.pacerstoolkit.components.staff.coaches.data.PacerCoachDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.staff.coaches.network.CoachApiImpl;
import com.vellator.dfe.pacerstoolkit.components.staff.coaches.ui.PacerCoachesAdapter;
import com.vellator.dfe.pacerstoolkit.components.staff.coaches.viewmodel.PacersCoachesViewModel;
import com.vellator.dfe.pacerstoolkit.components.staff.data.StaffType;
import com.vellator.dfe.pacerstoolkit.components.staff.interactor.IStaffScrollUpAndDownInteractor;
import com.vellator.dfe.pacerstoolkit.components.staff.players.data.LoadPacersPlayersData;
import com.vellator.dfe.pacerstoolkit.components.staff.players.data.PacerPlayerDataMapperImpl;
import com.vellator.dfe.pacerstoolkit.components.staff.players.network.PlayersApiImpl;
import com.vellator.dfe.pacerstoolkit.components.staff.players.repository.PlayerRepositoryImpl;
import com.vellator.dfe.pacerstoolkit.components.staff.players.view.PacerPlayersAdapter;
import com.vellator.dfe.pacerstoolkit.components.staff.players.viewmodel.PacersPlayersListViewModel;
import com.vellator.dfe.pacerstoolkit.components.staff.players.viewmodel.ViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.staff.view.IPacerStaffAdapter;
import com.vellator.dfe.pacerstoolkit.components.statsgrid.models.PacersApiRequest;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;

import java.util.List;

public class PacerStaffListView extends BaseComponent {

    private ErrorView errorView;
    private RecyclerView recyclerView;
    /**
     * Compared with StaffType.PLAYERS and StaffType.COACHES. The observers read it when data is
     * delivered, so changing it silences the observer for the other type.
     */
    private int staffType;
    private PacersPlayersListViewModel pacerPlayersViewModel;
    private PacersCoachesViewModel pacerCoachViewModel;
    private PacerPlayersAdapter playersAdapter;
    private PacerCoachesAdapter coachesAdapter;
    private IStaffScrollUpAndDownInteractor mIStaffScrollUpAndDownInteractor;
    /**
     * Both observers are built once during field initialisation so that removeObserver in
     * loadPacerStaff receives the same instance that observe registered earlier.
     */
    private final Observer<Result> playersObserver = observeStaffData();
    private final Observer<Result> coachesObserver = observeCoachStaffData();

    public PacerStaffListView(@NonNull Context context) {
        this(context, null);
    }

    public PacerStaffListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PacerStaffListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // createViewModel later uses mContext to obtain the ApiManager for the players API.
        mContext = context;
        initView(context);
    }

    public void loadPacerStaff(PacersApiRequest pacersApiRequest, int staffType, IPacerStaffAdapter mIPacerStaffAdapter) {
        // Without a forced refresh, a list is requested only when its LiveData holds no value yet.
        loadPacerStaff(pacersApiRequest, staffType, mIPacerStaffAdapter, false);
    }

    /**
     * Reloads both lists unconditionally but leaves observers and adapters unchanged. Requires
     * initProviders to have been called first, because both ViewModels are dereferenced here.
     */
    public void forceLoad(PacersApiRequest pacersApiRequest) {
        pacerCoachViewModel.loadCoachesReactive(pacersApiRequest);
        pacerPlayersViewModel.loadPacersPlayersListReactive(pacersApiRequest);
    }


    // staffType 1 shows players, 0 shows coaches
    public void loadPacerStaff(PacersApiRequest pacersApiRequest, int staffType, IPacerStaffAdapter mIPacerStaffAdapter, boolean isForceRefresh) {
        this.staffType = staffType;

        // Both lists are requested whatever staffType is, so switching between players and coaches
        // later finds data already loaded. A null getValue means nothing has been delivered yet.
        if (pacerCoachViewModel.coachesLiveData.getValue() == null || isForceRefresh) {
            pacerCoachViewModel.loadCoachesReactive(pacersApiRequest);
        }

        if (pacerPlayersViewModel.playersLiveData.getValue() == null || isForceRefresh) {
            pacerPlayersViewModel.loadPacersPlayersListReactive(pacersApiRequest);
        }

        if (staffType == StaffType.PLAYERS) {
            if (pacerPlayersViewModel == null) {
                return;
            }
            // The caller must pass a PacerPlayersAdapter when staffType is PLAYERS, otherwise this
            // cast throws ClassCastException.
            playersAdapter = (PacerPlayersAdapter) mIPacerStaffAdapter;
            // LiveData rejects the same observer under a different lifecycle owner, so removing it
            // first allows re-observing with the current owner and prevents a second registration.
            pacerPlayersViewModel.playersLiveData.removeObserver(playersObserver);
            pacerPlayersViewModel.playersLiveData.observe(getLifeCycleOwner(), playersObserver);

        } else if (staffType == StaffType.COACHES) {
            if (pacerCoachViewModel == null) {
                return;
            }
            // As with players, the adapter passed in must be a PacerCoachesAdapter when staffType
            // is COACHES.
            coachesAdapter = (PacerCoachesAdapter) mIPacerStaffAdapter;
            pacerCoachViewModel.coachesLiveData.removeObserver(coachesObserver);
            pacerCoachViewModel.coachesLiveData.observe(getLifeCycleOwner(), coachesObserver);
        }
    }


    /**
     * Scopes both ViewModels to the activity, so they outlive configuration changes and are shared
     * with other users of the same owner.
     */
    public void initProviders(FragmentActivity activity) {
        setLifeCycleOwner(activity);
        initProviders(activity, null);
    }

    public void initProviders(Fragment fragment) {
        setLifeCycleOwner(fragment);
        initProviders(null, fragment);
    }

    /**
     * Exactly one argument is non-null, because each public overload passes null for the other
     * one.
     */
    private void initProviders(FragmentActivity activity, Fragment fragment) {
        if (activity != null)
            createViewModel(activity);
        else createViewModel(fragment);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pacer_staff, this, true);

        this.recyclerView = view.findViewById(R.id.rv_pacer_staff);
        this.errorView = view.findViewById(R.id.error_view_players);
        // The view starts in the loading state, with the shimmer placeholder visible and the list
        // hidden until the first result arrives.
        showLoader();
        errorView.addShimmerLayout(R.layout.loader_layout_feeds);
    }

    private void createViewModel(ViewModelStoreOwner viewModelStoreOwner) {
        // A factory is needed because both ViewModels take their loaders as constructor arguments.
        // The coaches factory is fully qualified because the imported ViewModelFactory name
        // belongs to the players package.
        pacerPlayersViewModel = new ViewModelProvider(viewModelStoreOwner, new ViewModelFactory(new LoadPacersPlayersData(
                new PlayersApiImpl(ApiManager.getInstance(mContext)),
                new PacerPlayerDataMapperImpl(),
                new PlayerRepositoryImpl(new PlayersApiImpl(ApiManager.getInstance(mContext)))))).get(PacersPlayersListViewModel.class);
        pacerCoachViewModel = new ViewModelProvider(viewModelStoreOwner, new com.vellator.dfe.pacerstoolkit.components.staff.coaches.viewmodel.ViewModelFactory(new LoadPacersCoachesData(
                new CoachApiImpl(),
                new PacerCoachDataMapperImpl()))).get(PacersCoachesViewModel.class);
    }

    /**
     * Updates from the players LiveData are drawn only while staffType is PLAYERS. On an Error
     * result, hideLoader hides the placeholder and the list is then hidden too, so neither is
     * shown.
     */
    private Observer<Result> observeStaffData() {
        return playersList -> {
            if (playersList.getValue() instanceof com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error) {
                if (staffType == StaffType.PLAYERS) {
                    hideLoader();
                    recyclerView.setVisibility(GONE);
                }
            } else {
                if (staffType == StaffType.PLAYERS) {
                    hideLoader();
                    // The adapter, layout manager and scroll listener are set again on every
                    // delivery, so each refresh rebuilds the list's setup.
                    recyclerView.setAdapter(playersAdapter);
                    playersAdapter.loadStaff((List) playersList.getValue());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    // Clearing the listeners first keeps listeners from piling up when data is
                    // delivered more than once.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged (RecyclerView recyclerView, int newState){
                            super.onScrollStateChanged(recyclerView, newState);
                            // canScrollVertically(1) is false at the bottom of the list, and
                            // newState 0 is the idle state. The analytics event therefore fires
                            // only when scrolling stops at the bottom.
                            if (!recyclerView.canScrollVertically(1) && newState == 0) {
                                //bottom of list!
                                triggerEvent(EventName.TEAM_R_PLAYER_SCROLL);
                            }
                        }

                        @Override
                        public void onScrolled (@NonNull RecyclerView recyclerView,int dx, int dy){
                            super.onScrolled(recyclerView, dx, dy);
                            onScrollUpAndDownAction(dy);
                        }
                    });
                }

            }
        };
    }

    /**
     * Mirrors the players observer for StaffType.COACHES, but it has no bottom-of-list analytics
     * event.
     */
    private Observer<Result> observeCoachStaffData() {
        return playersList -> {
            if (playersList.getValue() instanceof com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error) {
                if (staffType == StaffType.COACHES) {
                    hideLoader();
                    recyclerView.setVisibility(GONE);
                }
            } else {
                if (staffType == StaffType.COACHES) {
                    hideLoader();
                    recyclerView.setAdapter(coachesAdapter);
                    coachesAdapter.loadStaff((List) playersList.getValue());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled (@NonNull RecyclerView recyclerView, int dx, int dy){
                            super.onScrolled(recyclerView, dx, dy);
                            onScrollUpAndDownAction(dy);
                        }
                    });
                }
            }
        };
    }

    private void showLoader() {
        errorView.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    private void hideLoader() {
        recyclerView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void setStaffScrollUpAndDownInteractor(IStaffScrollUpAndDownInteractor mIStaffScrollUpAndDownInteractor) {
        this.mIStaffScrollUpAndDownInteractor = mIStaffScrollUpAndDownInteractor;
    }

    private void onScrollUpAndDownAction(int dy) {
        // A dy of 0 and a missing interactor are both ignored. For example, dy = 12 (content
        // moving up the screen) calls onScrollUp, while dy = -12 calls onScrollDown.
        if (mIStaffScrollUpAndDownInteractor != null && dy != 0) {
            if (dy > 0)
                mIStaffScrollUpAndDownInteractor.onScrollUp();
            else mIStaffScrollUpAndDownInteractor.onScrollDown();
        }
    }
}
