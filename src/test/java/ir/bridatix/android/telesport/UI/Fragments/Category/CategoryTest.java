/*
 * Drives the category tab of the signed-in main screen and checks what it lists. Both tests open
 * the tab with signedIn and tap, then wait with drawn until the category list holds its rows. The
 * first test follows a row to the service page's launch intent. The second steps through three
 * rows of the filter sheet and, each time, waits for a new adapter object before reading the new
 * titles.
 */
package ir.bridatix.android.telesport.UI.Fragments.Category;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Service.View.ServiceView;
import ir.bridatix.android.telesport.UI.Fragments.SignedInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends SignedInTest {

    /**
     * Joins the titles of all rows in adapter order, each followed by ';', e.g. "Best Goals;Funny
     * Moments;". It asks the layout manager for each position's view, so every row must already be
     * laid out, which drawn's extra frame provides.
     */
    private String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            names.append(((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.titleTv)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void categoriesOpenOnTypeTwoAndACategoryOpensItsServices() throws Exception {
        signedIn();
        tap(R.id.category);

        // The tab opens on type two, whose two categories are expected here.
        RecyclerView list = drawn(main.findViewById(R.id.container), R.id.categoryRecyclerView, 2);
        assertEquals(main.getString(R.string.amusement), text(R.id.mainTitleTv));
        assertEquals("Best Goals;Funny Moments;", names(list));
        assertSpacedRows(list);

        // Position 1 is "Funny Moments", and its id and title must travel to the service page as
        // extras.
        tap(list.getLayoutManager().findViewByPosition(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceView.class.getName(), intent.getComponent().getClassName());
        assertEquals("22", intent.getStringExtra("idCategory"));
        assertEquals("Funny Moments", intent.getStringExtra("titleCategory"));
    }

    @Test
    public void theFilterSheetSwitchesTheTypeAndTheTitle() throws Exception {
        signedIn();
        tap(R.id.category);
        drawn(main.findViewById(R.id.container), R.id.categoryRecyclerView, 2);

        int[] rows = {R.id.healthLy, R.id.nutritionLy, R.id.beautyLy};
        int[] titles = {R.string.education, R.string.event, R.string.amusement};
        String[] categories = {"Football Coaching;Fitness Training;Sports Articles;", "World Cup;Derby Night;", "Best Goals;Funny Moments;"};
        for (int i = 0; i < rows.length; i++) {
            // The old adapter is kept so the wait below can tell a new one from it. Comparing item
            // counts alone would pass at once on the last step, because the event and amusement
            // types both hold 2 categories.
            RecyclerView.Adapter before = ((RecyclerView) main.findViewById(R.id.categoryRecyclerView)).getAdapter();
            tap(R.id.categoryFilterFab);
            Dialog sheet = ShadowDialog.getLatestDialog();
            tap(sheet.findViewById(rows[i]));
            assertFalse(sheet.isShowing());
            waitFor(() -> ((RecyclerView) main.findViewById(R.id.categoryRecyclerView)).getAdapter() != before);

            // The expected row count comes from the expected string, e.g. "World Cup;Derby Night;"
            // splits into 2 rows.
            RecyclerView list = drawn(main.findViewById(R.id.container), R.id.categoryRecyclerView, categories[i].split(";").length);
            assertEquals(main.getString(titles[i]), text(R.id.mainTitleTv));
            assertEquals(categories[i], names(list));
        }
    }
}
