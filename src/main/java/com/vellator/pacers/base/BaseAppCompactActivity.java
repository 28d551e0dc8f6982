/*
 * Base activity that gives its subclasses shared setup: onCreate takes the analytics manager,
 * registers the activity and an ActivityLifecycleObserver on its own lifecycle, and starts loading
 * DFE messages into mDfeMessagesViewModels. On each resume it opens the no-internet screen when
 * offline and then checks the EULA, first from local database entries and otherwise through a
 * network-else-database query. EulaActivity is launched when the API version is newer than the
 * saved preference. The error-view helpers read the cached messages, so they depend on getMessages
 * having run in onCreate.
 */
package com.vellator.pacers.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.dfe.DFEManager;
import com.vellator.dfe.models.eula.DFEEulaCallback;
import com.vellator.dfe.models.eula.DFEEulaModel;
import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.modules.policy.ErrorModel;
import com.vellator.dfe.modules.policy.RequestType;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.pacers.PacersApplication;
import com.vellator.pacers.R;
import com.vellator.pacers.backend.analytics.AnalyticsManager;
import com.vellator.pacers.backend.router.RouterManager;
import com.vellator.pacers.deeplink.DFEMessagesViewModel;
import com.vellator.pacers.eula.EulaActivity;
import com.vellator.pacers.utils.ActivityLifecycleObserver;
import com.vellator.pacers.utils.AppSettings;
import com.vellator.pacers.utils.ConnectivityChangeReceiver;
import com.vellator.pacers.utils.UtilsFun;
import com.vellator.pacers.webview.InternalWebViewActivity;

import java.util.List;

/**
 * BaseAppCompactActivity is the base class for all the activities.
 */
public abstract class BaseAppCompactActivity extends AppCompatActivity implements LifecycleObserver {

    private static final String TAG = BaseAppCompactActivity.class.getSimpleName();

    protected AnalyticsManager analyticsManager;

    //An instance of LiveData lifecycle owner
    protected LifecycleOwner lifecycle_owner;

    //DFEMessagesViewModel instance to fetch the messages
    protected DFEMessagesViewModel mDFEMessagesViewModel;
    //holds the list of fetched messages
    protected List<DFEMessageModel> mDfeMessagesViewModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsManager = PacersApplication.getAnalyticsManager();
        lifecycle_owner = this;
        // Registering the activity as its own observer is what makes the abstract onResumeEvent
        // and onPauseEvent, annotated with @OnLifecycleEvent, fire on ON_RESUME and ON_PAUSE,
        // alongside the onResume override below.
        lifecycle_owner.getLifecycle().addObserver(this);

        lifecycle_owner.getLifecycle().addObserver(new ActivityLifecycleObserver());
        //To fetch the messages and keep them for later lookups
        getMessages();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after finish so the screen being revealed uses the stay animation while
        // this one plays exit.
        overridePendingTransition(R.anim.stay, R.anim.exit);
    }

    //displays the generic Error View
    protected void showErrorView(ErrorView mErrorView) {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
            // The lookup runs against whatever list the observer in getMessages has delivered so
            // far; an empty result falls back to the bundled no_data_found string.
            String noDataFound = mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessagesViewModels, "no_data_found");
            if (TextUtils.isEmpty(noDataFound)) {
                noDataFound = getString(R.string.no_data_found);
            }
            mErrorView.setErrorText(noDataFound);
            mErrorView.setError(noDataFound);
        }
    }

    //displays the generic Error View
    protected void showErrorView(Error error, ErrorView mErrorView) {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
            // A server error message takes precedence; only a null error shows the no-data text.
            if (error != null) {
                mErrorView.setErrorText(error.getMessage());
                mErrorView.setError(error.getMessage());
            } else {
                String noDataFound = mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessagesViewModels, "no_data_found");
                if (TextUtils.isEmpty(noDataFound)) {
                    noDataFound = getString(R.string.no_data_found);
                }
                mErrorView.setErrorText(noDataFound);
                mErrorView.setError(noDataFound);
            }
        }
    }

    /**
     * onResumeEvent is an event of the ON_RESUME state
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public abstract void onResumeEvent();

    /**
     * onPauseEvent is an event of the ON_PAUSE state
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public abstract void onPauseEvent();

    @Override
    protected void onResume() {
        super.onResume();
        // The EULA check below still runs even when the no-internet screen has just been opened.
        if (!ConnectivityChangeReceiver.isConnected()) {
            RouterManager.openScreen(this, "pacers://screen/no_internet", null, 0);
        }
        fetchEula();
    }

    protected void fetchEula() {
        // Local entries are preferred; the query runs only when the database gives null or an
        // empty list. Its callback validates only a non-empty list, so an empty response or an
        // error skips the EULA check for this resume.
        List<DFEEulaModel> eulaModelList = DFEManager.getInst().getQueryManager().getDatabaseManager().getDBEntries(DFEEulaModel.class, null);
        if (eulaModelList != null && eulaModelList.size() > 0) {
            validateEula(eulaModelList);
        } else {
            DFEManager.getInst().getQueryManager().getEula("", RequestType.NetworkElseDatabase, new DFEEulaCallback() {
                @Override
                public void onCompletion(List<DFEEulaModel> list, ErrorModel errorModel) {
                    if (!UtilsFun.listEmptyOrNull(list)) {
                        validateEula(list);
                    }
                }
            });
        }
    }

    /**
     * Fetches all the messages and saves them in the {@code mDfeMessagesViewModels}
     */
    public void getMessages() {
        // Scoped to this activity, so the same view model instance is returned on later calls.
        mDFEMessagesViewModel = new ViewModelProvider(this).get(DFEMessagesViewModel.class);
        // Each emission replaces the cached list, and the observation stops with this activity's
        // lifecycle.
        mDFEMessagesViewModel.fetchMessages(this).observe(this, errorModelList -> mDfeMessagesViewModels = errorModelList);
    }

    public DFEMessagesViewModel getDFEMessagesViewModel() {
        return mDFEMessagesViewModel;
    }

    public void setDfeMessagesViewModels(List<DFEMessageModel> dfeMessagesViewModels) {
        mDfeMessagesViewModels = dfeMessagesViewModels;
    }

    protected void validateEula(List<DFEEulaModel> eulaModelList) {
        // Guards against the asynchronous EULA callback arriving after the activity has started
        // finishing.
        if (!isFinishing()) {
            // Only the first entry's custom fields are read.
            String customFields = eulaModelList.get(0).getCustom_fields();
            int isApiEulaVersion = UtilsFun.getEulaVersion(customFields);
            // The version must be strictly greater: an API version of 3 with a stored 2 launches
            // the EULA screen, while a stored 3 does not. A missing version key never requires an
            // update.
            boolean isUpdateRequired = UtilsFun.isEulaVersionKeyFound(customFields) && isApiEulaVersion > AppSettings.getIntPref("EULA_VERSION");
            // An InternalWebViewActivity never launches the EULA screen, even when an update is
            // required.
            if (!(this instanceof InternalWebViewActivity)) {
                if (isUpdateRequired) {
                    Intent intentEula = new Intent(this, EulaActivity.class);
                    intentEula.putExtra("EULA_UPDATE", true);
                    intentEula.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intentEula);
                    overridePendingTransition(R.anim.enter, R.anim.stay);
                }
            }
        }
    }
}
