/*
 * Opens EqualizerActivity through HomeActivity's drawer item, then checks that the screen has one
 * SeekBar per band and that each bar sets its own band's level. HostEqualizer stands in for
 * Robolectric's equalizer shadow so a band level can be read before anything sets it.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Equalizer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.HomeActivity;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.HomeActivityTest;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import com.google.android.material.navigation.NavigationView;

/**
 * The equalizer, opened from HomeActivity's drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerActivityTest.HostEqualizer.class)
public class EqualizerActivityTest {

    /**
     * Robolectric's equalizer answers a band's level only after it was set (an unset parameter
     * comes back as 4 bytes where a level takes 2); a real one starts each band at level 0.
     */
    @Implements(Equalizer.class)
    public static class HostEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // Matches an 8-byte query of two ints whose first, in native order, is
            // PARAM_BAND_LEVEL. The second int is the band. duplicate keeps the caller's buffer
            // byte order untouched.
            if (parameter.capacity() == 8 && parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_BAND_LEVEL) {
                return Optional.of(ByteBuffer.wrap(new byte[2]));
            }
            // Every other parameter keeps Robolectric's own default.
            return super.getDefaultParameter(parameter);
        }
    }

    @Test
    public void drawerOpensOneBarPerBandAndBarsSetLevels() {
        HomeActivity home = HomeActivityTest.startHome();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_equalizer, 0);
        Intent open = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), open.getComponent().getClassName());

        // Giving the drawer's intent to setup makes the screen start exactly as launched, with
        // create, start and resume.
        EqualizerActivity screen = Robolectric.buildActivity(EqualizerActivity.class, open).setup().get();
        LinearLayout bands = screen.findViewById(R.id.linlay_bands);
        int bars = 0;
        for (int i = 0; i < bands.getChildCount(); i++) {
            if (bands.getChildAt(i) instanceof SeekBar) {
                SeekBar bar = (SeekBar) bands.getChildAt(i);
                // The host's equalizer answers [0, 0] for the level range: widen the bar to move it.
                bar.setMax(1000);
                // With a minimum of 0 the level equals the progress: bar 0 gives 300, bar 1 gives
                // 301. The check therefore also proves each bar reaches its own band.
                bar.setProgress(300 + bars);
                assertEquals(300 + bars, screen.equalizer.getBandLevel((short) bars));
                bars++;
            }
        }
        // Only SeekBars are counted, so the frequency TextViews do not inflate the total.
        assertEquals(screen.equalizer.getNumberOfBands(), bars);
    }
}
