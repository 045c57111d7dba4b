/*
 * An end-icon delegate for a TextInputLayout. Its clearEndIcon removes the end icon's click
 * listener, drawable and content description, so the field is left with no end icon.
 */
package textfield;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout, 0);
    }

    @Override
    public final void clearEndIcon() {
        inputLayout.setEndIconOnClickListener(null);
        inputLayout.setEndIconDrawable(null);
        inputLayout.setEndIconContentDescription(null);
    }
}
