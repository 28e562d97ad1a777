/*
 * Receives the one-time Firebase read that ShowRecipeActivity.fetchRecipe starts. It turns the
 * snapshot into the activity's Recipe and then drives the rest of the screen.
 */
package landelix.app.tastyandhealthy.activity;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import landelix.app.tastyandhealthy.models.Recipe;

class RecipeLoadListener implements ValueEventListener {
    final ShowRecipeActivity activity;

    RecipeLoadListener(ShowRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {

            // recipe is assigned before either call because populateViews returns early on null.
            // removeSelf also reads its name later, when related results arrive.
            activity.recipe = dataSnapshot.getValue(Recipe.class);
            activity.populateViews();
            activity.loadRelatedRecipes();

        }

        else Toast.makeText(activity.context, "Error! try again later",Toast.LENGTH_LONG).show();

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // The failure is only logged, so the screen stays unpopulated.
        System.out.println("The read failed: " + databaseError.getMessage());
    }
}
