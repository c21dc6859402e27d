/*
 * Input wrapper: a LinearLayout that inflates an EditText with an error line below it. The
 * two-argument constructor reads styling attributes, the others set only the length limit and
 * colours, and every constructor then calls applyAttributes. setError and clearError switch
 * between error and normal borders while showing or fading the message. Changing the background
 * resets padding to the drawable's own, so every method that swaps the background reapplies the
 * four padding dimens afterwards.
 */
package ir.bridatix.android.telesport.Components;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.Utils.AnimationUtils2;
import ir.bridatix.android.telesport.databinding.CustomEditTextBinding;

public class CustomEditText extends LinearLayout {

    private CustomEditTextBinding binding;

    // params
    String text;
    /**
     * Attribute values are read only in the two-argument constructor. The other constructors leave
     * every field except maxLength and the two colours at 0 or null.
     */
    int textColor;
    String hint;
    int hintColor;
    /**
     * Applied only to single-line fields. A value of exactly TYPE_CLASS_PHONE also restricts
     * typing to digits.
     */
    int inputType;
    /**
     * Applied as a LengthFilter, so both typing and setText are cut to this many characters; the
     * default is 100.
     */
    int maxLength;
    int gravity;
    int lines;
    /**
     * Values above 1 switch to the multi-line style and the 16-radius borders. 0 or 1 gives a
     * single-line field.
     */
    int maxLines;
    /**
     * Applied only in single-line mode; multi-line fields always use IME_FLAG_NO_ENTER_ACTION.
     */
    int imeOptions;
    int extraFlags;

    Context context;
    String errorText;


    /**
     * Does not set orientation or layout params the way the two-argument constructor does, and
     * reads no attributes.
     */
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // the defaults that the attributes would give
        maxLength = 100;
        textColor = ContextCompat.getColor(context, R.color.textColorPrimary);
        hintColor = ContextCompat.getColor(context, R.color.gray);
        applyAttributes();
    }

    public CustomEditText(Context context) {
        super(context);
        this.context = context;
        maxLength = 100;
        textColor = ContextCompat.getColor(context, R.color.textColorPrimary);
        hintColor = ContextCompat.getColor(context, R.color.gray);
        applyAttributes();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stacks the edit text above the error line at full width.
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);

        text = a.getString(R.styleable.CustomEditText_text);
        textColor = a.getColor(R.styleable.CustomEditText_textColor, ContextCompat.getColor(context, R.color.textColorPrimary));

        hint = a.getString(R.styleable.CustomEditText_hint);
        hintColor = a.getColor(R.styleable.CustomEditText_hintColor, ContextCompat.getColor(context, R.color.gray));
        // A missing attribute leaves 0 for inputType, gravity, lines, maxLines and imeOptions, and
        // applyAttributes applies those zeros as they are.
        inputType = a.getInt(R.styleable.CustomEditText_inputType, 0);
        maxLength = a.getInt(R.styleable.CustomEditText_maxLength, 100);
        gravity = a.getInt(R.styleable.CustomEditText_gravity, 0);
        lines = a.getInt(R.styleable.CustomEditText_lines, 0);
        maxLines = a.getInt(R.styleable.CustomEditText_maxLines, 0);
        imeOptions = a.getInt(R.styleable.CustomEditText_imeOptions, 0);
        extraFlags = a.getInt(R.styleable.CustomEditText_textExtraFlags, 0);


        // The fields must be filled before this call, because applyAttributes reads them straight
        // away.
        applyAttributes();
        a.recycle();
    }

    /**
     * Inflates the layout and applies the attributes to the edit text.
     */
    public void applyAttributes() {
        int leftPadding, rightPadding, topPadding, bottomPadding;
        // The edit text and error text view come from inflating custom_edit_text into this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.custom_edit_text, this, true);

        binding.editText.setTextColor(textColor);
        binding.editText.setHint(hint);
        binding.editText.setHintTextColor(hintColor);
        binding.editText.setMaxLines(maxLines);
        if (maxLines > 1) {
            binding.editText.setSingleLine(false);
            // Multi-line fields ignore the inputType and imeOptions attributes.
            binding.editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            binding.editText.setLines(lines);
            binding.editText.setBackgroundResource(R.drawable.border_full_light_radius_16);
        } else {
            binding.editText.setInputType(inputType);
            binding.editText.setImeOptions(imeOptions);
            // Forces one line even when maxLines is 0, the default.
            binding.editText.setLines(1);
            binding.editText.setBackgroundResource(R.drawable.border_full_light_radius);

        }
        // A gravity of 0 lets TextView fill in its default top-start alignment.
        binding.editText.setGravity(gravity);
        // The comparison is exact, so an inputType that adds flags to TYPE_CLASS_PHONE keeps the
        // default key listener.
        if (inputType == InputType.TYPE_CLASS_PHONE) {
            // phone accepts number only
            binding.editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        // Replaces any filters set by the inflated layout with this single length limit.
        binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        binding.editText.setText(text);
        binding.errorTextView.setText(errorText);

        // Dimensions are cast to int, which truncates; for example, 12.6px becomes 12.
        rightPadding = (int) getResources().getDimension(R.dimen.editTextPaddingRight);
        leftPadding = (int) getResources().getDimension(R.dimen.editTextPaddingLeft);
        topPadding = (int) getResources().getDimension(R.dimen.editTextPaddingTop);
        bottomPadding = (int) getResources().getDimension(R.dimen.editTextPaddingBottom);

        // Padding is set last because the background set above has already replaced the padding
        // with the drawable's own.
        binding.editText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    /**
     * Set the text on the edit text input.
     *
     * @param input String response
     */
    public void setInput(String input) {
        int leftPadding, rightPadding, topPadding, bottomPadding;

        rightPadding = (int) getResources().getDimension(R.dimen.editTextPaddingRight);
        leftPadding = (int) getResources().getDimension(R.dimen.editTextPaddingLeft);
        topPadding = (int) getResources().getDimension(R.dimen.editTextPaddingTop);
        bottomPadding = (int) getResources().getDimension(R.dimen.editTextPaddingBottom);

        // Text longer than maxLength is cut by the length filter.
        binding.editText.setText(input);
        // Restores the normal border but leaves any error text that is already showing.
        if (maxLines > 1) {
            binding.editText.setBackgroundResource(R.drawable.border_full_light_radius_16);
        } else {
            binding.editText.setBackgroundResource(R.drawable.border_full_light_radius);
        }
        // Reapplied because the background change above resets the padding.
        binding.editText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    /**
     * Set the maximum input length on the edit text.
     *
     * @param length Int
     */
    public void setMaxLength(int length) {
        maxLength = length;
        // Replaces the whole filter array, so the new limit applies to later edits and to setText.
        binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Set the text hint on the edit text.
     *
     * @param mHint String response
     */
    public void setHint(String mHint) {
        // The field is kept in step so the value the view holds matches what is shown.
        hint = mHint;
        binding.editText.setHint(hint);
    }


    /**
     * Show an error message under the edit text.
     *
     * @param message String response
     */
    public void setError(String message) {
        int leftPadding, rightPadding, topPadding, bottomPadding;

        rightPadding = (int) getResources().getDimension(R.dimen.editTextPaddingRight);
        leftPadding = (int) getResources().getDimension(R.dimen.editTextPaddingLeft);
        topPadding = (int) getResources().getDimension(R.dimen.editTextPaddingTop);
        bottomPadding = (int) getResources().getDimension(R.dimen.editTextPaddingBottom);

        // Shows the message under the field and fades it in.
        binding.errorTextView.setText(message);
        AnimationUtils2.fadeIn(binding.errorTextView);
        // The error border matches the field's shape: radius 16 for multi-line fields, the plain
        // border otherwise.
        if (maxLines > 1) {
            binding.editText.setBackgroundResource(R.drawable.border_full_error_radius_16);
        } else {
            binding.editText.setBackgroundResource(R.drawable.border_full_error_radius);
        }
        // Reapplied because swapping to the error border resets the padding.
        binding.editText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    public void clearError() {
        int leftPadding, rightPadding, topPadding, bottomPadding;

        rightPadding = (int) getResources().getDimension(R.dimen.editTextPaddingRight);
        leftPadding = (int) getResources().getDimension(R.dimen.editTextPaddingLeft);
        topPadding = (int) getResources().getDimension(R.dimen.editTextPaddingTop);
        bottomPadding = (int) getResources().getDimension(R.dimen.editTextPaddingBottom);

        // Empties the message before fading it out and restoring the normal border, undoing
        // setError step for step.
        binding.errorTextView.setText("");
        AnimationUtils2.fadeOut(binding.errorTextView);
        if (maxLines > 1) {
            binding.editText.setBackgroundResource(R.drawable.border_full_light_radius_16);
        } else {
            binding.editText.setBackgroundResource(R.drawable.border_full_light_radius);
        }
        binding.editText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    /**
     * Exposes the inner EditText so callers can attach listeners or change settings not covered
     * here.
     */
    public AppCompatEditText getEditText() {
        return binding.editText;
    }

    /**
     * Returns the current text as a plain String, and an empty string when nothing has been typed.
     */
    public String getInput() {
        return binding.editText.getText().toString();
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }
}
