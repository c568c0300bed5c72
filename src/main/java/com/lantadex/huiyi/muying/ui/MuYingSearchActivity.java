/*
 * Search screen over a food list. launch packs the hot words and the food list (as JSON) into the
 * intent; initViews unpacks them, gives the hot words to the switch view and wires the search bar.
 * Each text change either shows the hot words for an empty key or filters the food list by
 * substring and passes any matches to the switch view. Picking an entry in the switch view writes
 * it back into the search bar through setSearchText, and onPause reports the page timer.
 */
package com.lantadex.huiyi.muying.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.tracking.SpmFactory;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.GsonUtils;
import com.lantadex.huiyi.common.widget.search.CommonSearchView;
import com.lantadex.huiyi.muying.entity.CanEatData;
import com.lantadex.huiyi.muying.widget.MuYingSearchSwitch;

import java.util.ArrayList;
import java.util.List;

public class MuYingSearchActivity extends BaseActivity {
    @BindView(R.id.muying_search_bar)
    CommonSearchView mSearchBar;
    @BindView(R.id.muying_search_switch)
    MuYingSearchSwitch mSearchSwitch;

    /**
     * Parsed from the "foodDatas" extra. It stays null when that extra is missing or empty, and
     * filterFood treats that as no matches.
     */
    private List<CanEatData.FoodDataBean.DataBean> foodList;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Sends the page timer with pageStartTime before the base class pauses.
        SpmFactory.createTimerSpm().setSpm("android.canEatSearch")
                .setStartTime(pageStartTime)
                .send();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mu_ying_search;
    }

    @Override
    protected void initViews() {
        Intent mIntent = getIntent();
        ArrayList<String> hotWords = mIntent.getStringArrayListExtra("hotWords");
        String foodDatas = mIntent.getStringExtra("foodDatas");
        if (!TextUtils.isEmpty(foodDatas)) {
            foodList = GsonUtils.fromJsonArray(foodDatas, CanEatData.FoodDataBean.DataBean.class);
        }
        mSearchSwitch.setHotNewData(hotWords);
        mSearchBar.setOnTextChangeListener(new CommonSearchView.SearchListener() {
            @Override
            public void onTextChanged(Editable s) {
                String key = s.toString();
                if (TextUtils.isEmpty(key)) {
                    mSearchSwitch.showHot();
                } else {
                    List<CanEatData.FoodDataBean.DataBean> data = filterFood(key);
                    // With matches, the list goes to the switch view; without matches, only the
                    // switch view's state changes.
                    if (data.isEmpty()) {
                        mSearchSwitch.showResult();
                    } else {
                        mSearchSwitch.showHistory();
                        mSearchSwitch.setResultNewData(data);
                    }
                }
            }

            @Override
            public void onSearchSubmit() {
                mSearchBar.submit();
                hideKeyboard();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        mSearchSwitch.setOnSearchListener(this::setSearchText);
    }

    /**
     * Puts the picked word into the search bar and moves the caret to its end, so "milk" leaves
     * the caret at index 4.
     */
    final void setSearchText(String text) {
        mSearchBar.setText(text);
        mSearchBar.setSelection(text.length());
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Builds a new list of the entries whose food name contains key, kept in foodList order. The
     * match is case-sensitive through String.contains, so "ap" matches "apple" but not "Apple".
     * Null entries and null or empty names are skipped, and a null foodList gives an empty list.
     */
    private List<CanEatData.FoodDataBean.DataBean> filterFood(String key) {
        List<CanEatData.FoodDataBean.DataBean> data = new ArrayList<>();
        if (foodList != null && !foodList.isEmpty()) {
            for (CanEatData.FoodDataBean.DataBean dataBean : foodList) {
                if (dataBean != null) {
                    String foodName = dataBean.getFoodName();
                    if (!TextUtils.isEmpty(foodName)) {
                        if (foodName.contains(key)) {
                            data.add(dataBean);
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * Starts this screen from activity, then applies the "right-in" transition to the calling
     * activity.
     */
    public static void launch(Activity activity, ArrayList<String> hotWords,
                              List<CanEatData.FoodDataBean.DataBean> foodList) {
        Intent intent = new Intent(activity, MuYingSearchActivity.class);
        intent.putStringArrayListExtra("hotWords", hotWords);
        // The list travels as a JSON string and is parsed back in initViews.
        intent.putExtra("foodDatas", GsonUtils.toJson(foodList));
        activity.startActivity(intent);
        ClickUtils.applyTransition("right-in", activity);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists, so hideSoftInputFromWindow never gets a null token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
