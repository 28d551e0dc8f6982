package com.vellator.dfe.pacerstoolkit.components.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.pacerstoolkit.analytics.EventName;
import com.vellator.dfe.pacerstoolkit.analytics.IAnalyticsCallback;
import com.vellator.dfe.pacerstoolkit.components.dfemessages.DFEMessagesViewModel;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the toolkit's custom views. The lifecycle and view-model owners start as the activity
 * that hosts the view, so a subclass can build view models and observe from its constructor; a
 * hosting fragment replaces them through setLifeCycleOwner or initLifeCycleOwner.
 */
public abstract class BaseComponent extends FrameLayout implements LifecycleObserver {

    protected Context mContext;

    /**
     * Observers of the subclasses bind to this owner.
     */
    protected LifecycleOwner mLifeCycleOwner;

    /**
     * The subclasses' view models live in this owner's store.
     */
    public ViewModelStoreOwner mViewModelStoreOwner;

    /**
     * Taken from mViewModelStoreOwner when the view is created; null when the view has no owner.
     */
    protected DFEMessagesViewModel mDfeMessagesViewModel;

    /**
     * Messages a subclass has loaded; null until it loads them.
     */
    protected List<DFEMessageModel> mDfeMessageModels;

    protected IComponentListener iComponentListener;

    private IAnalyticsCallback mAnalyticsCallback;

    public BaseComponent(Context context) {
        this(context, null);
    }

    public BaseComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initOwners(context);
    }

    /**
     * Walks the context wrappers up to the activity. A context that is no owner (the application,
     * for example) leaves the owners null until a setter runs.
     */
    private void initOwners(Context context) {
        Context owner = context;
        while (!(owner instanceof LifecycleOwner) && owner instanceof ContextWrapper) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        if (owner instanceof LifecycleOwner) {
            mLifeCycleOwner = (LifecycleOwner) owner;
        }
        if (owner instanceof ViewModelStoreOwner) {
            mViewModelStoreOwner = (ViewModelStoreOwner) owner;
            mDfeMessagesViewModel = new ViewModelProvider(mViewModelStoreOwner).get(DFEMessagesViewModel.class);
        }
    }

    public LifecycleOwner getLifeCycleOwner() {
        return mLifeCycleOwner;
    }

    /**
     * Observers bind to the given owner; view models stay in the current store.
     */
    public void setLifeCycleOwner(LifecycleOwner lifeCycleOwner) {
        mLifeCycleOwner = lifeCycleOwner;
    }

    public void setLifeCycleOwner(FragmentActivity activity) {
        mLifeCycleOwner = activity;
        mViewModelStoreOwner = activity;
    }

    public void setLifeCycleOwner(Fragment fragment) {
        mLifeCycleOwner = fragment;
        mViewModelStoreOwner = fragment;
    }

    /**
     * For a view inside a fragment's layout: observers follow the fragment's view, so they end when
     * the view is destroyed, and view models live in the fragment. Call it once the view exists.
     */
    public void initLifeCycleOwner(Fragment fragment) {
        mLifeCycleOwner = fragment.getViewLifecycleOwner();
        mViewModelStoreOwner = fragment;
    }

    public void setComponentListener(IComponentListener componentListener) {
        this.iComponentListener = componentListener;
    }

    public void initAnalytics(IAnalyticsCallback analyticsCallback) {
        this.mAnalyticsCallback = analyticsCallback;
    }

    /**
     * Reports the event with no properties; nothing happens before initAnalytics.
     */
    protected void triggerEvent(EventName eventName) {
        triggerEvent(eventName, new HashMap<>());
    }

    /**
     * Reports the event with its properties; nothing happens before initAnalytics.
     */
    protected void triggerEvent(EventName eventName, HashMap<String, Object> properties) {
        if (mAnalyticsCallback != null) {
            mAnalyticsCallback.onEventReceived(eventName, properties);
        }
    }

    /**
     * Reloads the component's content; components with nothing to reload leave it empty.
     */
    public void onRefresh() {
    }

    protected void handleError() {
        handleError(new Error(ErrorType.GENERAL_ERROR));
    }

    /**
     * Shows the component's ErrorView with the message for the error: the stored DFE message for
     * its type, else the built-in text. A component without an ErrorView shows nothing.
     */
    protected void handleError(Error error) {
        ErrorView errorView = findErrorView();
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
            errorView.setErrorText(Utils.getInstance().getErrorMsg(getContext(), error));
        }
    }

    /**
     * A failed load: shows the error in the component and tells the listener. A throwable that is
     * no Error becomes an EXCEPTION with its message.
     */
    protected void reportLoadError(Throwable throwable) {
        Error error = throwable instanceof Error ? (Error) throwable : new Error(ErrorType.EXCEPTION, throwable.getMessage());
        handleError(error);
        if (iComponentListener != null) {
            iComponentListener.onComponentLoadError(error);
        }
    }

    /**
     * The ErrorView in this component's layout closest to it, searched level by level.
     */
    private ErrorView findErrorView() {
        ArrayDeque<ViewGroup> parents = new ArrayDeque<>();
        parents.add(this);
        while (!parents.isEmpty()) {
            ViewGroup parent = parents.poll();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof ErrorView) {
                    return (ErrorView) child;
                }
                if (child instanceof ViewGroup) {
                    parents.add((ViewGroup) child);
                }
            }
        }
        return null;
    }

    /**
     * Tells the host how a component's load ended.
     */
    public interface IComponentListener {
        void onComponentLoadSuccess(Object response);

        void onComponentLoadError(Error error);
    }
}
