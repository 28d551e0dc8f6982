/*
 * Custom component that shows a titled list of social entries. The constructor wires it in a fixed
 * order: view models, then the inflated layout and adapter, then the observers, because
 * observeData uses fields that both earlier steps set. SocialViewModel's LiveData drives the list
 * or the no-data state. DFEMessagesViewModel supplies the title and the no-data text. Taps are
 * forwarded to whichever ItemClickListener was last registered.
 */
package com.vellator.dfe.pacerstoolkit.components.social.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.dfe.models.messages.DFEMessageModel;
import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.dfemessages.DFEMessagesViewModel;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.social.listener.ItemClickListener;
import com.vellator.dfe.pacerstoolkit.components.social.model.DataItem;
import com.vellator.dfe.pacerstoolkit.components.social.viewmodel.SocialViewModel;

import java.util.ArrayList;
import java.util.List;

public class SocialView extends BaseComponent {

    private LinearLayout mSocialLinearLayout;
    private SocialViewAdapter mSocialViewAdapter;
    private TextView mSocialTitleTx;
    /**
     * The messages observer overwrites this with the social_screen_title message before it is
     * shown.
     */
    private String mSocialTitle;
    /**
     * Last message list delivered to the observer; showNoData reads it, so the no-data text
     * depends on messages having arrived first.
     */
    private List<DFEMessageModel> dfeMessageModels;
    private DFEMessagesViewModel mDfeMessagesViewModel;
    private ItemClickListener mItemClickListener;
    private SocialViewModel mSocialViewModel;
    /**
     * Shared by reference with the adapter, whose setData clears and refills this same instance.
     */
    private ArrayList<DataItem> mDataList;
    private ErrorView mErrorView;

    public SocialView(@NonNull Context context) {
        this(context,null);
    }

    public SocialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SocialView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mContext is assigned before initViewModel and initView, which both read it.
        this.mContext = context;
        mDataList= new ArrayList<>();
        // Both view models and all views must exist before observeData, which dereferences them
        // inside its observers.
        initViewModel();
        initView(mContext);
        observeData();

    }


    private void observeData() {
         // A non-null response with a data list hides the loader and fills the adapter. Otherwise
         // showNoData leaves the error view visible with the no_data_found text.
         mSocialViewModel.getListMutableLiveData().observe(mLifeCycleOwner, data -> {
            hideLoader();
            if(data!=null && data.getData()!=null){
                mSocialViewAdapter.setData((ArrayList<DataItem>) data.getData());
            } else {
                showNoData();
            }
        });

        // Observes the LiveData returned by a second fetchMessages call; each delivery stores the
        // list for showNoData and sets the title from social_screen_title.
        mDfeMessagesViewModel.fetchMessages(mContext).observe(mLifeCycleOwner, dfeMessageModels -> {
            this.dfeMessageModels = dfeMessageModels;

            mSocialTitle = mDfeMessagesViewModel.getDFEMessageByKey(dfeMessageModels, "social_screen_title");
            // Html.fromHtml strips markup so the title shows as plain text; any exception is
            // printed and the title view keeps its previous text.
            try {
                String htmlResponse = Html.fromHtml(mSocialTitle).toString().trim();
                mSocialTitleTx.setText(htmlResponse);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // Starts the social load once both observers are registered.
        mSocialViewModel.loadSocialData();
    }

    /**
     * Reuses the error view: showLoader makes it visible and hides the list, then its text is set
     * to the no_data_found message.
     */
    private void showNoData() {
            showLoader();
            mErrorView.setErrorText(mDfeMessagesViewModel.getDFEMessageByKey(dfeMessageModels, "no_data_found"));
    }

    private void initViewModel() {
        // Both come from the owner's ViewModelStore, so components sharing that owner get the same
        // instances.
        mSocialViewModel = new ViewModelProvider(mViewModelStoreOwner).get(SocialViewModel.class);
        mDfeMessagesViewModel = new ViewModelProvider(mViewModelStoreOwner).get(DFEMessagesViewModel.class);
        mDfeMessagesViewModel.fetchMessages(mContext);
    }

    /**
     * Reads the social_title attribute into mSocialTitle; the TypedArray is recycled because it
     * must be released after use.
     */
    private void getAttributes(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SocialView);
        mSocialTitle = typedArray.getString(R.styleable.SocialView_social_title);
        typedArray.recycle();
    }

    private void initView(Context context) {
        // Attaches the layout to this view, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.layout_social_view, this, true);
        mErrorView = findViewById(R.id.social_error_view);
        mSocialLinearLayout = findViewById(R.id.social_linear_layout);
        mErrorView.addShimmerLayout(R.layout.loader_layout_stats_grid);
        RecyclerView recyclerView = findViewById(R.id.social_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSocialTitleTx = findViewById(R.id.social_title);

        RelativeLayout relativeLayout = findViewById(R.id.card);
        // The cast requires R.id.card's background to be a shape drawable (GradientDrawable),
        // otherwise ClassCastException is thrown; it is then recoloured to dark_blue.
        GradientDrawable gradientDrawable = (GradientDrawable) relativeLayout.getBackground();
        gradientDrawable.setColor(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.dark_blue)));

        // Taps reach mItemClickListener only if one is set at click time, so taps before
        // setItemClickListener are dropped.
        mSocialViewAdapter = new SocialViewAdapter(mDataList, item -> {
            if(mItemClickListener != null){
                mItemClickListener.onItemClickListener(item);
            }
        });
        recyclerView.setAdapter(mSocialViewAdapter);
        mErrorView.addShimmerLayout(R.layout.social_loader_layout);
        // The loader stays up until the first social data or no-data result arrives.
        showLoader();

    }

    /**
     * Can be called any time; the adapter's lambda reads this field on each tap.
     */
    public void setItemClickListener(ItemClickListener itemClickListener){
        this.mItemClickListener=itemClickListener;
    }

    /**
     * Loader and list are mutually exclusive: this shows the error view and hides the list, and
     * hideLoader does the reverse.
     */
    private void showLoader() {
        mErrorView.setVisibility(VISIBLE);
        mSocialLinearLayout.setVisibility(GONE);
    }

    private void hideLoader() {
        mSocialLinearLayout.setVisibility(VISIBLE);
        mErrorView.setVisibility(GONE);

    }
}
