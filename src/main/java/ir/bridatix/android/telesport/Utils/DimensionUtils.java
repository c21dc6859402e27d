/*
 * Converts dp to pixels using the system display density.
 */
package ir.bridatix.android.telesport.Utils;

import android.content.res.Resources;

public class DimensionUtils
{
	/**
	 * this will convert dp (density-independent pixels) to pixels so that screen resolutions don't
	 * affect the view size
	 *
	 * @param dp points on screen
	 * @return pixels
	 */
	public static int dpToPx(float dp)
	{
		// The cast truncates: 3 dp at a density of 2.625 is 7.875 and becomes 7.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
