/*
 * Button-like view that swaps its label for a loading indicator and back again. The constructors
 * read styling attributes into fields, and applyAttributes then inflates the layout and applies
 * them. startLoading and stopLoading drive a timed sequence through three posted runnables spaced
 * 400 ms apart, with the view disabled while the indicator shows.
 */
package ir.bridatix.android.telesport.Components;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.Utils.DimensionUtils;
import ir.bridatix.android.telesport.databinding.CustomButtonLoadingBinding;

public class CustomButtonLoading extends RelativeLayout {

    private CustomButtonLoadingBinding binding;

    private Context context;
    // params
    private String text;
    /**
     * Either "match" for full width or "wrap"; any other value falls back to wrap in
     * applyAttributes.
     */
    private String layoutMode = "wrap";
    private int backgroundRes;
    private int textColor;
    private int indicatorColor;
    private int iconRes;
    /**
     * A value of -1 means the attribute was not set. The attribute-less constructors leave this at
     * 0, which still counts as set.
     */
    private float horizontalPadding;
    private float verticalMargin;
    /**
     * When true, the view starts in its loading state instead of showing the label.
     */
    private boolean startHidden;

    /**
     * Second step of startLoading: shows the indicator 400 ms after the label starts fading out.
     */
    private Runnable showIndicatorRunnable = new Runnable() {
        @Override
        public void run() {
            binding.loadingIndicator.show();
            removeCallbacks(showIndicatorRunnable);
        }
    };
    /**
     * Last step of stopLoading: fades the label back in, resets alpha to 1 (undoing startHidden)
     * and re-enables the label.
     */
    private Runnable showButtonRunnable = new Runnable() {
        @Override
        public void run() {
            binding.buttonText.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
            binding.buttonText.setAlpha(1);
            binding.buttonText.setVisibility(VISIBLE);
            binding.buttonText.setEnabled(true);
            removeCallbacks(showButtonRunnable);
        }
    };
    /**
     * First step of stopLoading: hides the indicator, re-enables the view and brings the label
     * back 400 ms later, so the label returns about 800 ms after stopLoading is called.
     */
    private Runnable hideIndicatorRunnable = new Runnable() {
        @Override
        public void run() {
            binding.loadingIndicator.hide();
            postDelayed(showButtonRunnable, 400);
            setEnabled(true);
        }
    };


    /**
     * Reads no attributes. Text stays null, colours and backgroundRes stay 0, and both dimensions
     * stay 0, so the container gets 0 horizontal padding and the margins are 0.
     */
    public CustomButtonLoading(Context context) {
        super(context);
        this.context = context;
        applyAttributes();
    }

    public CustomButtonLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomButtonLoading);
        // Attributes must be read before applyAttributes runs, because applyAttributes uses the
        // fields straight away.
        text = a.getString(R.styleable.CustomButtonLoading_buttonText);
        // wrap or match
        layoutMode = a.getString(R.styleable.CustomButtonLoading_layoutMode) == null ? "wrap" : a.getString(R.styleable.CustomButtonLoading_layoutMode);

        // A background of shape_accent and white text and indicator are the defaults when the
        // attributes are missing.
        backgroundRes = a.getResourceId(R.styleable.CustomButtonLoading_buttonBackground, R.drawable.shape_accent);
        textColor = a.getColor(R.styleable.CustomButtonLoading_buttonTextColor, ContextCompat.getColor(context, R.color.white));
        indicatorColor = a.getColor(R.styleable.CustomButtonLoading_indicatorColor, ContextCompat.getColor(context, R.color.white));
        iconRes = a.getResourceId(R.styleable.CustomButtonLoading_buttonIcon, 0);
        startHidden = a.getBoolean(R.styleable.CustomButtonLoading_startHidden, false);
        // The -1 default marks an unset dimension, and applyAttributes leaves padding or margin at
        // its own default in that case.
        horizontalPadding = a.getDimension(R.styleable.CustomButtonLoading_horizontalPadding, -1);
        verticalMargin = a.getDimension(R.styleable.CustomButtonLoading_verticalMargin, -1);

        this.context = context;
        applyAttributes();
        a.recycle();
    }

    /**
     * Ignores attrs and defStyleAttr for the fields, so it behaves like the single-argument
     * constructor.
     */
    public CustomButtonLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes();
    }


    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }

    /**
     * Inflates the layout and applies the attributes to the views.
     */
    public void applyAttributes() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RelativeLayout.LayoutParams layoutParams;
        // Every call inflates and attaches a fresh copy of custom_button_loading and rebinds
        // binding to it. getRoot() is that layout's root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_button_loading, this, true);
        // A fixed 12dp is used for top and bottom padding whenever a horizontal padding attribute
        // is present.
        int padding = DimensionUtils.dpToPx(12);
        int horzPadding = (int) horizontalPadding;
        int vertMargin = DimensionUtils.dpToPx(4);
        int vertMarginPadding = (int) verticalMargin;
        // set the layout mode
        switch (layoutMode) {
            // "match" fills the parent's width, while every other value wraps the content.
            case "match":
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                break;
            case "wrap":
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                break;
            default:
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                break;
        }
        // hide the button at start if needed
        if (startHidden) {
            // Alpha 0 hides the label at once. startLoading then disables it and shows the
            // indicator after 400 ms, so the button first appears loading until showButtonRunnable
            // restores alpha 1.
            binding.buttonText.setAlpha(0);
            startLoading();
        }

        // set the drawable
        if (iconRes == 0) {
            // An icon resource of 0 means no icon, so its view is removed from layout.
            binding.icon.setVisibility(GONE);
        } else {
            binding.icon.setVisibility(VISIBLE);
            binding.icon.setImageResource(iconRes);
        }

        // A backgroundRes of 0, as left by the attribute-less constructors, clears the background.
        binding.getRoot().setBackgroundResource(backgroundRes);
        binding.buttonText.setText(text);
        binding.buttonText.setTextColor(textColor);
        binding.loadingIndicator.setIndicatorColor(indicatorColor);
        // When set, the horizontal padding goes on both sides and the fixed 12dp goes on the top
        // and bottom. For example, 20px gives padding of 20px, 12dp, 20px, 12dp.
        if (horizontalPadding != -1) {
            binding.container.setPadding(horzPadding, padding, horzPadding, padding);
        }
        // The vertical margin defaults to 4dp top and bottom, and the attribute replaces it; for
        // example, 8px gives 8px margins. Left and right margins are always 0.
        if (verticalMargin != -1) {
            layoutParams.setMargins(0, vertMarginPadding, 0, vertMarginPadding);
        } else {
            layoutParams.setMargins(0, vertMargin, 0, vertMargin);
        }

        binding.getRoot().setLayoutParams(layoutParams);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Sends the background to the inflated root, the same view that applyAttributes styles,
        // rather than to this container.
        binding.getRoot().setBackgroundResource(resId);
    }

    public void startLoading() {
        // Repeated calls do nothing, because after the first one the label is INVISIBLE until
        // stopLoading brings it back.
        if (binding.buttonText.getVisibility() == VISIBLE) {
            binding.buttonText.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
            binding.buttonText.setVisibility(INVISIBLE);
            binding.buttonText.setEnabled(false);
            // The whole view stays disabled until hideIndicatorRunnable re-enables it.
            setEnabled(false);
            postDelayed(showIndicatorRunnable, 400);
        }
    }

    public void stopLoading() {
        // Acts only after startLoading has hidden the label; on a button that is not loading it
        // does nothing.
        if (binding.buttonText.getVisibility() != VISIBLE) {
            postDelayed(hideIndicatorRunnable, 400);
        }
    }
}
