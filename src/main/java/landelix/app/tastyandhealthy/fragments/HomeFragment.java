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

import c.k.a.h;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.database.g_2;
import com.google.firebase.database.j;

import d.c.a.c_2;
import d.c.a.f.f;
import d.c.a.k;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.activity.ShowRecipeActivity;
import landelix.app.tastyandhealthy.models.CategoryRecipe;

/**
 * Shows the "home" database node as a vertical list of recipe categories with live updates.
 */
public class HomeFragment extends h {

    private View rootView;
    private RecyclerView recyclerView;
    private FirebaseRecyclerAdapter<CategoryRecipe, HomeViewHolder> adapter;
    private SpinKitView loadingView;
    private f requestOptions;
    private Context context;

    private void initViews() {
        requestOptions = new f();
        (requestOptions)=requestOptions.d();

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(d()));

        loadingView = rootView.findViewById(R.id.loading);
    }

    private void setupAdapter() {
        // Rows come from the "home" node; CategoryRecipe must match its child layout.
        g_2 ref = j.a().b().a("home");
        com.firebase.ui.database.h.a_2<CategoryRecipe> options = new com.firebase.ui.database.h.a_2<>();
        options.a(ref, CategoryRecipe.class);

        adapter = new FirebaseRecyclerAdapter<CategoryRecipe, HomeViewHolder>(options.a()) {

            protected void a(HomeViewHolder homeViewHolder, int i, CategoryRecipe categoryRecipe) {
                homeViewHolder.bind(categoryRecipe);
            }

            public HomeViewHolder b(ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_row, viewGroup, false);
                return new HomeViewHolder(view);
            }

            // Hides the spinner once data arrives, whether or not any rows exist.
            public void a() {
                super.a();
                loadingView.setVisibility(View.GONE);
            }
        };
        recyclerView.setAdapter(adapter);
        // Paired with stopListening in H().
        adapter.startListening();
    }

    @Override
    public void H() {
        super.H();
        adapter.stopListening();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = d();
        initViews();
        setupAdapter();
        return rootView;
    }

    class HomeViewHolder extends RecyclerView.x {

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

            // The literal text "empty" in about, in any case, means no description and hides the
            // view; a null about would throw here.
            if (categoryRecipe.getAbout().equalsIgnoreCase("empty"))
                aboutView.setVisibility(View.GONE);
            else {
                // Set visible explicitly because a recycled row may have been hidden by an earlier
                // bind.
                aboutView.setVisibility(View.VISIBLE);
                aboutView.setText(categoryRecipe.getAbout());
            }

            k<Drawable> requestBuilder =
                    c_2.b(HomeFragment.this.j())
                            .a(categoryRecipe.getPic());
            // A second request for the place_holder_animation drawable is attached to the picture
            // request before loading into imageView.
            requestBuilder.a(c_2.b(HomeFragment.this.j())
                    .a(Integer.valueOf(R.drawable.place_holder_animation)));
            requestBuilder.a(requestOptions)
                    .a(imageView);

            b.setOnClickListener(v -> {
                Intent categoriesIntent = new Intent(HomeFragment.this.j(), ShowRecipeActivity.class);
                // Passes the item's ref_link under "link" to the recipe screen, which must read
                // that key.
                categoriesIntent.putExtra("link", categoryRecipe.getRef_link());
                HomeFragment.this.a(categoriesIntent);
            });
        }
    }
}
