/*
 * Displays the server-supplied deep-link error message. The fragment obtains DFEMessagesViewModel
 * and starts a fetch in onCreate. In onViewCreated it observes the message list and renders the
 * deeplink_message entry as HTML.
 */
package com.vellator.pacers.deeplink;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.vellator.pacers.R;
import com.vellator.pacers.base.BaseFragment;

public class InvalidDeepLinkFragment extends BaseFragment {

    public DFEMessagesViewModel mDFEMessagesViewModel;

    public static InvalidDeepLinkFragment newInstance() {

        // Attaches an empty argument bundle, so getArguments() is non-null for this fragment.
        InvalidDeepLinkFragment lFragment = new InvalidDeepLinkFragment();

        Bundle bundle = new Bundle();

        lFragment.setArguments(bundle);

        return lFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_team_default;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

        // Scoped to this fragment, so the same ViewModel and LiveData survive configuration
        // changes.
        mDFEMessagesViewModel = new ViewModelProvider(this).get(DFEMessagesViewModel.class);

        // fetchMessages runs again in onViewCreated and returns the same LiveData, so the observer
        // can receive the list more than once.
        mDFEMessagesViewModel.fetchMessages(requireContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView mInvalidDeeplinkMsgView = view.findViewById(R.id.invalid_deeplink_msg);

        // The fragment's view lifecycle is the lifecycle owner here. The text is empty when no message has the
        // deeplink_message key, and the view becomes visible on any emission.
        mDFEMessagesViewModel.fetchMessages(requireActivity()).observe(getViewLifecycleOwner(), mDfeMessageModels -> {
            // With an empty list the text keeps its layout default, yet the view is still made
            // visible.
            if(mDfeMessageModels.size() > 0) {
                mInvalidDeeplinkMsgView.setText(Html.fromHtml(mDFEMessagesViewModel.getDFEMessageByKey(mDfeMessageModels, "deeplink_message")));
            }
            mInvalidDeeplinkMsgView.setVisibility(View.VISIBLE);
        });
    }
}
