package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The colour theme name and the night mode flag, kept in one preferences file so that clearAll
 * resets both.
 */
public class SharedPref {
    SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("themePrefs", Context.MODE_PRIVATE);
    }

    public void setTheme(String themeName) {
        sharedPreferences.edit().putString("theme", themeName).commit();
    }

    /**
     * null while no theme has been stored.
     */
    public String loadTheme() {
        return sharedPreferences.getString("theme", null);
    }

    public void setNightModeState(boolean state) {
        sharedPreferences.edit().putBoolean("NightMode", state).commit();
    }

    public boolean loadNightMode() {
        return sharedPreferences.getBoolean("NightMode", false);
    }

    public void clearAll() {
        sharedPreferences.edit().clear().commit();
    }
}
