/*
 * Bare activity that only inflates the activity_test2 layout when created, with no state,
 * listeners or further logic.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityTest extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);

    }
}
