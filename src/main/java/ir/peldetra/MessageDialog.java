/*
 * Shows a message dialog with a title and up to two buttons, and reports each button press by
 * dialog id. DialogBuilder collects the texts, listeners and defaults. build() passes the builder
 * to the private constructor, which copies every value into final fields and calls show(), so
 * building a dialog also displays it. show() leads to onCreate, which inflates the layout, applies
 * the copied values and hides any button whose text was left null. onClick hands the press to the
 * matching listener and then dismisses the dialog.
 */
package ir.peldetra;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * The dialog is also the click listener for its own buttons, so one onClick handles both of them.
 */
public class MessageDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Passed back to the listeners unchanged, so one listener shared by several dialogs can tell
     * which dialog was answered.
     */
    private final int dialogId;
    private final String title;
    private final String positiveText;
    private final String negativeText;
    /**
     * Colours hold colour resource ids, not ARGB values. They are resolved with
     * ContextCompat.getColor only in onCreate.
     */
    private final int titleColor;
    private final int positiveColor;
    private final int negativeColor;
    /**
     * Text sizes are in scaled pixels (sp), applied with COMPLEX_UNIT_SP.
     */
    private final int titleSize;
    private final int positiveSize;
    private final int negativeSize;
    private final boolean cancelable;
    /**
     * Radius in pixels, in the same units dpToPx returns.
     */
    private final int cornerRadius;
    private final PositiveListener positiveListener;
    private final NegativeListener negativeListener;

    public interface PositiveListener {

        void onPositiveClick(int dialogId);

    }

    public interface NegativeListener {

        void onNegativeClick(int dialogId);

    }

    /**
     * Reachable only through DialogBuilder.build(). The values are copied here, so changing the
     * builder afterwards does not affect this dialog. show() comes last, after every field is set,
     * because onCreate reads them.
     */
    private MessageDialog(Context context, DialogBuilder builder) {
        super(context);
        this.dialogId = builder.dialogId;
        this.title = builder.title;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.titleColor = builder.titleColor;
        this.positiveColor = builder.positiveColor;
        this.negativeColor = builder.negativeColor;
        this.titleSize = builder.titleSize;
        this.positiveSize = builder.positiveSize;
        this.negativeSize = builder.negativeSize;
        this.cornerRadius = builder.cornerRadius;
        this.cancelable = builder.cancelable;
        this.positiveListener = builder.positiveListener;
        this.negativeListener = builder.negativeListener;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires requestWindowFeature to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.LayoutRes.view_dialog);
        setCancelable(cancelable);
        // A transparent window background leaves only the card's own background and rounded
        // corners visible.
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView rootView = (CardView) findViewById(ResourceIds.IdRes.rootView);
        TextView titleTv = (TextView) findViewById(ResourceIds.IdRes.titleTv);
        AppCompatButton positiveBtn = (AppCompatButton) findViewById(ResourceIds.IdRes.positiveBtn);
        AppCompatButton negativeBtn = (AppCompatButton) findViewById(ResourceIds.IdRes.negativeBtn);
        assert titleTv != null;
        // With a null title, the layout's own text and layout direction stay as they are.
        // Otherwise the direction follows the script: a title such as "سلام" lays the card out
        // right to left, mirroring its contents.
        if (title != null) {
            titleTv.setText(title);
            assert rootView != null;
            if (containsArabic(title)) {
                rootView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                rootView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }
        titleTv.setTextColor(ContextCompat.getColor(getContext(), titleColor));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        // A null text hides the button with GONE, so it takes no space and never gets a click
        // listener.
        if (positiveText == null) {
            assert positiveBtn != null;
            positiveBtn.setVisibility(View.GONE);
        } else {
            assert positiveBtn != null;
            positiveBtn.setText(positiveText);
            positiveBtn.setTextColor(ContextCompat.getColor(getContext(), positiveColor));
            positiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, positiveSize);
            positiveBtn.setOnClickListener(this);
        }
        if (negativeText == null) {
            assert negativeBtn != null;
            negativeBtn.setVisibility(View.GONE);
        } else {
            assert negativeBtn != null;
            negativeBtn.setText(negativeText);
            negativeBtn.setTextColor(ContextCompat.getColor(getContext(), negativeColor));
            negativeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, negativeSize);
            negativeBtn.setOnClickListener(this);
        }
        // Only override the card's radius when it differs from the default 8dp
        if (cornerRadius != dpToPx(8)) {
            assert rootView != null;
            rootView.setRadius(cornerRadius);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener, so any id other than positiveBtn means the
        // negative button. The listener runs before dismiss(). With no listener set, the press
        // still dismisses the dialog.
        if (v.getId() == ResourceIds.IdRes.positiveBtn) {
            if (positiveListener != null) positiveListener.onPositiveClick(dialogId);
            dismiss();
        } else {
            if (negativeListener != null) negativeListener.onNegativeClick(dialogId);
            dismiss();
        }
    }

    // True if the text holds a character of the Arabic block (U+0600..U+06FF) or U+FB8A
    private boolean containsArabic(String value) {
        // Checks each char index and returns at the first match. For "Hi سلام" it returns true at
        // index 3.
        for (int j = 0; j < value.length(); j++) {
            final int codepoint = value.codePointAt(j);
            if ((codepoint >= 0x0600 && codepoint <= 0x06FF) || (codepoint == 0xfb8a))
                return true;
        }
        return false;
    }

    /**
     * Uses the system display density and truncates toward zero. At density 1.5, 8dp gives 12px;
     * at density 2.75, it gives 22px.
     */
    private static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Defaults used when a setter is not called: pDialogBlack for the title and both buttons, a
     * 16sp title, 14sp buttons, 8dp corners, and cancelable. Each setter returns the builder so
     * calls can be chained.
     */
    public static class DialogBuilder {

        private final Context context;
        private int dialogId;
        private String title;
        private String positiveText;
        private String negativeText;
        private PositiveListener positiveListener;
        private NegativeListener negativeListener;
        private int titleColor = ResourceIds.ColorRes.pDialogBlack;
        private int positiveColor = ResourceIds.ColorRes.pDialogBlack;
        private int negativeColor = ResourceIds.ColorRes.pDialogBlack;
        private int titleSize = 16;
        private int positiveSize = 14;
        private int negativeSize = 14;
        private int cornerRadius = MessageDialog.dpToPx(8);
        private boolean cancelable = true;

        /**
         * The id is fixed here and handed back to both listeners.
         */
        public DialogBuilder(Context context, int dialogId) {
            this.context = context;
            this.dialogId = dialogId;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The positive text stays null unless set, which hides the positive button. The same holds
         * for setNegativeText.
         */
        public DialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public DialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setPositiveListener(PositiveListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public DialogBuilder setNegativeListener(NegativeListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Each call creates a new dialog and shows it at once.
         */
        public MessageDialog build() {
            return new MessageDialog(context, this);
        }

    }

}
