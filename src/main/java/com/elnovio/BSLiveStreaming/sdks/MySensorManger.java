/*
 * Detects a shake from the accelerometer and opens the environment switcher screen. start creates
 * a static instance that registers itself as the listener; onResume and onPause register and
 * unregister it, and onDestory unregisters it and drops the instance. Every static entry point
 * first checks isDebug, which as written always returns true, so each one returns before touching
 * the sensor.
 */
package com.elnovio.BSLiveStreaming.sdks;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.xiaomai.environmentswitcher.EnvironmentSwitchActivity;

public class MySensorManger implements SensorEventListener {
    private SensorManager senSensorManager;
    private Sensor senAccelerometer;

    /**
     * Starts at zero, so the first reading always passes the 300 ms gap check.
     */
    private long lastUpdate = 0;
    private Context context;
    static MySensorManger manger;

    public static void start(Context context) {
        if (isDebug()) return;
        manger = new MySensorManger();
        if (manger != null) {
            manger.init(context);
        }
    }

    public void init(Context context) {
        this.context = context;
        senSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        senAccelerometer = senSensorManager.
                getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        senSensorManager.registerListener(this, senAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Values are in m/s²; at rest one axis reads about 9.8 from gravity, which stays below the
        // 14 threshold, so only a sharp movement triggers.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            long curTime = System.currentTimeMillis();
            // only allow one update every 300ms.
            if ((curTime - lastUpdate) > 300) {
                // Updated before the threshold test, so any reading, shake or not, starts a new
                // 300 ms window.
                lastUpdate = curTime;

                // a shake on any axis opens the environment switcher
                if (Math.abs(x) > 14f || Math.abs(y) > 14f || Math.abs(z) > 14f) {
                    EnvironmentSwitchActivity.launch(context);
                }
            }
        }
    }

    public static void onResume() {
        if (isDebug()) return;
        if (manger != null && manger.senSensorManager != null) {
            manger.senSensorManager
                    .registerListener(manger, manger.senAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static void onPause() {
        if (isDebug()) return;

        if (manger != null && manger.senSensorManager != null) {
            manger.senSensorManager
                    .unregisterListener(manger);
        }
    }

    public static void onDestory() {
        if (isDebug()) return;
        // Unregisters first so the listener does not stay registered after the static reference is
        // cleared.
        onPause();
        manger = null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public static boolean isDebug() {
        return true;
    }
}
