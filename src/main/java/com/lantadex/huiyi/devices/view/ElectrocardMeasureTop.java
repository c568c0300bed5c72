/*
 * Shows three readouts as plain text in an inflated layout whose three text views are found once
 * at construction. All three show -- until a setter writes a value. The rate setter turns its int
 * into text, the other two take text as given, and resetValues puts the placeholders back.
 */
package com.lantadex.huiyi.devices.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantadex.huiyi.R;

public class ElectrocardMeasureTop extends FrameLayout {

    private TextView avgHeartRateText;
    private TextView heartRateSpeedText;
    private TextView signalQualityText;

    public ElectrocardMeasureTop(Context context) {
        this(context, null);
    }

    public ElectrocardMeasureTop(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElectrocardMeasureTop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_electrocard_measure_top, this, true);
        avgHeartRateText = findViewById(R.id.tv_avrage_heart_rate);
        heartRateSpeedText = findViewById(R.id.tv_heart_rate_speed);
        signalQualityText = findViewById(R.id.tv_signal_quality);
        resetValues();
    }

    public void resetValues() {
        avgHeartRateText.setText("--");
        heartRateSpeedText.setText("--");
        signalQualityText.setText("--");
    }

    /**
     * No unit or formatting is added, so 72 shows as 72.
     */
    public void setAvrageHeartRate(int bpm) {
        avgHeartRateText.setText(bpm + "");
    }

    public void setHeartRateSpeed(String txt) {
        heartRateSpeedText.setText(txt);
    }

    public void setSignalQuality(String txt) {
        signalQualityText.setText(txt);
    }
}
