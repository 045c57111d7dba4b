package textfield;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/** Tint and clickability of a text field's icon, and the room its start row takes. */
public final class IconHelper {
    private IconHelper() {
    }

    /** Tints the icon's drawable with the list and mode; with neither, the drawable stays as it is. */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = icon.getDrawable();
        if (drawable != null && (tint != null || mode != null)) {
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (tint != null) {
                DrawableCompat.setTintList(drawable, tint);
            }
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
            }
            icon.setImageDrawable(drawable);
        }
    }

    /** Picks the tint's colour for the input layout's current state, such as focused or in error. */
    public static void refreshIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        Drawable drawable = icon.getDrawable();
        if (drawable != null && tint != null && tint.isStateful()) {
            int color = tint.getColorForState(layout.getDrawableState(), tint.getDefaultColor());
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
            icon.setImageDrawable(drawable);
        }
    }

    /** The icon is clickable and focusable only while it has a click or long-click listener. */
    public static void updateIconClickability(CheckableImageButton icon, View.OnLongClickListener longClickListener) {
        boolean hasClick = ViewCompat.hasOnClickListeners(icon);
        boolean hasLongClick = longClickListener != null;
        boolean clickable = hasClick || hasLongClick;
        icon.setFocusable(clickable);
        icon.setClickable(hasClick);
        icon.setPressable(hasClick);
        icon.setLongClickable(hasLongClick);
        ViewCompat.setImportantForAccessibility(icon, clickable
                ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * While the start row shows, the edit text gets a blank start drawable that reaches to the row's
     * end, so its text starts after the row; when the row is GONE that drawable is taken away. The
     * drawable is kept as the row's tag, and the row's own layout changes redo this.
     */
    public static void reserveStartRow(TextInputLayout layout, View row) {
        EditText editText = layout.getEditText();
        if (editText == null) {
            return;
        }
        ColorDrawable dummy = (ColorDrawable) row.getTag();
        if (dummy == null) {
            dummy = new ColorDrawable();
            row.setTag(dummy);
            row.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (right - left != oldRight - oldLeft) {
                    reserveStartRow(layout, view);
                }
            });
        }
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(editText);
        if (row.getVisibility() == View.VISIBLE) {
            dummy.setBounds(0, 0, Math.max(0, row.getMeasuredWidth() - ViewCompat.getPaddingStart(editText)), 1);
            TextViewCompat.setCompoundDrawablesRelative(editText, dummy, drawables[1], drawables[2], drawables[3]);
        } else if (drawables[0] == dummy) {
            TextViewCompat.setCompoundDrawablesRelative(editText, null, drawables[1], drawables[2], drawables[3]);
        }
    }
}
