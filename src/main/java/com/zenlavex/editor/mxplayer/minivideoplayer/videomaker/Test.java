/*
 * Saves the screen density at creation in the shared MyApplication and enters picture-in-picture
 * when the user leaves, on devices that support it. On every PiP change it sets the density to a
 * third of the saved value while in PiP and restores it afterwards. saveDpi in onCreate must run
 * before any setDpi call, since setDpi reads the saved value.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tracks picture-in-picture state in MyApplication.mode: MODE_PIP while in PiP, MODE_FULL otherwise.
 */
public class Test extends AppCompatActivity  {
    /**
     * The cast requires the app's Application class to be MyApplication, or onCreate throws
     * ClassCastException.
     */
    private MyApplication mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        mApplication = (MyApplication) getApplicationContext();
        saveDpi();

    }

    private void saveDpi() {
        Configuration configuration = getResources().getConfiguration();
        // The value is overwritten on every onCreate and is shared through the application object.
        mApplication.orgDensityDpi = configuration.densityDpi;
    }

    private void setDpi() {
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (mApplication.mode == MyApplication.MODE_PIP) {
            // Integer division: 480 dpi gives 160, and 320 gives 106.
            configuration.densityDpi = mApplication.orgDensityDpi / 3;
        } else {
            configuration.densityDpi = mApplication.orgDensityDpi;
        }
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    @Override
    protected void onUserLeaveHint() {
        // On API 23 and above, a device without the PiP feature gets no toast; the toast appears
        // only on older versions.
        if (Build.VERSION.SDK_INT>=23) {
            if (getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                enterPictureInPictureMode();
            }}else {

            Toast.makeText(this,"Device does not support pip",Toast.LENGTH_LONG).show();

        }}



    @Override
    public void onPictureInPictureModeChanged(boolean isInPipMode, Configuration newConfig) {
        // The mode is stored before setDpi runs, because setDpi picks the scaled or saved density
        // from it.
        if (isInPipMode) {
            mApplication.mode = MyApplication.MODE_PIP;
        }else{
            mApplication.mode = MyApplication.MODE_FULL;
        }
        setDpi();
    }
}
