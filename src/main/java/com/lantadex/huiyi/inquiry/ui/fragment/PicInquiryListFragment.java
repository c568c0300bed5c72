package com.lantadex.huiyi.inquiry.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantadex.huiyi.checkin.view.adapter.CheckInDoctorListAdapter;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.inquiry.entity.ConversationData;
import com.obtaria.framework.utils.ToastUtils;

import java.util.List;

/**
 * The user's inquiries of one type (picture-and-text by default), of one hospital when a corpId
 * is given; a row opens the chat with its doctor.
 */
public class PicInquiryListFragment extends Fragment {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PIC = 2;

    private CheckInDoctorListAdapter adapter;

    public static PicInquiryListFragment newInstance(int corpId, int inquiryType) {
        PicInquiryListFragment fragment = new PicInquiryListFragment();
        Bundle args = new Bundle();
        args.putInt("corpId", corpId);
        args.putInt("inquiryType", inquiryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new CheckInDoctorListAdapter();
        recyclerView.setAdapter(adapter);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        int corpId = args.getInt("corpId", -1);
        ApiService.fetchConversations(null, corpId == -1 ? null : corpId, null, null,
                args.getInt("inquiryType", TYPE_PIC), null)
                .subscribe(this::showInquiries, this::showError);
        return recyclerView;
    }

    private void showInquiries(List<ConversationData> inquiries) {
        adapter.setNewData(inquiries);
    }

    private void showError(Throwable throwable) {
        ToastUtils.show(getActivity(), throwable.getMessage());
    }
}
