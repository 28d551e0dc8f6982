/*
 * Shows a member's recent wallet transactions, one inflated row each, inside a LinearLayout.
 * initComponent starts the ApiManager call for the account. Its callback then sorts the answer
 * into one of three outcomes: an API error, an empty list, or rows drawn by showTransactions. Each
 * outcome is reported to iComponentListener. The error view is made visible when the call starts
 * and is hidden again only once rows are drawn.
 */
package com.vellator.dfe.pacerstoolkit.components.walletactivity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.vellator.dfe.pacerstoolkit.R;
import com.vellator.dfe.pacerstoolkit.components.base.BaseComponent;
import com.vellator.dfe.pacerstoolkit.components.error.ErrorView;
import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.ResultCallback;
import com.vellator.dfe.pacerstoolkit.components.utils.DateUtils;
import com.vellator.dfe.pacerstoolkit.components.walletactivity.model.WalletActivityDetailsResponse;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.Error;
import com.vellator.dfe.pacerstoolkit.network.apiwrapper.ErrorType;
import com.vellator.dfe.pacerstoolkit.sync.managers.ApiManager;
import com.vellator.dfe.pacerstoolkit.utils.Utils;

import java.util.List;

/**
 * The member's recent wallet transactions, newest first, as the Fortress member API lists them.
 */
public class WalletActivityView extends BaseComponent {

    private LinearLayout mTransactionsLl;
    private ErrorView mErrorView;

    public WalletActivityView(Context context) {
        this(context, null);
    }

    public WalletActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalletActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_wallet_activity_view, this, true);
        mTransactionsLl = view.findViewById(R.id.wallet_activity_rows);
        mErrorView = view.findViewById(R.id.error_view_wallet_activity);
        // The error view gets the settings loader layout, and initComponent makes this view
        // visible before each call starts.
        mErrorView.addShimmerLayout(R.layout.loader_layout_settings);
    }

    /**
     * Loads the transactions of the Fortress account memberId of the member with ticketing id
     * tmId; activityListener receives the answer once it is shown.
     */
    public void initComponent(String memberId, String tmId, String deviceId, Fragment fragment,
                              Consumer<WalletActivityDetailsResponse> activityListener) {
        setLifeCycleOwner(fragment);
        // Only showTransactions hides this view again, so after a failure it stays up for
        // handleError.
        mErrorView.setVisibility(VISIBLE);
        ApiManager.getUserRecentActivity(tmId, memberId, deviceId, new ResultCallback() {
            @Override
            public void onComplete(List<?> results, boolean isContentAvailableFromService) {
                // The first result is used only when the service supplied content and
                // nullCheckList accepts the list. Otherwise response stays null and the call
                // counts as an API error with no description.
                WalletActivityDetailsResponse response = isContentAvailableFromService && Utils.getInstance().nullCheckList(results)
                        ? (WalletActivityDetailsResponse) results.get(0) : null;
                // A response whose errorNumber is anything but 0 is also an API error, and it
                // carries the service's errorDesc as its text.
                if (response == null || response.getErrorNumber() != 0) {
                    Error error = new Error(ErrorType.API_ERROR, response == null ? null : response.getErrorDesc());
                    handleError(error);
                    if (iComponentListener != null) {
                        iComponentListener.onComponentLoadError(error);
                    }
                } else if (!Utils.getInstance().nullCheckList(response.getTransactions())) {
                    // A successful answer whose transaction list nullCheckList rejects is reported
                    // as NO_DATA instead of being drawn.
                    handleError(new Error(ErrorType.NO_DATA));
                    if (iComponentListener != null) {
                        iComponentListener.onComponentLoadError(new Error(ErrorType.NO_DATA));
                    }
                } else {
                    showTransactions(response.getTransactions());
                    if (iComponentListener != null) {
                        iComponentListener.onComponentLoadSuccess(response);
                    }
                }
                // activityListener gets any response the service returned, including ones with an
                // error number or no transactions. It is skipped only when there was no response
                // at all.
                if (activityListener != null && response != null) {
                    activityListener.accept(response);
                }
            }
        });
    }

    private void showTransactions(List<WalletActivityDetailsResponse.Transaction> transactions) {
        mErrorView.setVisibility(GONE);
        // Earlier rows are cleared first, so a repeated load replaces the list instead of
        // appending to it.
        mTransactionsLl.removeAllViews();
        for (WalletActivityDetailsResponse.Transaction transaction : transactions) {
            // The row is inflated with attachToRoot false, so it takes the LinearLayout's layout
            // params but is only added by the addView call at the end of the loop.
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_activity, mTransactionsLl, false);
            ((TextView) row.findViewById(R.id.wallet_activity_date)).setText(
                    DateUtils.getFormattedDate(transaction.getTransactionDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy"));
            ((TextView) row.findViewById(R.id.wallet_activity_description)).setText(transaction.getDescription());
            // A missing amount counts as 0 and shows as a credit: "$" followed by the two-decimal
            // form of "0.0".
            double amount = transaction.getAmountInDollars() == null ? 0 : transaction.getAmountInDollars();
            // A spend shows as "-$12.50", a credit as "$12.50".
            ((TextView) row.findViewById(R.id.wallet_activity_amount)).setText(
                    (amount < 0 ? "-$" : "$") + Utils.getTwoDecimalNumber(String.valueOf(Math.abs(amount))));
            mTransactionsLl.addView(row);
        }
    }
}
