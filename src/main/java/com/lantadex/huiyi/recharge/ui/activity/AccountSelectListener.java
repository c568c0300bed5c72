package com.lantadex.huiyi.recharge.ui.activity;

import com.lantadex.huiyi.recharge.entity.AccountData;
import com.lantadex.huiyi.recharge.ui.adapter.AccountChoiceAdapter.OnAccountItemClickListener;

/**
 * Item listener that forwards a clicked AccountData to RechargeActivity.onAccountSelected, using the
 * activity held since creation.
 */
final class AccountSelectListener implements OnAccountItemClickListener {
  private final RechargeActivity activity;

  private AccountSelectListener(RechargeActivity activity) {
  this.activity = activity;
  }

  @Override
  public void onItemClick(AccountData account) {
    activity.onAccountSelected(account);
  }

  public static OnAccountItemClickListener create(RechargeActivity activity) {
    return new AccountSelectListener(activity);
  }
}
