/*
 * Holds app-wide mode constants, a mode field starting at MODE_NONE, and an orgDensityDpi field
 * starting at 0.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.app.Application;

public class MyApplication extends Application {

	public static final int MODE_NONE = 0, MODE_FULL = 1, MODE_PIP = 2;
	public int mode = MODE_NONE;
	public int orgDensityDpi = 0;
}
