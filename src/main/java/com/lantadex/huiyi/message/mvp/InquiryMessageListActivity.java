/*
 * Screen that lists inquiry conversations. It creates the presenter, builds the adapter around it
 * and registers that adapter back as the presenter's renderer, then asks the presenter to load.
 * The presenter answers through the InquiryView methods, which hand the list to the adapter or
 * switch the content holder's state.
 */
package com.lantadex.huiyi.message.mvp;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.widget.ContentViewHolder;
import com.lantadex.huiyi.mine.base.AppBarMVPActivity;

import java.util.List;

public class InquiryMessageListActivity extends AppBarMVPActivity implements InquiryMessageContract.InquiryView {

    @BindView(R.id.content_view_holder)
    ContentViewHolder contentViewHolder;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    private InquiryMessageContract.InquiryPresenter presenter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        this.presenter = new InquiryMessagePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inquiry_message_list;
    }

    /**
     * Needs presenter already set by initPresenter, because the adapter keeps it for row refreshes
     * and setRenderer is called on it here. The renderer must be in place before any row asks for
     * user info.
     */
    @Override
    protected void initViews() {
        setTitle("消息");
        setToolbarRightVisibility(View.INVISIBLE);

        contentViewHolder.setRetryListener((v) -> {
        });

        this.adapter = new InquiryMessageListAdapter(presenter);
        presenter.setRenderer(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private InquiryMessageListAdapter adapter;

    @Override
    protected void loadInitialData() {
        presenter.loadMessages();
    }

    @Override
    public void showMessages(List<ConversationItem> conversations) {
        this.adapter.setNewData(conversations);
    }

    @Override
    public void showEmpty(String emptyMessage) {
        contentViewHolder.showEmpty();
    }

    @Override
    public void showContent() {
        contentViewHolder.showContent();
    }

    @Override
    public void showError(String errorMessage) {
        contentViewHolder.showError(errorMessage);
    }
}
