package com.meizu.flyme.quickcardsdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meizu.flyme.quickcardsdk.QuickCardManager;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.view.MultiSaasView;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasCallback;
import com.meizu.flyme.quickcardsdk.view.listener.IMultiSaasListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏中心首个 Tab：用首页数据里已有的板块直接展示多卡片视图。
 */
public class HomeFragment extends Fragment {
    private static final String ARG_APP_ID = "appId";
    private static final String ARG_TAB_ID = "tabId";
    private static final String ARG_GAME_ID = "gameId";
    private static final String ARG_GAME_NAME = "gameName";
    private static final String ARG_BLOCKS = "blocks";
    /**
     * 页面类型：多 Tab
     */
    private static final String TAB_TYPE_TAB = "2";

    private MultiSaasView multiSaasView;

    public static HomeFragment newInstance(String appId, String tabId, String gameId, ArrayList<QuickSaasBean> blocks) {
        return newInstance(appId, tabId, gameId, null, blocks);
    }

    public static HomeFragment newInstance(String appId, String tabId, String gameId, String gameName, ArrayList<QuickSaasBean> blocks) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_APP_ID, appId);
        args.putString(ARG_TAB_ID, tabId);
        args.putString(ARG_GAME_ID, gameId);
        args.putString(ARG_GAME_NAME, gameName);
        args.putParcelableArrayList(ARG_BLOCKS, blocks);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        List<QuickSaasBean> blocks = args.getParcelableArrayList(ARG_BLOCKS);
        multiSaasView = new MultiSaasView(inflater.getContext());
        List<QuickSaasBean> homeBlocks = DensityUtils.filterBlocks(blocks);
        multiSaasView.setRecentBlocks(homeBlocks);
        multiSaasView.setBlockInfo(args.getString(ARG_APP_ID), args.getString(ARG_TAB_ID), args.getString(ARG_GAME_ID), TAB_TYPE_TAB);
        multiSaasView.setSourceFrom(args.getString(ARG_GAME_NAME));
        QuickCardManager manager = QuickCardManager.getInstance();
        if (manager.getCardStyle() != null) {
            multiSaasView.setCustomType(manager.getCardStyle());
        }
        if (manager.getCardConfig() != null) {
            multiSaasView.setCardConfig(manager.getCardConfig());
        }
        if (manager.getMultiSaasListener() != null && manager.getMultiSaasListener().get() != null) {
            multiSaasView.setListener((IMultiSaasListener) manager.getMultiSaasListener().get());
        }
        if (manager.getMultiSaasCallback() != null && manager.getMultiSaasCallback().get() != null) {
            ((IMultiSaasCallback) manager.getMultiSaasCallback().get()).onSuccess(multiSaasView);
        }
        if (manager.getBackgroundDrawable() != null) {
            multiSaasView.setBackground(manager.getBackgroundDrawable());
        }
        if (manager.getRefreshView() != null && manager.getRefreshView().get() != null && manager.getRefreshView().get().getParent() == null) {
            multiSaasView.setHeaderView(manager.getRefreshView().get());
        }
        root.addView(multiSaasView);
        multiSaasView.loadPendingBlocks();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (multiSaasView != null) {
            multiSaasView.updateCards();
            multiSaasView.onVisible();
        }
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
    }
}
