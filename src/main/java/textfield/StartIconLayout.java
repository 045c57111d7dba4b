/*
 * Builds the row at the start of a TextInputLayout: an optional checkable start icon followed by
 * optional prefix text, both set up from the layout's styled attributes. The row is visible only
 * while the icon or the prefix is visible. The prefix shows only when it has text and prefixHidden
 * is false. Icon changes go through setStartIconDrawable and setStartIconVisible, which re-run the
 * padding and visibility updates. Measuring re-runs the padding, so the prefix stays lined up with
 * the edit text's compound padding. IconHelper handles tinting, clickability and keeping room for
 * the row in the edit text.
 */
package textfield;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;
import com.maxsa.hollywoodwebshow.R;

@SuppressLint({"ViewConstructor"})
public final class StartIconLayout extends LinearLayout {
    public final AppCompatTextView prefixTextView;
    // Null when the prefix is empty, so a non-null value means the prefix may show.
    public CharSequence prefixText;
    public final TextInputLayout inputLayout;

    public final CheckableImageButton startIconView;

    // Null unless the startIconTint attribute is given.
    public ColorStateList startIconTintList;

    public PorterDuff.Mode startIconTintMode;

    // Kept so setStartIconOnClickListener can work out clickability with the current long-click
    // listener.
    public View.OnLongClickListener startIconOnLongClickListener;

    // When true, the prefix stays hidden even when it has text; only updatePrefixVisibility reads
    // it.
    public boolean prefixHidden;

    public StartIconLayout(TextInputLayout textInputLayout, TintTypedArray attributes) {
        super(textInputLayout.getContext());
        this.inputLayout = textInputLayout;
        // 8 is View.GONE, and orientation 0 is horizontal.
        setVisibility(8);
        setOrientation(0);
        // -2 is wrap_content width, -1 is match_parent height, and 8388611 is Gravity.START.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        this.startIconView = checkableImageButton;
        // The icon layout of the Material version in the build leaves the icon visible; it starts
        // hidden until a drawable is set.
        checkableImageButton.setVisibility(View.GONE);
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext(), null);
        this.prefixTextView = appCompatTextView;
        // At a font scale of 1.3 or more, the icon's end margin is set to 0.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams(), 0);
        }
        // Called with null listeners so that IconHelper sets the icon's starting clickability.
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);
        // The tint list and mode are read before the drawable, because setStartIconDrawable
        // applies them at once.
        if (attributes.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            this.startIconTintList = MaterialResources.getColorStateList(getContext(), attributes, R.styleable.TextInputLayout_startIconTint);
        }
        if (attributes.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            this.startIconTintMode = ViewUtils.parseTintMode(attributes.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        if (attributes.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(attributes.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            // The content description and the checkable flag are read only when a drawable is
            // given; checkable defaults to true.
            if (attributes.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                setStartIconContentDescription(attributes.getText(R.styleable.TextInputLayout_startIconContentDescription));
            }
            checkableImageButton.setCheckable(attributes.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        // The prefix starts GONE; updatePrefixVisibility below decides whether it shows.
        appCompatTextView.setVisibility(8);
        appCompatTextView.setId(R.id.textinput_prefix_text);
        appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // A polite live region makes accessibility services announce prefix changes without
        // cutting in.
        ViewCompat.setAccessibilityLiveRegion(appCompatTextView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        // 0 is passed when no prefix text appearance is set.
        TextViewCompat.setTextAppearance(appCompatTextView, attributes.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (attributes.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            appCompatTextView.setTextColor(attributes.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        CharSequence prefix = attributes.getText(R.styleable.TextInputLayout_prefixText);
        // An empty prefix is stored as null so the visibility check treats "" as no prefix, while
        // the text view still gets the raw value.
        this.prefixText = TextUtils.isEmpty(prefix) ? null : prefix;
        appCompatTextView.setText(prefix);
        updatePrefixVisibility();
        // The icon is added before the prefix, so in the horizontal row the icon comes first.
        addView(checkableImageButton);
        addView(appCompatTextView);
    }

    public final void setStartIconContentDescription(CharSequence charSequence) {
        // This compares references, so an equal but distinct CharSequence is still set again.
        if (this.startIconView.getContentDescription() != charSequence) {
            this.startIconView.setContentDescription(charSequence);
        }
    }

    public final void setStartIconDrawable(Drawable drawable) {
        // The tint is applied before the icon is shown and refreshed after it becomes visible.
        this.startIconView.setImageDrawable(drawable);
        if (drawable != null) {
            IconHelper.applyIconTint(this.inputLayout, this.startIconView, this.startIconTintList, this.startIconTintMode);
            setStartIconVisible(true);
            IconHelper.refreshIconTint(this.inputLayout, this.startIconView, this.startIconTintList);
            return;
        }
        // Clearing the drawable also hides the icon and drops its listeners and description, so a
        // later drawable starts with none of them.
        setStartIconVisible(false);
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);
        setStartIconContentDescription(null);
    }

    public final void setStartIconOnClickListener(View.OnClickListener onClickListener) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // The stored long-click listener is needed because clickability depends on both listeners.
        View.OnLongClickListener onLongClickListener = this.startIconOnLongClickListener;
        checkableImageButton.setOnClickListener(onClickListener);
        IconHelper.updateIconClickability(checkableImageButton, onLongClickListener);
    }

    public final void setStartIconOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        // Stored first so later click-listener changes see it.
        this.startIconOnLongClickListener = onLongClickListener;
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setOnLongClickListener(onLongClickListener);
        IconHelper.updateIconClickability(checkableImageButton, onLongClickListener);
    }

    public final void setStartIconVisible(boolean visible) {
        // 0 is VISIBLE. Work runs only when the visibility actually changes, so repeated calls
        // skip the padding and visibility updates.
        if (this.startIconView.getVisibility() == 0 != visible) {
            this.startIconView.setVisibility(visible ? 0 : 8);
            adjustPrefixPadding();
            updatePrefixVisibility();
        }
    }

    // Prefix start padding is 0 while the icon is visible, otherwise it comes from the text view.
    // End padding is the fixed prefix dimen, and top and bottom copy the text view's compound
    // padding. Returns early while the input layout has no edit text.
    public final void adjustPrefixPadding() {
        int paddingStart;
        TextView editText = this.inputLayout.getEditText();
        if (editText == null) {
            return;
        }
        if (this.startIconView.getVisibility() == 0) {
            paddingStart = 0;
        } else {
            // With no icon, the prefix takes the edit text's own start padding, so it lines up
            // where the text would begin.
            paddingStart = ViewCompat.getPaddingStart(editText);
        }
        AppCompatTextView appCompatTextView = this.prefixTextView;
        int paddingTop = editText.getCompoundPaddingTop();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int paddingBottom = editText.getCompoundPaddingBottom();
        ViewCompat.setPaddingRelative(appCompatTextView, paddingStart, paddingTop, dimensionPixelSize, paddingBottom);
    }

    public final void updatePrefixVisibility() {
        int prefixVisibility;
        int visibility = 8;
        // For example, prefix "$" with prefixHidden false makes the prefix and the row VISIBLE
        // even with no icon; a null prefix with the icon GONE hides the whole row.
        if (this.prefixText != null && !this.prefixHidden) {
            prefixVisibility = 0;
        } else {
            prefixVisibility = 8;
        }
        // The row shows when either child shows, so a visible icon keeps the row up without a
        // prefix.
        if (this.startIconView.getVisibility() == 0 || prefixVisibility == 0) {
            visibility = 0;
        }
        setVisibility(visibility);
        this.prefixTextView.setVisibility(prefixVisibility);
        // The edit text's text starts after the row while the row shows.
        IconHelper.reserveStartRow(this.inputLayout, this);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Run after super.onMeasure so the prefix padding follows any change in the edit text's
        // compound padding.
        adjustPrefixPadding();
    }
}
