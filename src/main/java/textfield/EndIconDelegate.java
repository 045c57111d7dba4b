package textfield;

import com.google.android.material.textfield.TextInputLayout;

/** What a text field's end icon does; a delegate clears the icon it set up. */
public abstract class EndIconDelegate {
    public final TextInputLayout inputLayout;
    public final int customEndIcon;

    public EndIconDelegate(TextInputLayout inputLayout, int customEndIcon) {
        this.inputLayout = inputLayout;
        this.customEndIcon = customEndIcon;
    }

    public abstract void clearEndIcon();
}
