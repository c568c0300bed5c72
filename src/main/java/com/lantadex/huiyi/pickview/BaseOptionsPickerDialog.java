/*
 * The first column is filled from firstOptions. Each change of the first column refills the second
 * column from secondOptions, and the third from thirdOptions by both indexes. A column with no
 * options is hidden. Confirm sends the listener the indexes, not the values, using 0 for hidden
 * columns.
 */
package com.lantadex.huiyi.pickview;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lantadex.huiyi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：选择选项的dialog：一到三列，第二、三列跟随前一列的选中项（secondOptions.get(第一列)，
 * thirdOptions.get(第一列).get(第二列)）；参数 CYCLIC_FIRST 决定第一列是否循环滚动。确定把三列的
 * 下标交给监听者（没有的列为 0）后关闭。</p>
 */
public class BaseOptionsPickerDialog<A, B, C> extends DialogFragment {

    /**
     * A boolean argument; when it is missing, the first column does not wrap.
     */
    public static final String CYCLIC_FIRST = "CYCLIC_FIRST";

    protected View topBar;
    protected TextView cancelText;
    protected TextView confirmText;
    protected TextView titleText;
    protected NumberPicker firstPicker;
    protected NumberPicker secondPicker;
    protected NumberPicker thirdPicker;

    /**
     * initView reads these lists directly, so they must be assigned before onCreateView runs.
     * Later changes to them are not shown.
     */
    protected ArrayList<A> firstOptions;
    protected ArrayList<ArrayList<B>> secondOptions;
    protected ArrayList<ArrayList<ArrayList<C>>> thirdOptions;

    private OnOptionsSelectedListener listener;

    public interface OnOptionsSelectedListener {
        void onOptionsSelected(int option1, int option2, int option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_picker_options, container, false);
        initView(view);
        return view;
    }

    /** Finds the bar and the columns and fills them with the options. */
    protected void initView(View view) {
        topBar = view.findViewById(R.id.picker_top_bar);
        cancelText = (TextView) view.findViewById(R.id.picker_cancel);
        confirmText = (TextView) view.findViewById(R.id.picker_confirm);
        titleText = (TextView) view.findViewById(R.id.picker_title);
        firstPicker = (NumberPicker) view.findViewById(R.id.picker_first);
        secondPicker = (NumberPicker) view.findViewById(R.id.picker_second);
        thirdPicker = (NumberPicker) view.findViewById(R.id.picker_third);

        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // If firstOptions is null or empty, the first column is hidden, and its value stays at the
        // default the other columns index with.
        fill(firstPicker, firstOptions);
        firstPicker.setWrapSelectorWheel(args.getBoolean(CYCLIC_FIRST, false));
        updateSecond();
        firstPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateSecond());
        secondPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateThird());

        cancelText.setOnClickListener(v -> dismiss());
        confirmText.setOnClickListener(v -> {
            if (listener != null) {
                // A hidden column reports 0, the same as its first entry, so the listener cannot
                // tell the two apart.
                listener.onOptionsSelected(firstPicker.getValue(),
                        secondPicker.getVisibility() == View.VISIBLE ? secondPicker.getValue() : 0,
                        thirdPicker.getVisibility() == View.VISIBLE ? thirdPicker.getValue() : 0);
            }
            dismiss();
        });
    }

    private void updateSecond() {
        // A first index beyond the list hides the second column instead of throwing.
        List<B> second = secondOptions == null || firstPicker.getValue() >= secondOptions.size()
                ? null : secondOptions.get(firstPicker.getValue());
        fill(secondPicker, second);
        // The third column is refilled after the second, because it indexes by the second column's
        // new value. For example, first 2 and second reset to 0 give thirdOptions.get(2).get(0).
        updateThird();
    }

    private void updateThird() {
        List<C> third = null;
        if (thirdOptions != null && firstPicker.getValue() < thirdOptions.size()) {
            ArrayList<ArrayList<C>> byFirst = thirdOptions.get(firstPicker.getValue());
            if (byFirst != null && secondPicker.getValue() < byFirst.size()) {
                third = byFirst.get(secondPicker.getValue());
            }
        }
        fill(thirdPicker, third);
    }

    /** Shows the options' texts in a column; a column without options is hidden. */
    private static void fill(NumberPicker picker, List<?> options) {
        if (options == null || options.isEmpty()) {
            picker.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            // String.valueOf shows each option through its toString, and shows "null" for null
            // entries.
            texts[i] = String.valueOf(options.get(i));
        }
        // The old texts are dropped before the range changes, so a shorter old array never has to
        // cover a larger new range. For example, going from 5 to 8 options would otherwise leave 5
        // texts for 8 values.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        // Each refill starts at the first entry, which is why changing a parent column resets its
        // children to index 0.
        picker.setValue(0);
        picker.setVisibility(View.VISIBLE);
    }
}
