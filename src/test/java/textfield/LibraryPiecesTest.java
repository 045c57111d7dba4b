/*
 * Exercises four pieces in isolation on a plain AppCompatActivity: the start-icon/prefix row and
 * its effect on the edit text's left padding, the clear-text end-icon delegate, the saved-state
 * parcel round trip, and AppUtils.decryptString.
 */
package textfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TintTypedArray;

import com.daldavan.AppUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.maxsa.hollywoodwebshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import state.ExtendableSavedState;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Adding the edit text to the layout is what makes getEditText non-null and puts it inside the
     * layout's input frame, which the first test adds the row to.
     */
    private TextInputLayout field() {
        TextInputLayout layout = new TextInputLayout(activity);
        layout.addView(new TextInputEditText(layout.getContext()));
        return layout;
    }

    /**
     * Reads the TextInputLayout styleable from attrs. When attrs is null, only theme defaults
     * apply, so the row starts with no icon and no prefix.
     */
    private StartIconLayout row(TextInputLayout layout, AttributeSet attrs) {
        return new StartIconLayout(layout, TintTypedArray.obtainStyledAttributes(activity, attrs, R.styleable.TextInputLayout));
    }

    @Test
    public void startIconRowShowsAndHidesItsIconAndPrefix() {
        TextInputLayout layout = field();
        StartIconLayout plain = row(layout, null);
        // A row with neither an icon nor a prefix is GONE. Setting a drawable shows both the icon
        // and the row, and setting null hides the row again.
        assertEquals(View.GONE, plain.getVisibility());
        plain.setStartIconDrawable(activity.getDrawable(R.drawable.ic_place_holder));
        assertEquals(View.VISIBLE, plain.startIconView.getVisibility());
        assertEquals(View.VISIBLE, plain.getVisibility());
        plain.setStartIconDrawable(null);
        assertEquals(View.GONE, plain.getVisibility());

        // The drawable value is a resource reference that the attribute set resolves, so this row
        // starts with both an icon and the prefix "Rs".
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.prefixText, "Rs")
                .addAttribute(R.attr.startIconDrawable, "@drawable/ic_place_holder")
                .build();
        StartIconLayout withPrefix = row(layout, attrs);
        assertEquals(View.VISIBLE, withPrefix.startIconView.getVisibility());
        assertEquals(View.VISIBLE, withPrefix.prefixTextView.getVisibility());
        assertEquals("Rs", withPrefix.prefixTextView.getText().toString());
        // In the field's input frame, the text starts after the row while the row shows.
        EditText editText = layout.getEditText();
        // Taken before the row joins the frame, so the test can check that the padding returns to
        // this value once the row hides.
        int ownPadding = editText.getCompoundPaddingLeft();
        ((ViewGroup) editText.getParent()).addView(withPrefix);
        // Measuring at an exact width of 1000 and then laying out gives the row a real width. The
        // edit text's left compound padding must then equal that width.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 1000, layout.getMeasuredHeight());
        assertTrue(withPrefix.getWidth() > ownPadding);
        assertEquals(withPrefix.getWidth(), editText.getCompoundPaddingLeft());
        // Hiding only the icon keeps the row visible because the prefix still shows.
        withPrefix.setStartIconVisible(false);
        assertEquals(View.VISIBLE, withPrefix.getVisibility());
        // The field is set directly, and updatePrefixVisibility applies it. With the icon and
        // prefix both hidden, the row is GONE and the padding goes back to ownPadding.
        withPrefix.prefixHidden = true;
        withPrefix.updatePrefixVisibility();
        assertEquals(View.GONE, withPrefix.getVisibility());
        assertEquals(ownPadding, editText.getCompoundPaddingLeft());
    }

    @Test
    public void clearTextDelegateLeavesNoEndIcon() {
        TextInputLayout layout = field();
        // Clear-text mode gives the layout an end icon. The delegate's clearEndIcon must leave
        // neither a drawable nor a content description.
        layout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        assertNotNull(layout.getEndIconDrawable());
        new ClearTextEndIconDelegate(layout).clearEndIcon();
        assertNull(layout.getEndIconDrawable());
        assertNull(layout.getEndIconContentDescription());
    }

    @Test
    public void savedStateSurvivesAParcelWithItsNamedBundles() {
        // Builds a parcel by hand in the order the CREATOR reads it: a null super state, the count
        // 2, the key array and then the bundles. "pager" maps to a bundle with page 3, and "list"
        // maps to an empty bundle. Writing this state out and reading it back checks that
        // writeToParcel keeps the same layout.
        Bundle first = new Bundle();
        first.putInt("page", 3);
        Parcel in = Parcel.obtain();
        in.writeParcelable(null, 0);
        in.writeInt(2);
        in.writeStringArray(new String[]{"pager", "list"});
        in.writeTypedArray(new Bundle[]{first, new Bundle()}, 0);
        // Rewinds to the start, because reading begins at the current data position.
        in.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        out.setDataPosition(0);
        ExtendableSavedState copy = ExtendableSavedState.CREATOR.createFromParcel(out);
        assertEquals(2, copy.states.size());
        assertEquals(3, copy.states.get("pager").getInt("page"));
        assertTrue(copy.states.containsKey("list"));
    }

    @Test
    public void decryptStringTurnsAHexByteIntoThatByteUnderADigitKey() {
        // "41" is one hex byte, so the result is one character. The test only requires that this
        // character XOR 0x41 gives a digit character, and it does not fix which digit.
        String plain = AppUtils.decryptString("41");
        assertEquals(1, plain.length());
        int key = plain.charAt(0) ^ 0x41;
        assertTrue(key >= '0' && key <= '9');
    }
}
