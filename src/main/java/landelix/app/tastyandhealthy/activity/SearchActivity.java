/*
 * Searches recipe names locally. The whole "single categories list" node is loaded into allRecipes
 * through SearchValueListener. Each query from SearchQueryListener reaches the private filter
 * through applyQuery. The filter rebuilds filteredRecipes as a case-insensitive substring match
 * and puts a fresh SearchAdapter on the list.
 */
package landelix.app.tastyandhealthy.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.adapter.SearchAdapter;
import landelix.app.tastyandhealthy.models.CategoryRecipe;

public class SearchActivity extends AppCompatActivity {
    Context context;
    SpinKitView loadingView;
    private RecyclerView resultsView;
    private SearchAdapter searchAdapter;
    private SearchView searchView;
    /**
     * The full list that every query is matched against; filterRecipes only reads it.
     */
    List<CategoryRecipe> allRecipes = new ArrayList<>();
    private List<CategoryRecipe> filteredRecipes = new ArrayList<>();

    // Lets the query listener run the private filter.
    static void applyQuery(SearchActivity activity, String query) {
        activity.filterRecipes(query);
    }

    private void initViews() {
        searchView = findViewById(R.id.searchView);
        resultsView = findViewById(R.id.recyclerView);
        resultsView.setLayoutManager(new LinearLayoutManager(context));
        loadingView = findViewById(R.id.loading);
        searchView.requestFocus();
    }

    private void loadRecipes() {
        // addValueEventListener keeps firing on every change under the node, not just once.
        FirebaseDatabase.getInstance().getReference("single categories list").addValueEventListener(new SearchValueListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = this;
        initViews();
        loadRecipes();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        ImageView backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(v -> finish());
    }

    /**
     * A null query is ignored. An empty query clears the results, and the existing adapter is
     * notified only if one was created. A query made only of spaces trims to length 0 and installs
     * a new adapter over the empty list.
     */
    private void filterRecipes(String query) {
        if (query == null) return;
        if (query.equals("")) {
            filteredRecipes.clear();
            if (searchAdapter != null) searchAdapter.notifyDataSetChanged();
            return;
        }
        // Example: "Pie " becomes "pie" with length 3. "Apple Pie" is kept because its lowercased
        // form contains "pie", while "Pi" is skipped by the length check.
        String finalQuery = query.trim().toLowerCase();
        int textLength = finalQuery.length();
        filteredRecipes.clear();
        if (textLength < 1)
            resultsView.setAdapter(searchAdapter = new SearchAdapter(context.getApplicationContext(), filteredRecipes));
        else {
            for (int i = 0; i < allRecipes.size(); i++) {
                // The length check uses the untrimmed name, whereas the match below uses the
                // trimmed name.
                if (textLength <= allRecipes.get(i).getName().length())
                    if (allRecipes.get(i).getName().trim().toLowerCase().contains(finalQuery)) {
                        filteredRecipes.add(allRecipes.get(i));
                    }
            }
            // A new adapter is created for every query, so no notify call is needed on this path.
            resultsView.setAdapter(searchAdapter = new SearchAdapter(context, filteredRecipes));
        }
    }

}
