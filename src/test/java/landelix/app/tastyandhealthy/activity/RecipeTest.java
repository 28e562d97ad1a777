/*
 * Checks the recipe screen, opened by database link or by the extras a favourites row sends: its
 * formatted texts, the related row, hidden cards for empty fields, the error toast for a missing
 * link, and the heart that saves and removes favourites. The heart test spans screens. It saves
 * two recipes and reads them back in the main screen's favourites tab, then removes both and
 * checks that the tab turns empty after a pause and resume.
 */
package landelix.app.tastyandhealthy.activity;

import static landelix.app.tastyandhealthy.activity.Screens.idle;
import static landelix.app.tastyandhealthy.activity.Screens.rebind;
import static landelix.app.tastyandhealthy.activity.Screens.row;
import static landelix.app.tastyandhealthy.activity.Screens.started;
import static landelix.app.tastyandhealthy.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import landelix.app.tastyandhealthy.R;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest {

    static ShowRecipeActivity open(Intent intent) {
        ShowRecipeActivity activity = Robolectric.buildActivity(ShowRecipeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Opens a recipe the way list rows do, with only its database path as the link extra.
     */
    static ShowRecipeActivity open(String link) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ShowRecipeActivity.class).putExtra("link", link));
    }

    /**
     * Gives the resource id the heart button's picture was created from, which tells filled from
     * empty.
     */
    static int heart(ShowRecipeActivity activity) {
        return shadowOf(((FloatingActionButton) activity.findViewById(R.id.favourite_button)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recipeScreenFormatsMarkersAndRelatedRowLeavesItselfOut() {
        ShowRecipeActivity activity = open("recipes/soups/0");
        assertEquals("Tomato Soup", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("Warm", text(activity.getWindow().getDecorView(), R.id.aboutTV));
        // Ingredients come out one per line, each led by a dot marker.
        assertEquals("● tomato\n● salt", text(activity.getWindow().getDecorView(), R.id.ingredientsTV));
        assertEquals("Cook.\n\nServe.\nEat.", text(activity.getWindow().getDecorView(), R.id.directionTV));
        RecyclerView related = activity.findViewById(R.id.recyclerView);
        // Soups holds two recipes, so the related list shows the one left once this recipe is
        // taken out: 2 − 1 = 1.
        assertEquals(1, related.getAdapter().getItemCount());
        View other = row(related, 0);
        assertEquals("Lentil Soup", text(other, R.id.name));
        // Tapping a related recipe opens it and finishes the current screen instead of stacking a
        // second recipe screen.
        other.performClick();
        assertEquals("recipes/soups/1", started(activity, ShowRecipeActivity.class).getStringExtra("link"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAboutAndDirectionHideTheirCardsAndAMissingRecipeToasts() {
        ShowRecipeActivity activity = open("recipes/salads/0");
        assertEquals(View.GONE, activity.findViewById(R.id.about_cv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.direction_cardView).getVisibility());
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.ingredientsTV));
        // A link with no recipe behind it ends in the error toast.
        open("recipes/salads/7");
        assertEquals("Error! try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void heartSavesAsksAndRemovesFavouriteListedInFavouritesTab() {
        ShowRecipeActivity activity = open("recipes/soups/0");
        // The recipe is not yet a favourite, so the heart starts empty; one tap saves it and fills
        // the heart.
        assertEquals(R.mipmap.heart_empty, heart(activity));
        activity.findViewById(R.id.favourite_button).performClick();
        idle();
        assertEquals("Added to favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.heart_filled, heart(activity));
        ShowRecipeActivity salad = open("recipes/salads/0");
        salad.findViewById(R.id.favourite_button).performClick();
        idle();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivityTest.select(main.get(), R.id.nav_favourite);
        View favourites = MainActivityTest.tab(main.get(), "3").getView();
        assertEquals(View.GONE, favourites.findViewById(R.id.no_data).getVisibility());
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        View saved = row(list, 0);
        assertEquals("Tomato Soup", text(saved, R.id.nameTV));
        // Row 1 is the salad, whose about is empty; rebinding its holder to the soup must show the
        // about line again.
        assertEquals(View.VISIBLE, rebind(list, 1, 0).findViewById(R.id.aboutTV).getVisibility());
        saved.findViewById(R.id.row).performClick();
        // A favourites row passes the recipe in extras, not a link; the texts are formatted the
        // same, but the related section stays invisible.
        ShowRecipeActivity fromExtras = open(started(main.get(), ShowRecipeActivity.class));
        assertEquals("● tomato\n● salt", text(fromExtras.getWindow().getDecorView(), R.id.ingredientsTV));
        assertEquals(View.INVISIBLE, fromExtras.findViewById(R.id.related_item).getVisibility());

        // On a favourite, the heart opens a dialog, and its delete button removes the recipe.
        activity.findViewById(R.id.favourite_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertEquals("Removed from favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.heart_empty, heart(activity));
        salad.findViewById(R.id.favourite_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // The favourites tab reloads on resume, so after both removals it shows its empty notice.
        main.pause().resume();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_data).getVisibility());
    }
}
