/*
 * Hosts the game's MyApp view and passes resume and pause to it. It keeps the accelerometer
 * listener registered only between onResume and onPause, and stores each reading scaled to g in
 * MyApp._accelerometer.
 */
package com.SelteRa.iFishingSaltwater;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

/**
 * Starts the game with MyApp as its view and feeds it the accelerometer, in g, with upright
 * reading y -1 and face up z -1.
 */
public class MainActivity extends Activity implements SensorEventListener {

	MyApp view;
	SensorManager sensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// _state is null before any screen has set it, so only a new process starts at the splash
		// screen; a recreated activity keeps its screen.
		if (MyApp._state == null)
		{
			MyApp._state = Common.States.kState_SplashMenu;
		}
		view = new MyApp(this);
		setContentView(view);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		view.onResume();
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer nothing registers, and MyApp._accelerometer keeps its earlier
		// values.
		if (accelerometer != null)
		{
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		view.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		for (int i = 0; i < 3; i++)
		{
			// Held upright, the device reports y = 9.80665 (one g), which is stored as -1.
			MyApp._accelerometer[i] = -event.values[i] / SensorManager.GRAVITY_EARTH;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
