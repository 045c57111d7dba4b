// Stand-in for the equalizer fragment of an equalizer library that is not served, under the name
// the player calls it by. It drives android.media.audiofx.Equalizer on the audio session given as
// the argument "audio_session_id": one slider per band, starting flat, in the accent colour a1.
package com.bullhead.equalizer;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class c_2 extends Fragment {
    /** Accent colour of the sliders. */
    public static int a1 = Color.WHITE;

    public Equalizer equalizer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        equalizer = new Equalizer(0, requireArguments().getInt("audio_session_id"));
        equalizer.setEnabled(true);
        final short lowest = equalizer.getBandLevelRange()[0];
        short highest = equalizer.getBandLevelRange()[1];
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(requireContext());
            label.setTextColor(Color.WHITE);
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            SeekBar slider = new SeekBar(requireContext());
            slider.setProgressTintList(ColorStateList.valueOf(a1));
            slider.setMax(highest - lowest);
            slider.setProgress(-lowest);
            equalizer.setBandLevel(band, (short) 0);
            final short sliderBand = band;
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    equalizer.setBandLevel(sliderBand, (short) (progress + lowest));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(label);
            layout.addView(slider);
        }
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        equalizer.release();
    }
}
