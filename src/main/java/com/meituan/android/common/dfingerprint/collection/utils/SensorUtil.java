package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Names and vendors of the motion sensors, and the last light-sensor reading. */
public class SensorUtil implements SensorEventListener {
    private final SensorManager mManager;
    private volatile String mLight = "";

    private SensorUtil(Context context) {
        mManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static SensorUtil getInstance(Context context) {
        return new SensorUtil(context);
    }

    private Sensor sensor(int type) {
        return mManager == null ? null : mManager.getDefaultSensor(type);
    }

    public void updateLightSensorInfo() {
        Sensor light = sensor(Sensor.TYPE_LIGHT);
        if (light != null) {
            mManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregister() {
        if (mManager != null) {
            mManager.unregisterListener(this);
        }
    }

    public String getAmname() {
        Sensor s = sensor(Sensor.TYPE_ACCELEROMETER);
        return s == null ? "ret_null" : s.getName();
    }

    public String getAmvendor() {
        Sensor s = sensor(Sensor.TYPE_ACCELEROMETER);
        return s == null ? "ret_null" : s.getVendor();
    }

    public String getGraname() {
        Sensor s = sensor(Sensor.TYPE_GRAVITY);
        return s == null ? "ret_null" : s.getName();
    }

    public String getGravendor() {
        Sensor s = sensor(Sensor.TYPE_GRAVITY);
        return s == null ? "ret_null" : s.getVendor();
    }

    public String getLightInfo() {
        return mLight;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values != null && event.values.length > 0) {
            mLight = String.valueOf(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
