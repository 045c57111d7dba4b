/*
 * A dialog whose slider sets the screen brightness of the hosting activity's window only, as a
 * percentage from 0 to 100, and shows the chosen number beside it.
 */
package controls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.maxsa.hollywoodwebshow.R;

/** The player's brightness dialog: a slider that sets the screen brightness of the player window. */
public class BrightnessDialogFragment extends AppCompatDialogFragment {
    public ImageView closeButton;
    public TextView brightnessText;
    public SeekBar brightnessSeekBar;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.item_brightness_dialog, null);
        builder.setView(view);

        closeButton = view.findViewById(R.id.brt_close);
        brightnessText = view.findViewById(R.id.brt_number);
        brightnessSeekBar = view.findViewById(R.id.brt_seekbar);
        brightnessSeekBar.setMax(100);
        float current = requireActivity().getWindow().getAttributes().screenBrightness;
        // A negative screenBrightness means the window follows the system setting, which is shown
        // as the midpoint 50; otherwise a value like 0.37 becomes 37. The listener is attached
        // after this line, so opening the dialog neither changes the window nor fills in the
        // number.
        brightnessSeekBar.setProgress(current < 0 ? 50 : (int) (current * 100));
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WindowManager.LayoutParams layoutParams = requireActivity().getWindow().getAttributes();
                // Progress 0 is raised to 1, which gives 0.01 rather than 0, while 60 gives 0.6;
                // the label still shows the raw progress.
                layoutParams.screenBrightness = Math.max(progress, 1) / 100f;
                // getAttributes hands back the parameters, but the window applies a change only
                // once they are set again.
                requireActivity().getWindow().setAttributes(layoutParams);
                brightnessText.setText("" + progress);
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
