/*
 * Builds the custom views on a fresh activity under Robolectric and checks that each one reads
 * back what it was given: a text field made in code, and a button made from an attribute set.
 */
package ir.bridatix.android.telesport.Components;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ir.bridatix.android.telesport.PhoneTest;
import ir.bridatix.android.telesport.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ComponentsTest extends PhoneTest {

    private Activity screen() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void aFieldMadeInCodeTakesTextInColoursThatShow() {
        CustomEditText field = new CustomEditText(screen());
        field.getEditText().setText("Sara");
        field.setHint("Name");
        assertEquals("Sara", field.getInput());
        // A colour value of 0 is fully transparent, so non-zero text and hint colours mean both
        // are drawn.
        assertNotEquals(0, field.getEditText().getCurrentTextColor());
        assertNotEquals(0, field.getEditText().getCurrentHintTextColor());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aButtonTakesItsPaddingAndMarginAttributesAsTheyAre() {
        CustomButtonLoading button = new CustomButtonLoading(screen(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.horizontalPadding, "10dp").addAttribute(R.attr.verticalMargin, "5dp").build());
        assertEquals(20, button.findViewById(R.id.container).getPaddingLeft());
        // The vertical margin is checked on the layout params of the button's first child.
        assertEquals(10, ((ViewGroup.MarginLayoutParams) button.getChildAt(0).getLayoutParams()).topMargin);
    }
}
