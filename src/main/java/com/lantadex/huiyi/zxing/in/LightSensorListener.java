/*
 * Turns the camera torch on in the dark and off in bright light, but only while the saved
 * front-light mode is AUTO. A caller passes its CameraManager to startListening, which registers
 * this object for light-sensor readings only when that mode is AUTO and the device has a light
 * sensor. Each reading then drives setTorch through the two lux thresholds. stopListening
 * unregisters and drops the camera reference, so readings have no effect until startListening is
 * called again.
 */
package com.lantadex.huiyi.zxing.in;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.lantadex.huiyi.zxing.camera.CameraManager;
import com.lantadex.huiyi.zxing.camera.FrontLightMode;

/**
 * Detects ambient light and switches on the front light when very dark, and off
 * again when sufficiently light.
 *
 * @see FrontLightMode
 */
final class LightSensorListener implements SensorEventListener {

    /**
     * Readings between the two thresholds change nothing, so the torch keeps its last state; e.g.
     * a 100 lux reading after a 30 lux one leaves it on, which keeps it from flickering around a
     * single cut-off.
     */
    private static final float LOW_LUX_THRESHOLD = 45.0f;
    private static final float HIGH_LUX_THRESHOLD = 450.0f;

    private final Context context;
    private CameraManager cameraManager;
    private Sensor lightSensor;

    LightSensorListener(Context context) {
        this.context = context;
    }

    void startListening(CameraManager cameraManager) {

        this.cameraManager = cameraManager;

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (FrontLightMode.readPref(sharedPrefs) == FrontLightMode.AUTO) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // Null on devices without a light sensor; the listener is then never registered.
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (lightSensor != null) {
                sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    void stopListening() {
        // lightSensor is non-null only after startListening found a sensor, so this skips
        // unregistering when nothing was registered.
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            cameraManager = null;
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float ambientLightLux = sensorEvent.values[0];
        // Null before startListening and after stopListening, so a reading delivered then is
        // ignored.
        if (cameraManager != null) {
            if (ambientLightLux <= LOW_LUX_THRESHOLD) {
                cameraManager.setTorch(true);
            } else if (ambientLightLux >= HIGH_LUX_THRESHOLD) {
                cameraManager.setTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

}
