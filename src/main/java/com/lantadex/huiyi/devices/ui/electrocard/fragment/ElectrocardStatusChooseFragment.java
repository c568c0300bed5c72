/*
 * Lets the user choose which of five status options apply before an Electrocard measurement, then
 * passes the choices to ElectrocardChooseActivity. selectedStates holds the state of each option.
 * Every click flips one entry, redraws the affected buttons through setButtonState, and
 * updateNextButton enables the start button only while some entry is true. The fifth option is
 * exclusive of the other four: choosing any of the first four turns it off, clearing all four
 * turns it back on, and turning it on clears the other four. The greeting in the title is built
 * from the "id" argument read in onCreate.
 */
package com.lantadex.huiyi.devices.ui.electrocard.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.ui.BaseFragment;
import com.lantadex.huiyi.devices.ui.electrocard.ElectrocardChooseActivity;

public class ElectrocardStatusChooseFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_1)
    TextView btn1;

    @BindView(R.id.btn_2)
    TextView btn2;

    @BindView(R.id.btn_3)
    TextView btn3;

    @BindView(R.id.btn_4)
    TextView btn4;

    @BindView(R.id.btn_5)
    TextView btn5;

    @BindView(R.id.tv_start)
    TextView btnNext;
    String userId;

    /**
     * Indexes 0 to 3 belong to btn1 to btn4, and index 4 belongs to btn5. Because the array lives
     * on the fragment instance, initViews redraws the buttons from it.
     */
    boolean[] selectedStates = new boolean[5];


    /**
     * Maps an index in selectedStates to its button view, so refreshButton can redraw by index.
     */
    private TextView[] buttons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A fragment created without an arguments bundle throws NullPointerException here. If the
        // bundle has no "id" key, userId is null and the title shows "null".
        userId = bundle.getString("id");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_electrocard_choose;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        tvTitle.setText(String.format("%s，您好，请选择您的生活状况，\r\n以获得更加准确的测量结果", userId));

        buttons = new TextView[5];
        buttons[0] = btn1;
        buttons[1] = btn2;
        buttons[2] = btn3;
        buttons[3] = btn4;
        buttons[4] = btn5;

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        // This listener is provisional: updateNextButton below sets or removes it based on the
        // current selection.
        btnNext.setOnClickListener(this);

        setButtonState(btn1, selectedStates[0]);
        setButtonState(btn2, selectedStates[1]);
        setButtonState(btn3, selectedStates[2]);
        setButtonState(btn4, selectedStates[3]);
        // Option 5 always starts selected, so the start button is enabled when the screen first
        // appears.
        selectedStates[4] = true;
        setButtonState(btn5, selectedStates[4]);
        updateNextButton();

    }

    private void setButtonState(TextView button, boolean selected) {
        // A selected button gets the "on" background with white text. An unselected one gets the
        // "off" background with blue text.
        button.setBackground(getResources().getDrawable(selected ? R.drawable.btn_electro_guide_bg_on : R.drawable.btn_electro_guide_bg_off));
        button.setTextColor(getResources().getColor(selected ? R.color.white : R.color.blue_429fff));
    }

    /**
     * Lets the host replace the name in the greeting after the fragment has been created.
     */
    public void updateTitle(String name) {
        tvTitle.setText(String.format("%s，您好，请选择您的生活状况，\r\n以获得更加准确的测量结果", name));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                submitChoices();
                break;

            case R.id.btn_1:
                toggleSelection(0);
                refreshButton(0);
                updateAllButtonState();
                break;
            case R.id.btn_2:
                toggleSelection(1);
                refreshButton(1);
                updateAllButtonState();
                break;
            case R.id.btn_3:
                toggleSelection(2);
                refreshButton(2);
                updateAllButtonState();
                break;
            case R.id.btn_4:
                toggleSelection(3);
                refreshButton(3);
                updateAllButtonState();
                break;
            case R.id.btn_5:
                toggleSelection(4);
                refreshButton(4);
                // Option 5 uses resetSelection instead of updateAllButtonState because it drives
                // the other four rather than following them.
                resetSelection();
                break;

        }
    }

    private void toggleSelection(int index) {
        selectedStates[index] = !selectedStates[index];
    }

    private void refreshButton(int index) {
        setButtonState(buttons[index], selectedStates[index]);
        updateNextButton();
    }


    /**
     * Derives option 5 from the first four; the loop stops before index 4. Example: {false, true,
     * false, false} gives selected = true, so option 5 becomes false.
     */
    private void updateAllButtonState() {
        boolean selected = false;
        for (int i = 0; i < selectedStates.length - 1; i++) {
            if (selectedStates[i]) {
                selected = true;
                break;
            }
        }
        selectedStates[4] = !selected;
        setButtonState(btn5, selectedStates[4]);
        updateNextButton();
    }

    /**
     * Only clears the first four when option 5 is now on. Example: the states {true, false, true,
     * false, false} become {false, false, false, false, true} after tapping btn5. Turning option 5
     * off leaves all five false, which disables the start button.
     */
    private void resetSelection() {
        if (selectedStates[4]) {
            for (int i = 0; i < selectedStates.length - 1; i++) {
                selectedStates[i] = false;
            }
        }
        // All four are redrawn whether or not they changed; each refreshButton call also refreshes
        // the start button.
        refreshButton(0);
        refreshButton(1);
        refreshButton(2);
        refreshButton(3);

    }

    private void updateNextButton() {
        boolean selectedAny = false;
        for (int i = 0; i < selectedStates.length; i++) {
            if (selectedStates[i]) {
                selectedAny = true;
                break;
            }
        }
        // Removing the click listener is what disables the start button. With all five entries
        // false, taps on it do nothing and it shows the grey background.
        btnNext.setOnClickListener(selectedAny ? this : null);
        btnNext.setBackgroundResource(selectedAny ? R.drawable.bg_rectangle_429fff : R.drawable.bg_rectangle_cccccc);
    }


    private void submitChoices() {
        ((ElectrocardChooseActivity) getActivity()).receiveData(selectedStates);
    }
}
