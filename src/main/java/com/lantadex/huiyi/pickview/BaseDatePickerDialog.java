/*
 * The three NumberPicker columns are kept inside an inclusive start–end range. Changing the year
 * recomputes the allowed months. Changing the year or month recomputes the allowed days. Each
 * recompute clamps the current value rather than resetting it. Confirm builds a Date from the
 * three columns and passes it to the listener, if one is set, before dismissing.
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

import java.util.Calendar;
import java.util.Date;

/**
 * <p>描述：选择日期的dialog：年、月、日三列，可选范围由参数 START_TIME_CALENDAR / END_TIME_CALENDAR
 * （Calendar）给出，缺省为今天前后各十年；取消关闭，确定把选中的日期（当天零点）交给监听者后关闭。</p>
 */
public class BaseDatePickerDialog extends DialogFragment {

    /**
     * Both arguments must be serializable Calendar objects. A missing one falls back to ten years
     * before or after now, keeping the current time of day.
     */
    public static final String START_TIME_CALENDAR = "START_TIME_CALENDAR";
    public static final String END_TIME_CALENDAR = "END_TIME_CALENDAR";

    protected View topBar;
    protected TextView cancelText;
    protected TextView confirmText;
    protected TextView titleText;
    protected NumberPicker yearPicker;
    protected NumberPicker monthPicker;
    protected NumberPicker dayPicker;

    private Calendar startTime;
    private Calendar endTime;
    private OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    public void setOnTimeSelectListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_picker_date, container, false);
        initView(view);
        return view;
    }

    /** Finds the bar and the three columns and fills them from the arguments. */
    protected void initView(View view) {
        topBar = view.findViewById(R.id.picker_top_bar);
        cancelText = (TextView) view.findViewById(R.id.picker_cancel);
        confirmText = (TextView) view.findViewById(R.id.picker_confirm);
        titleText = (TextView) view.findViewById(R.id.picker_title);
        yearPicker = (NumberPicker) view.findViewById(R.id.picker_year);
        monthPicker = (NumberPicker) view.findViewById(R.id.picker_month);
        dayPicker = (NumberPicker) view.findViewById(R.id.picker_day);

        // Without arguments, an empty bundle is used so both defaults apply.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        startTime = (Calendar) args.getSerializable(START_TIME_CALENDAR);
        endTime = (Calendar) args.getSerializable(END_TIME_CALENDAR);
        if (startTime == null) {
            startTime = Calendar.getInstance();
            startTime.add(Calendar.YEAR, -10);
        }
        if (endTime == null) {
            endTime = Calendar.getInstance();
            endTime.add(Calendar.YEAR, 10);
        }
        // The first date shown is now, pulled into the range. For example, with a range of 2030 to
        // 2035 it starts at the start time.
        Calendar initial = Calendar.getInstance();
        if (initial.before(startTime)) {
            initial = (Calendar) startTime.clone();
        } else if (initial.after(endTime)) {
            initial = (Calendar) endTime.clone();
        }

        // Wrapping is off, so scrolling past the last year or month cannot jump back to the first.
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setWrapSelectorWheel(false);
        dayPicker.setWrapSelectorWheel(false);
        yearPicker.setMinValue(startTime.get(Calendar.YEAR));
        yearPicker.setMaxValue(endTime.get(Calendar.YEAR));
        yearPicker.setValue(initial.get(Calendar.YEAR));
        // Order matters: updateMonths reads the year column, and updateDays reads both the year
        // and the month columns.
        updateMonths(initial.get(Calendar.MONTH) + 1);
        updateDays(initial.get(Calendar.DAY_OF_MONTH));
        // The current month and day are passed as the wanted values, so they are kept where still
        // allowed. For example, with a start of 2015-06-20, moving to 2015 while on March 10 gives
        // June 20.
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateMonths(monthPicker.getValue());
            updateDays(dayPicker.getValue());
        });
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays(dayPicker.getValue()));

        cancelText.setOnClickListener(v -> dismiss());
        confirmText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateSelected(getSelectedDate());
            }
            dismiss();
        });
    }

    /** The months of the chosen year that lie in the range. */
    private void updateMonths(int wanted) {
        int year = yearPicker.getValue();
        // Calendar.MONTH counts from 0, so 1 is added to get the 1–12 values the column shows.
        // Only the start and end years are restricted.
        int min = year == startTime.get(Calendar.YEAR) ? startTime.get(Calendar.MONTH) + 1 : 1;
        int max = year == endTime.get(Calendar.YEAR) ? endTime.get(Calendar.MONTH) + 1 : 12;
        monthPicker.setMinValue(min);
        monthPicker.setMaxValue(max);
        // The wanted value is clamped into the new bounds.
        monthPicker.setValue(Math.max(min, Math.min(max, wanted)));
    }

    /** The days of the chosen month that lie in the range. */
    private void updateDays(int wanted) {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        Calendar c = Calendar.getInstance();
        // Clearing first and then setting day 1 makes getActualMaximum report that month's length.
        // For example, February 2024 gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        boolean firstMonth = year == startTime.get(Calendar.YEAR) && month == startTime.get(Calendar.MONTH) + 1;
        boolean lastMonth = year == endTime.get(Calendar.YEAR) && month == endTime.get(Calendar.MONTH) + 1;
        // Days are cut only in the range's first and last months; every other month runs from 1 to
        // its length.
        int min = firstMonth ? startTime.get(Calendar.DAY_OF_MONTH) : 1;
        int max = lastMonth ? endTime.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setMinValue(min);
        dayPicker.setMaxValue(max);
        dayPicker.setValue(Math.max(min, Math.min(max, wanted)));
    }

    /** The chosen day at midnight. */
    public Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        // clear zeroes the time fields, so the result is midnight in the default time zone. The
        // month is turned back to 0-based.
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return c.getTime();
    }
}
