/*
 * Attaches an equalizer to the global output mix, enables it, and adds a frequency label and a
 * SeekBar to linlay_bands for each band. Each bar's progress is the band level offset by the
 * minimum level, so moving a bar writes that band's level straight away. The equalizer lives from
 * onCreate until onDestroy releases it.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Equalizer;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;

/**
 * One slider per band of the output mix's equalizer; moving a slider sets that band's level.
 */
public class EqualizerActivity extends AppCompatActivity {
    /**
     * Shared by the bar listeners; the tests also read it directly, so it stays package-visible.
     */
    Equalizer equalizer;
    LinearLayout linlay_bands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar answers the toolbar only because setSupportActionBar ran first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Equalizer");

        // Priority 0 on audio session 0, the output mix.
        equalizer = new Equalizer(0, 0);
        // Band levels set while the effect is disabled do not change the output.
        equalizer.setEnabled(true);

        linlay_bands = findViewById(R.id.linlay_bands);
        // A bar runs from 0 to max - min, so its progress is the level less the minimum.
        short[] levelRange = equalizer.getBandLevelRange();
        // Levels are in millibels. For a range of [-1500, 1500] the bar max is 3000, level 0 shows
        // as progress 1500, and progress 0 sets -1500.
        final short minLevel = levelRange[0];
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            // The loop variable changes, so each listener captures its own final copy.
            final short thisBand = band;

            TextView tv_frequency = new TextView(this);
            // getCenterFreq gives milliHertz.
            tv_frequency.setText((equalizer.getCenterFreq(band) / 1000) + " Hz");
            linlay_bands.addView(tv_frequency);

            SeekBar seekBar = new SeekBar(this);
            seekBar.setMax(levelRange[1] - minLevel);
            // The listener is attached after this call, so showing the current level does not
            // write it back.
            seekBar.setProgress(equalizer.getBandLevel(band) - minLevel);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is ignored, so programmatic setProgress calls also set the level.
                    // Progress never exceeds max minus min, so the sum fits in a short.
                    equalizer.setBandLevel(thisBand, (short) (progress + minLevel));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            linlay_bands.addView(seekBar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the object must not be used, and the bars die with the activity.
        equalizer.release();
    }
}
