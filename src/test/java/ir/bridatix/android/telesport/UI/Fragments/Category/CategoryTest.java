package ir.bridatix.android.telesport.UI.Fragments.Category;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ir.bridatix.android.telesport.R;
import ir.bridatix.android.telesport.UI.Activities.Service.View.ServiceView;
import ir.bridatix.android.telesport.UI.Fragments.View.MainActivity;
import ir.bridatix.android.telesport.UI.Fragments.View.MainScreenTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CategoryTest extends MainScreenTest {

    private String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.mainTitleTv)).getText().toString();
    }

    private String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            names.append(((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.titleTv)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void categoriesOpenOnTypeTwoAndACategoryOpensItsServices() throws Exception {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.category));

        RecyclerView list = drawn(main.findViewById(R.id.container), R.id.categoryRecyclerView, 2);
        assertEquals(main.getString(R.string.amusement), title(main));
        assertEquals("Best Goals;Funny Moments;", names(list));
        assertSpacedRows(list);

        tap(list.getLayoutManager().findViewByPosition(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceView.class.getName(), intent.getComponent().getClassName());
        assertEquals("22", intent.getStringExtra("idCategory"));
        assertEquals("Funny Moments", intent.getStringExtra("titleCategory"));
    }

    @Test
    public void theFilterSheetSwitchesTheTypeAndTheTitle() throws Exception {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.category));
        drawn(main.findViewById(R.id.container), R.id.categoryRecyclerView, 2);

        int[] rows = {R.id.healthLy, R.id.nutritionLy, R.id.beautyLy};
        int[] titles = {R.string.education, R.string.event, R.string.amusement};
        String[] categories = {"Football Coaching;Fitness Training;Sports Articles;", "World Cup;Derby Night;", "Best Goals;Funny Moments;"};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView.Adapter before = ((RecyclerView) main.findViewById(R.id.categoryRecyclerView)).getAdapter();
            tap(main.findViewById(R.id.categoryFilterFab));
            Dialog sheet = ShadowDialog.getLatestDialog();
            tap(sheet.findViewById(rows[i]));
            assertFalse(sheet.isShowing());
            waitFor(() -> ((RecyclerView) main.findViewById(R.id.categoryRecyclerView)).getAdapter() != before);

            RecyclerView list = drawn(main.findViewById(R.id.container), R.id.categoryRecyclerView, categories[i].split(";").length);
            assertEquals(main.getString(titles[i]), title(main));
            assertEquals(categories[i], names(list));
        }
    }
}
