/*
 * When the app starts, creates a Handler tied to the main thread and keeps it in a static field,
 * so other classes can post work to that thread.
 */
package com.SelteRa.iFishingSaltwater;

import android.app.Application;
import android.os.Handler;

/**
 * The application. Fishing posts its Scoreloop calls to the main thread through slMainHandler.
 */
public class myApplication extends Application {

	static Handler slMainHandler;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Made here because onCreate runs on the main thread, and a Handler built with no
		// arguments uses the calling thread's looper. The field stays null until this runs.
		slMainHandler = new Handler();
	}
}
