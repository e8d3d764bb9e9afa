/*
 * Application subclass that stores the application context in a static field at process start so
 * code without a Context can fetch it.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public class ABC123_MyApplication extends MultiDexApplication {

	public static Context appContext;
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}
	public static Context getAppContext()
	{
		return appContext;
	}
}
