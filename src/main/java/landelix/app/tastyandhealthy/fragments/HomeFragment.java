/*
 * Shows the recipes stored under the "home" node of the Firebase Realtime Database as a vertical
 * list of rows, each with a picture, a name and an optional description. onCreateView runs
 * initViews before setupAdapter, so the RecyclerView, spinner and Glide options exist by the time
 * the FirebaseUI adapter is built and starts listening. HomeViewHolder binds each row: it loads
 * the picture behind an animated placeholder thumbnail and opens ShowRecipeActivity on tap. The
 * spinner is hidden when data first arrives, and listening stops together with the view.
 */
package landelix.app.tastyandhealthy.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.activity.ShowRecipeActivity;
import landelix.app.tastyandhealthy.models.CategoryRecipe;

public class HomeFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private FirebaseRecyclerAdapter<CategoryRecipe, HomeViewHolder> adapter;
    private SpinKitView loadingView;
    private RequestOptions requestOptions;
    private Context context;

    private void initViews() {
        requestOptions = new RequestOptions();
        // Centre-crop options built once and reused by every row's image request.
        requestOptions = requestOptions.centerCrop();

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        loadingView = rootView.findViewById(R.id.loading);
    }

    private void setupAdapter() {
        // Each child under "home" is mapped to one CategoryRecipe row.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("home");
        FirebaseRecyclerOptions.Builder<CategoryRecipe> options = new FirebaseRecyclerOptions.Builder<>();
        options.setQuery(ref, CategoryRecipe.class);

        adapter = new FirebaseRecyclerAdapter<CategoryRecipe, HomeViewHolder>(options.build()) {

            protected void onBindViewHolder(HomeViewHolder homeViewHolder, int i, CategoryRecipe categoryRecipe) {
                homeViewHolder.bind(categoryRecipe);
            }

            public HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_row, viewGroup, false);
                return new HomeViewHolder(view);
            }

            // FirebaseUI calls this after each batch of changes, so hiding the spinner here keeps
            // it visible until the first data has loaded.
            public void onDataChanged() {
                super.onDataChanged();
                loadingView.setVisibility(View.GONE);
            }
        };
        recyclerView.setAdapter(adapter);
        // Paired with stopListening in onDestroyView().
        adapter.startListening();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the database listener started in setupAdapter, so no updates reach the
        // destroyed views.
        adapter.stopListening();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity();
        initViews();
        setupAdapter();
        return rootView;
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, aboutView;
        ImageView imageView;

        HomeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameTV);
            aboutView = itemView.findViewById(R.id.aboutTV);
            imageView = itemView.findViewById(R.id.imageView);
        }

        public void bind(CategoryRecipe categoryRecipe) {

            nameView.setText(categoryRecipe.getName());

            // The literal "empty", in any letter case, marks a recipe with no description, and its
            // text view is hidden instead of showing the word. For example, "Empty" hides the view
            // and "Quick salad" shows it.
            if (categoryRecipe.getAbout().equalsIgnoreCase("empty"))
                aboutView.setVisibility(View.GONE);
            else {
                // Visibility is set back explicitly because an earlier row may have hidden this
                // view before the holder was recycled.
                aboutView.setVisibility(View.VISIBLE);
                aboutView.setText(categoryRecipe.getAbout());
            }

            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(HomeFragment.this.getContext())
                            .load(categoryRecipe.getPic());
            // The thumbnail request shows the animated placeholder drawable until the full picture
            // has loaded.
            requestBuilder.thumbnail(Glide.with(HomeFragment.this.getContext())
                    .load(R.drawable.place_holder_animation));
            requestBuilder.apply(requestOptions)
                    .into(imageView);

            // The lambda captures this row's categoryRecipe and passes its ref_link as the "link"
            // extra. Each bind replaces the listener, so a recycled row opens the recipe it now
            // shows.
            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(HomeFragment.this.getContext(), ShowRecipeActivity.class);
                intent.putExtra("link", categoryRecipe.getRef_link());
                HomeFragment.this.startActivity(intent);
            });
        }
    }
}
