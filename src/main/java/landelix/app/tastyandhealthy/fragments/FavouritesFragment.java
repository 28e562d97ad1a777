/*
 * Lists the recipes saved as favourites in the local Realm database as a vertical list, or shows
 * an empty-state text when there are none. onCreateView sets up Realm and the views and then
 * loads. onResume loads again, so coming back to the fragment refreshes the list. Each load copies
 * the Realm results into plain Recipe2 objects held in favourites, and updateView then chooses
 * between the empty view and the list. The Realm instance opened in initViews is closed in
 * onDestroyView.
 */
package landelix.app.tastyandhealthy.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.adapter.RecipeAdapter;
import landelix.app.tastyandhealthy.models.Recipe2;

public class FavouritesFragment extends Fragment {

    private View rootView;
    private Activity activity;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private List<Recipe2> favourites = new ArrayList<>();
    private Realm realm;
    private RecipeAdapter adapter;

    private void initViews() {
        // Realm.init must run before getDefaultInstance, which depends on the default
        // configuration it sets up.
        Realm.init(activity);
        realm = Realm.getDefaultInstance();

        emptyView = rootView.findViewById(R.id.no_data);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

    }

    private void loadFavourites() {
        RealmResults<Recipe2> results = realm.where(Recipe2.class).findAllAsync();
        // load() blocks until the async query finishes, so the loop below sees every result.
        results.load();

        // Cleared first so repeated loads, from creation and from onResume(), do not duplicate entries.
        favourites.clear();
        for (Recipe2 recipe2 : results) {
            String desc = recipe2.getAbout();
            String direction = recipe2.getDirection();
            long id = recipe2.getId();
            String pic = recipe2.getPic();
            String ingre = recipe2.getIngredients();
            String name = recipe2.getName();
            // Copies are built with the six-argument constructor, so the list holds unmanaged
            // objects rather than live Realm ones.
            Recipe2 recipe = new Recipe2(desc, direction, id, ingre, name, pic);
            favourites.add(recipe);
        }

        updateView();
    }

    private void updateView() {

        // An empty list keeps the current adapter, if there is one, and only notifies it. A
        // non-empty list gets a fresh RecipeAdapter over the same favourites list on every call.
        if (favourites.size() < 1) {
            emptyView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        } else {
            emptyView.setVisibility(View.GONE);
            adapter = new RecipeAdapter(activity, favourites);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavourites();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favourites, container, false);

        activity = getActivity();

        initViews();
        loadFavourites();

        return rootView;
    }
}
