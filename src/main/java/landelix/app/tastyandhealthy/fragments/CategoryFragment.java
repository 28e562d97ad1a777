/*
 * Shows the categories stored under the "categories" node of the Firebase Realtime Database as a
 * two-column grid of named pictures. onCreateView inflates the layout and resolves the database
 * reference, then calls initViews before setupAdapter, because the adapter needs the RecyclerView
 * and loading spinner found there. While it is listening, the FirebaseUI adapter keeps the grid in
 * step with the database and binds each tile through CategoryViewHolder. The spinner is hidden
 * once data first arrives, and tapping a picture hands off to CategoryClickListener.
 */
package landelix.app.tastyandhealthy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.models.Category;

public class CategoryFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private DatabaseReference categoriesRef;
    private SpinKitView loadingView;
    private FirebaseRecyclerAdapter<Category, CategoryViewHolder> adapter;
    /**
     * Centre-crop Glide options, built once in initViews and applied to every tile's image.
     */
    private RequestOptions requestOptions;


    private void initViews() {
        requestOptions = new RequestOptions();
        requestOptions = requestOptions.centerCrop();

        recyclerView = rootView.findViewById(R.id.recyclerView);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        loadingView = rootView.findViewById(R.id.loading);
    }

    private void setupAdapter() {
        FirebaseRecyclerOptions.Builder<Category> options =
                new FirebaseRecyclerOptions.Builder<>();
        // Category.class tells FirebaseUI how to map each child snapshot under "categories" to a
        // model object.
        options.setQuery(categoriesRef, Category.class);

        adapter = new FirebaseRecyclerAdapter<Category, CategoryViewHolder>(options.build()) {

            @Override
            protected void onBindViewHolder(CategoryViewHolder holder, int position, Category model) {
                holder.bind(model);
            }

            public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_row, parent, false);
                return new CategoryViewHolder(view);
            }

            @Override
            public void onDataChanged() {
                super.onDataChanged();
                loadingView.setVisibility(View.GONE);
            }
        };
        recyclerView.setAdapter(adapter);
        // Listening starts here and is stopped in onDestroyView(); each view creation adds a new listener.
        adapter.startListening();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the database listener started in setupAdapter so updates no longer reach the
        // destroyed views.
        adapter.stopListening();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_explore, container, false);
        // Resolved before setupAdapter, which builds its query from this reference.
        categoriesRef = FirebaseDatabase.getInstance().getReference().child("categories");
        initViews();
        setupAdapter();
        return rootView;
    }

    /**
     * Holds one grid tile; it is an inner class so bind can use the fragment's context and
     * requestOptions.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        // enclosing fragment, used by CategoryClickListener
        final CategoryFragment fragment = CategoryFragment.this;

        TextView nameView;
        ImageView imageView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameTV);
            imageView = itemView.findViewById(R.id.imageView);
        }

        public void bind(Category category) {
            nameView.setText(category.getName());
            Glide.with(CategoryFragment.this.getContext())
                    .load(category.getPic())
                    .apply(requestOptions)
                    .into(imageView);
            // Each bind replaces the previous listener, so a recycled tile always opens the
            // category it now shows.
            imageView.setOnClickListener(new CategoryClickListener(this, category));
        }

    }
}
