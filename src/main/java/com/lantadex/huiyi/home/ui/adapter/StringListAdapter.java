package com.lantadex.huiyi.home.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;

public class StringListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context context;

    public StringListAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindText(helper, item);
    }

    // colours the text between "[" and "]"; the brackets themselves are removed
    protected void bindText(BaseViewHolder helper, String item) {
        // The full-width space indents the line. Indices are taken after it is added, so they
        // include it.
        // A literal backslash-n in the data becomes a real line break.
        item = "　" + item.replace("\\n", "\n");
        int s = item.indexOf("[");
        int e = item.indexOf("]") - 1;
        item = item.replace("[","").replace("]","");
        SpannableStringBuilder builder = new SpannableStringBuilder(item);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_47b9bb));
        if (s >= 0 && e >= s) {
            builder.setSpan(colorSpan, s, e, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        helper.setText(R.id.text, builder);
    }
}
