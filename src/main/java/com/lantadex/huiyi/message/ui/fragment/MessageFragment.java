package com.lantadex.huiyi.message.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.UserSession;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshLayout;
import com.lantadex.huiyi.common.widget.swiperefresh.MaterialRefreshListener;
import com.lantadex.huiyi.login.ui.activity.login.LoginActivity;
import com.lantadex.huiyi.message.entity.MessageType;
import com.lantadex.huiyi.message.mvp.InquiryMessageListActivity;
import com.lantadex.huiyi.message.ui.activity.MessageDetailActivity;
import com.lantadex.huiyi.message.ui.adapter.MessageTypeAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message tab. Lists the message types: those the server serves for the user (with their latest
 * message and unread count) followed by those of the main config. A tap opens the messages of
 * the type.
 */
public class MessageFragment extends BaseFragment {

    /** Type of the consultation reminders, which open the conversation list. */
    private static final int TYPE_INQUIRY_REMIND = 10001;

    @BindView(R.id.message_title_bar)
    View titleBar;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.content_view_holder)
    ContentViewHolder contentViewHolder;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    private MessageTypeAdapter adapter;
    private final List<MessageType> types = new ArrayList<>();
    /** Ids of the types the server listed; their messages are read page by page. */
    private final Set<Integer> serverTypeIds = new HashSet<>();
    private boolean reloadPending;

    /**
     * The server's types first, then the config types the server did not list (a server type
     * takes the place of a config type with its id). Null lists count as empty.
     */
    public static List<MessageType> mergeTypes(List<MessageType> configTypes, List<MessageType> serverTypes) {
        List<MessageType> merged = new ArrayList<>();
        Set<Integer> ids = new HashSet<>();
        if (serverTypes != null) {
            for (MessageType type : serverTypes) {
                merged.add(type);
                ids.add(type.getTypeId());
            }
        }
        if (configTypes != null) {
            for (MessageType type : configTypes) {
                if (!ids.contains(type.getTypeId())) {
                    merged.add(type);
                }
            }
        }
        return merged;
    }

    /**
     * The unread total of the types; a negative count adds nothing.
     */
    public static int countUnread(List<MessageType> types) {
        int count = 0;
        for (MessageType type : types) {
            count += Math.max(type.getUnread_count(), 0);
        }
        return count;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The status bar is translucent, so the title starts below it.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        params.topMargin += getResources().getDimensionPixelSize(
                getResources().getIdentifier("status_bar_height", "dimen", "android"));
        titleBar.setLayoutParams(params);

        adapter = new MessageTypeAdapter();
        adapter.setMessages(types);
        adapter.setOnItemClickListener(MessageFragmentTypeListener.create(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadTypes();
            }
        });
        contentViewHolder.setRetryListener(v -> loadTypes());
        loadTypes();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadPending) {
            reloadPending = false;
            loadTypes();
        }
    }

    @Override
    public void onPause() {
        SpmFactory.createTimerSpm().setSpm("android.message").setStartTime(pageStartTime).send();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logged out only the config types show; logged in the server's types are merged in.
     */
    private void loadTypes() {
        if (!UserSession.getInstance().isLoggedIn()) {
            serverTypeIds.clear();
            showTypes(mergeTypes(UrlConfig.getUrlConfig().getMessageTypes(), null));
            return;
        }
        if (types.isEmpty()) {
            contentViewHolder.showLoading();
        }
        ApiService.fetchMessageTypes().subscribe(this::onTypesLoaded, this::onTypesError);
    }

    /**
     * The types of one fetch; on a login, a logout or a change of the messages MainActivity fetches
     * them for its badge and hands them here (null logged out), so the tab asks no second time.
     */
    public void onTypesLoaded(List<MessageType> serverTypes) {
        serverTypeIds.clear();
        if (serverTypes != null) {
            for (MessageType type : serverTypes) {
                serverTypeIds.add(type.getTypeId());
            }
        }
        List<MessageType> merged = mergeTypes(UrlConfig.getUrlConfig().getMessageTypes(), serverTypes);
        int unread = countUnread(merged);
        showTypes(merged);
        if (unread != UserSession.getInstance().getUnReadMessageCount()) {
            UserSession.getInstance().setUnReadMessageCount(unread);
        }
    }

    /**
     * The config types still show; with none the error page offers a retry.
     */
    private void onTypesError(Throwable throwable) {
        refreshLayout.finishRefresh();
        serverTypeIds.clear();
        List<MessageType> configTypes = mergeTypes(UrlConfig.getUrlConfig().getMessageTypes(), null);
        if (configTypes.isEmpty()) {
            contentViewHolder.showError(throwable.getMessage());
        } else {
            showTypes(configTypes);
        }
    }

    private void showTypes(List<MessageType> list) {
        refreshLayout.finishRefresh();
        types.clear();
        types.addAll(list);
        adapter.notifyDataSetChanged();
        if (types.isEmpty()) {
            contentViewHolder.showEmpty(getString(R.string.message_empty));
        } else {
            contentViewHolder.showContent();
        }
    }

    /**
     * Opens the messages of the tapped type; logged out it opens the login screen first.
     */
    void onTypeItemClick(int typeId) {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.launch(this, "right-in");
            return;
        }
        if (typeId == TYPE_INQUIRY_REMIND) {
            startActivity(new Intent(getActivity(), InquiryMessageListActivity.class));
            return;
        }
        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        intent.putExtra("msgType", typeId);
        intent.putExtra("isNewMsgType", serverTypeIds.contains(typeId));
        startActivity(intent);
    }

    private void reload() {
        if (isAdded()) {
            loadTypes();
        } else {
            reloadPending = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigChanged(EventModels.TagFilter filter) {
        if (filter.containsTag("unionId")) {
            reload();
        }
    }
}
