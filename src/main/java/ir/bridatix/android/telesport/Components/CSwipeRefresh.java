/*
 * SwipeRefreshLayout that applies the app's spinner colours in both constructors: a primary-colour
 * arrow on a white circle.
 */
package ir.bridatix.android.telesport.Components;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import ir.bridatix.android.telesport.R;

public class CSwipeRefresh extends SwipeRefreshLayout {
    public CSwipeRefresh(Context context) {
        super(context);
        applyColorScheme();
    }

    public CSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColorScheme();
    }

    public void applyColorScheme() {
        // Removes any attached touch listener before the colours are applied.
        setOnTouchListener(null);
        setColorSchemeResources(R.color.primaryColor);
        setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }
}
