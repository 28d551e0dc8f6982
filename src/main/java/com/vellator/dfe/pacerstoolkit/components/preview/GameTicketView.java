/*
 * Custom view that shows a ticket card for one game, with team names, arena, date, time and a buy
 * button, and an ErrorView shimmer shown until data arrives. Callers first call an initProviders
 * overload, which sets the lifecycle owner and creates GameTicketViewModel from the activity or
 * fragment store. They then call loadGameTicketData, which starts the load and observes the
 * ViewModel's result. setTicketListener routes the buy and info buttons to an ITicketListener and
 * passes the ticket URL captured from the latest result. When a result has no ticket URL, the
 * whole view is hidden.
 */
package com.vellator.dfe.pacerstoolkit.components.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.repo.GameScheduleRepository;
import com.vellator.dfe.pacerstoolkit.components.gameschedules.viewmodel.GameScheduleViewModelFactory;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;
import com.vellator.dfe.pacerstoolkit.components.utils.result.Result;

public class GameTicketView extends BaseComponent {
    private View view;
    private TextView teamHomeName;
    private TextView teamVisitorName;
    private TextView dateText;
    private TextView arenaText;
    private TextView timeText;
    private TextView vsText;
    private ErrorView errorView;
    private GameTicketViewModel viewModel;
    private ImageView bgTicket;
    private ImageView sponsorImage;
    private ImageView poweredImage;
    private ImageButton infoImage;
    private Button buyButton;
    private Observer<Result> resultObserver;
    String url;

    public GameTicketView(Context context) {
        this(context, null);
    }

    public GameTicketView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GameTicketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();

    }

    /**
     * Starts in a loading state: the shimmer is visible and the card's parts stay hidden until
     * observeData reveals them.
     */
    private void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_game_ticket, this, true);
        teamHomeName = view.findViewById(R.id.team_vs_home_team);
        vsText = view.findViewById(R.id.team_vs_view);
        teamVisitorName = view.findViewById(R.id.team_vs_visitor_team);
        arenaText = view.findViewById(R.id.location_title_view);
        dateText = view.findViewById(R.id.date_title_view);
        timeText = view.findViewById(R.id.time_title_view);
        errorView = view.findViewById(R.id.error_view_ticket);
        bgTicket = view.findViewById(R.id.ticket_bg);
        sponsorImage = view.findViewById(R.id.sponsor_image);
        poweredImage = view.findViewById(R.id.powered_by_image);
        infoImage = view.findViewById(R.id.info_icon);
        buyButton = view.findViewById(R.id.btn_goto_ticket);
        errorView.addShimmerLayout(R.layout.loader_layout_game_ticket);
        errorView.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.GONE);
        infoImage.setVisibility(View.GONE);
        vsText.setVisibility(View.GONE);
        sponsorImage.setVisibility(View.GONE);
        poweredImage.setVisibility(View.GONE);
        teamHomeName.setVisibility(View.GONE);
        arenaText.setVisibility(View.GONE);
        dateText.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        bgTicket.setVisibility(View.GONE);
        setClickListeners();
    }

    /**
     * Empty handlers that stay in place until setTicketListener replaces them.
     */
    private void setClickListeners(){
        infoImage.setOnClickListener(v -> {

        });
        buyButton.setOnClickListener(v -> {

        });
    }

    /**
     * Must run before loadGameTicketData, which uses both the lifecycle owner and the viewModel
     * set here.
     */
    public void initProviders(FragmentActivity activityViewModelStoreOwner) {
        setLifeCycleOwner(activityViewModelStoreOwner);
        initProviders(activityViewModelStoreOwner, null);
    }

    public void initProviders(Fragment fragmentViewModelStoreOwner) {
        setLifeCycleOwner(fragmentViewModelStoreOwner);
        initProviders(null, fragmentViewModelStoreOwner);
    }

    /**
     * Exactly one argument is non-null, depending on which public overload was called.
     */
    private void initProviders(FragmentActivity activity, Fragment fragment) {
        if (activity != null) {
            createViewModels(activity);

        } else {
            createViewModels(fragment);
        }
    }

    private void createViewModels(ViewModelStoreOwner owner){
        // Each call builds a fresh GameScheduleRepository for the factory, but the provider reuses
        // any GameTicketViewModel already in the owner's store, so the factory matters only for
        // the first creation.
        viewModel = new ViewModelProvider(owner,
                new GameScheduleViewModelFactory(new GameScheduleRepository(mContext))
        ).get(GameTicketViewModel.class);
    }

    public void setTicketListener(ITicketListener ticketListener) {
        // A null listener keeps the empty handlers.
        if (ticketListener != null){
            // url is read at click time, so the button passes the URL from the most recent result,
            // or null before any result.
            buyButton.setOnClickListener(v -> ticketListener.loadTicket(url));
            infoImage.setOnClickListener(v -> ticketListener.loadInfo());
        }
    }


    public void setBackgroundImage(Drawable imageModel) {
        // Glide loads the given Drawable into the ticket background image.
        Glide.with(getContext()).load(imageModel).into(bgTicket);
    }

    /**
     * Each call starts a new load and replaces this view's observer on the result LiveData.
     */
    public void loadGameTicketData(String gameId, String leagueId, String seasonId, int year) {
        viewModel.loadGameTicketData(gameId, leagueId, seasonId, year);
        // Removing the previous observer stops repeated calls from stacking observers that would
        // each redraw the card.
        if (resultObserver != null) {
            viewModel.result.removeObserver(resultObserver);
        }
        resultObserver = observeData();
        // LiveData delivers its latest value to a newly added observer, so a result posted by an
        // earlier load can reach it before the new one does.
        viewModel.result.observe(getLifeCycleOwner(), resultObserver);
    }

    private Observer<Result> observeData(){
        return result -> {
            // Every result reveals the card before its value is checked; with a null value, the
            // texts keep what they had.
            errorView.hideShimmerLoader();
            buyButton.setVisibility(View.VISIBLE);
            infoImage.setVisibility(View.VISIBLE);
            vsText.setVisibility(View.VISIBLE);
            sponsorImage.setVisibility(View.VISIBLE);
            poweredImage.setVisibility(View.VISIBLE);
            teamHomeName.setVisibility(View.VISIBLE);
            arenaText.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            bgTicket.setVisibility(View.VISIBLE);
            GameTicketModel model = (GameTicketModel) result.getValue();
            if (model != null) {
                // A missing or empty ticket URL hides the whole inflated view; otherwise the view
                // is shown again, so a later result with a URL restores it.
                if (model.getTicketUrl() == null || model.getTicketUrl().isEmpty()) {
                    view.setVisibility(GONE);
                } else {
                    view.setVisibility(VISIBLE);
                    url = model.getTicketUrl();
                    // Each team name is its getTc value and its getTn value joined by a space.
                    teamHomeName.setText(model.getHomeTeam().getTc() + " " + model.getHomeTeam().getTn());
                    teamVisitorName.setText(model.getVisitorTeam().getTc() + " " + model.getVisitorTeam().getTn());
                    // Because the model's date and time hold the same game time, the two DateUtils
                    // patterns pick out its day part and its clock part.
                    String date = DateUtils.getFormattedDate(model.getDate(), "EE MMM dd");
                    String time = DateUtils.getFormattedDate(model.getTime(), "hh:mm aa");
                    dateText.setText(date);
                    arenaText.setText(model.getArena());
                    timeText.setText(time);
                }
            }
        };
    }
}
