package com.meizu.flyme.quickcardsdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.CardViewRequest;
import com.meizu.flyme.quickcardsdk.net.callback.CreateCallback;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.view.MultiSaasView;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasListener;
import com.meizu.minigame.sdk.StringIds;

/**
 * 游戏中心其余 Tab：打开时按 Tab id 请求这一页的板块，再展示多卡片视图。
 */
public class NormalFragment extends Fragment implements CreateCallback<MultiSaasView> {
    private static final String ARG_APP_ID = "appId";
    private static final String ARG_TAB_ID = "tabId";

    private FrameLayout root;
    private MultiSaasView multiSaasView;
    private boolean requested;

    public static NormalFragment newInstance(String appId, String tabId) {
        NormalFragment fragment = new NormalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_APP_ID, appId);
        args.putString(ARG_TAB_ID, tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        requested = false;
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!requested) {
            requested = true;
            request();
        } else if (multiSaasView != null) {
            multiSaasView.updateCards();
            multiSaasView.onVisible();
        }
    }

    private void request() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String appId = args.getString(ARG_APP_ID);
        String tabId = args.getString(ARG_TAB_ID);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(tabId) || getContext() == null) {
            showError();
            return;
        }
        CardViewRequest.Builder builder = new CardViewRequest.Builder(getContext())
                .appId(appId)
                .tabId(tabId)
                .cardConfig(QuickCardManager.getInstance().getCardConfig());
        if (QuickCardManager.getInstance().getCardStyle() != null) {
            builder.cardStyle(QuickCardManager.getInstance().getCardStyle());
        }
        QuickCardManager.getInstance().getMultiSaasView(builder.build(), this);
    }

    @Override
    public void onCreated(MultiSaasView view) {
        if (root == null || !isAdded()) {
            view.destroy();
            return;
        }
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        multiSaasView = view;
        multiSaasView.setAppId(args.getString(ARG_APP_ID));
        if (QuickCardManager.getInstance().getMultiSaasListener() != null && QuickCardManager.getInstance().getMultiSaasListener().get() != null) {
            multiSaasView.setListener((IMultiSaasListener) QuickCardManager.getInstance().getMultiSaasListener().get());
        }
        if (QuickCardManager.getInstance().getBackgroundDrawable() != null) {
            multiSaasView.setBackground(QuickCardManager.getInstance().getBackgroundDrawable());
        }
        root.removeAllViews();
        root.addView(multiSaasView);
        multiSaasView.loadPendingBlocks();
        multiSaasView.updateCards();
    }

    @Override
    public void onFailure(String error) {
        LogUtility.ee("NormalFragment", "load tab error=" + error);
        showError();
    }

    private void showError() {
        if (root == null || getContext() == null) {
            return;
        }
        root.removeAllViews();
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(StringIds.loadErrorTip);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (multiSaasView != null) {
            multiSaasView.pauseCards();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (multiSaasView != null) {
            multiSaasView.destroy();
            multiSaasView = null;
        }
        root = null;
    }
}
