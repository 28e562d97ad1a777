/*
 * Drives the category list and the search screen under Robolectric against the test database,
 * checking which rows appear, their names and about lines, and which link a tapped row passes to
 * the recipe screen. Each test builds its activity, lets the main looper run so the data arrives,
 * then reads rows through the shared screen helpers.
 */
package landelix.app.tastyandhealthy.activity;

import static landelix.app.tastyandhealthy.activity.Screens.idle;
import static landelix.app.tastyandhealthy.activity.Screens.rebind;
import static landelix.app.tastyandhealthy.activity.Screens.row;
import static landelix.app.tastyandhealthy.activity.Screens.started;
import static landelix.app.tastyandhealthy.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import landelix.app.tastyandhealthy.R;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void categoryListShowsItsRowsUnderItsNameAndOpensRecipe() {
        // The category screen takes its title and header picture from these two extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleCategoriesListActivity.class)
                .putExtra("name", "Soups").putExtra("pic", "soups.jpg");
        SingleCategoriesListActivity activity = Robolectric.buildActivity(SingleCategoriesListActivity.class, intent).setup().get();
        idle();
        assertEquals("Soups", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("Lentil Soup", text(second, R.id.nameTV));
        // Reusing row 0's holder for row 1, as scrolling would, must still show row 1's about
        // line.
        assertEquals(View.VISIBLE, rebind(list, 0, 1).findViewById(R.id.aboutTV).getVisibility());
        second.performClick();
        assertEquals("recipes/soups/1", started(activity, ShowRecipeActivity.class).getStringExtra("link"));
    }

    @Test
    public void searchFiltersEveryCategoryByNameAndOpensRecipe() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        SearchView search = activity.findViewById(R.id.searchView);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Surrounding spaces and upper case still match, and the query finds three names across
        // soups and salads, the third coming from the salads category.
        search.setQuery("  SOUP ", false);
        assertEquals(3, list.getAdapter().getItemCount());
        View last = row(list, 2);
        assertEquals("Pea Soup Salad", text(last, R.id.nameTV));
        assertEquals(View.VISIBLE, rebind(list, 0, 1).findViewById(R.id.aboutTV).getVisibility());
        last.performClick();
        assertEquals("recipes/salads/1", started(activity, ShowRecipeActivity.class).getStringExtra("link"));
        // A query longer than any name matches nothing, so names are searched for the query, not
        // the query for names.
        search.setQuery("Tomato Soup with bread", false);
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("lentil", false);
        // Clearing the query, even after one with hits, empties the list instead of showing every
        // recipe; spaces alone count as empty too.
        search.setQuery("", false);
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("   ", false);
        assertEquals(0, list.getAdapter().getItemCount());
        activity.findViewById(R.id.ic_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
