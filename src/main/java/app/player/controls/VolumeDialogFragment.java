/*
 * Builds a dialog with a seek bar bound to the music stream's volume. The bar's range and start
 * value come from the AudioManager, each change writes the level back and shows it as a
 * percentage, and the close image dismisses the dialog. Views and the AudioManager are looked up
 * in onCreateDialog and kept in fields that the listeners use.
 */
package app.player.controls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.maxsa.hollywoodwebshow.R;

import androidx.appcompat.app.AppCompatDialogFragment;

public class VolumeDialogFragment extends AppCompatDialogFragment {
    public AudioManager audioManager;
    public ImageView closeButton;
    public TextView volumeText;
    public SeekBar volumeSeekBar;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.item_volume_dialog, null);
        builder.setView(view);

        // Sends the hosting activity's hardware volume keys to the music stream, the stream the
        // bar controls; this setting stays on the activity after the dialog closes.
        requireActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        closeButton = view.findViewById(R.id.vol_close);
        volumeText = view.findViewById(R.id.vol_number);
        volumeSeekBar = view.findViewById(R.id.vol_seekbar);
        audioManager = (AudioManager)requireContext().getSystemService(Context.AUDIO_SERVICE);
        // Max and progress are set before the listener is attached, so the initial value writes no
        // volume, and the text keeps its layout value until the first change.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every change, including programmatic ones, since fromUser is not
                // checked; flag 0 sets the volume without the system volume UI, and the actual
                // level is then read back for the label.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // For level 7 of a maximum of 15: 7/15*100 = 46.67, ceil gives 47.0, and string
                // concatenation shows it as "47.0".
                double newVol = Math.ceil(((double)currentVolume / maxVolume) * 100);
                volumeText.setText("" + newVol);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return builder.create();
    }
}
