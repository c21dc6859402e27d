// Stand-in for io.rmiri.skeleton.SkeletonGroup (not served by any registry): while the skeleton
// is shown, each child is drawn as a plain gray block; updateSkeleton() shows what
// setShowSkeleton chose.
package io.rmiri.skeleton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SkeletonGroup extends RelativeLayout {
    private final Paint paint = new Paint();
    private boolean showSkeleton = true;
    private boolean skeletonDrawn = true;

    public SkeletonGroup(Context context) {
        this(context, null);
    }

    public SkeletonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkeletonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.LTGRAY);
        setWillNotDraw(false);
    }

    public void setShowSkeleton(boolean showSkeleton) {
        this.showSkeleton = showSkeleton;
    }

    public void updateSkeleton() {
        skeletonDrawn = showSkeleton;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!skeletonDrawn) {
            super.dispatchDraw(canvas);
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE)
                canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), paint);
        }
    }
}
