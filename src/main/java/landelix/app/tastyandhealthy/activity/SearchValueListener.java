/*
 * Loads the whole recipe tree for SearchActivity. The tree is flattened into activity.allRecipes,
 * which applyQuery filters.
 */
package landelix.app.tastyandhealthy.activity;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import landelix.app.tastyandhealthy.models.CategoryRecipe;

class SearchValueListener implements ValueEventListener {
    final SearchActivity activity;

    SearchValueListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The loading view is hidden on any delivered snapshot, including one with no data.
        activity.loadingView.setVisibility(View.GONE);
        if (dataSnapshot.exists()){
            // Data is two levels deep, category then recipe. A node with 3 categories of 4 recipes
            // each adds 12 entries.
            for (DataSnapshot category:dataSnapshot.getChildren()){
                for (DataSnapshot child:category.getChildren()){
                    CategoryRecipe recipe=child.getValue(CategoryRecipe.class);
                    // Entries are appended in traversal order to the list the activity owns.
                    activity.allRecipes.add(recipe);
                }
            }

        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

        // On failure the loading view is not hidden here, and only a toast is shown.
        Toast.makeText(activity.context, "Error! try again later",Toast.LENGTH_SHORT).show();

    }
}
