/*
 * Turns the children of one category node into a list of CategoryRecipe. It hands the list to
 * ShowRecipeActivity.showRelated, which drops the current recipe and shows the rest.
 */
package landelix.app.tastyandhealthy.activity;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import landelix.app.tastyandhealthy.models.CategoryRecipe;

class RelatedRecipesListener implements ValueEventListener {
    final ShowRecipeActivity activity;

    RelatedRecipesListener(ShowRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing or empty node leaves the related list as it was, with no message.
        if (dataSnapshot.exists()){
            List<CategoryRecipe> recipes= new ArrayList<>();
            // Children are added in snapshot order, so the row keeps the database ordering.
            for (DataSnapshot child: dataSnapshot.getChildren()){
                CategoryRecipe recipe= child.getValue(CategoryRecipe.class);
                recipes.add(recipe);
            }

            // The listener is registered persistently, so each later change delivers a full
            // rebuilt list here again.
            activity.showRelated(recipes);


        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Toast.makeText(activity.context, "Error! try again later",Toast.LENGTH_SHORT).show();

    }
}
