/*
 * List adapter for choosing a recharge account. convert casts each item to AccountData, and
 * bindItem fills the card name and the masked card number into an item_account_choice row, then
 * wires the row click. A click hands the row's AccountData to the registered
 * OnAccountItemClickListener, and when no listener is set the click is ignored.
 */
package com.lantadex.huiyi.recharge.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.recharge.entity.AccountData;

public class AccountChoiceAdapter extends BaseQuickAdapter {
    private static final String MASK_FORMAT = "(%s)";
    public static final String PROMPT = "选择需要操作的充值账户";
    private OnAccountItemClickListener listener;

    public interface OnAccountItemClickListener {
        void onItemClick(AccountData data);
    }

    public AccountChoiceAdapter() {
        super(R.layout.item_account_choice);
    }

    protected void bindItem(BaseViewHolder helper, AccountData item) {
        helper.setText(R.id.item_account_name, item.getCardName());
        helper.setText(R.id.item_account_id, AccountChoiceAdapter.maskCardNo(item.getCardNo()));
        // A new listener is set on every bind, so a recycled row view always reports the item it
        // currently shows rather than an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountChoiceAdapter.this.notifyItemClicked(item, view);
            }
        });
    }

    private void notifyItemClicked(AccountData data, View view) {
        if(this.listener != null) {
            this.listener.onItemClick(data);
        }
    }

    public void setOnAccountItemClickListener(OnAccountItemClickListener listener) {
        this.listener = listener;
    }

    // Keeps at most the last four characters of the card number, wrapped in parentheses.
    public static String maskCardNo(String cardNo) {
        String maskedCardNo = "";
        if(!TextUtils.isEmpty(cardNo)) {
            // For example, "6222021234" has length 10, so start is 6 and the result is "(1234)".
            // "12" gives start -2 and "1234" gives 0, so both keep the whole string. Null or empty
            // gives "".
            int start = cardNo.length() - 4;
            if(start > 0) {
                maskedCardNo = cardNo.substring(start);
            }else {
                maskedCardNo = cardNo;
            }
            maskedCardNo = String.format("(%s)", new Object[]{maskedCardNo});
        }else {
            maskedCardNo = "";
        }
        return maskedCardNo;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be AccountData, since anything else makes this cast throw.
        this.bindItem(helper, ((AccountData)item));
    }
}
