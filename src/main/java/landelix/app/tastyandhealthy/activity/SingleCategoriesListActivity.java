/*
 * Lists the recipes of one category under a collapsing toolbar, taking the title and header image
 * from the "name" and "pic" intent extras. setupViews must run before loadCategory, which reads
 * categoryName. loadCategory builds a FirebaseRecyclerAdapter bound live to that category's node
 * under "single categories list". The adapter listens from onCreate until onDestroy, and tapping a
 * row opens ShowRecipeActivity with the row's ref_link as its "link" extra.
 */
package landelix.app.tastyandhealthy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.models.CategoryRecipe;

public class SingleCategoriesListActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    private FirebaseRecyclerAdapter<CategoryRecipe,RecipeViewHolder> adapter;
    private Context context;
    private RequestOptions requestOptions;
    /**
     * Shown as the title in its original case, then lowercased by loadCategory to form the
     * database key.
     */
    private String categoryName;

    public SingleCategoriesListActivity() {
        categoryName="";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_categories_list);

        setupViews();
        loadCategory();
    }

    private void setupViews(){

        context= this;
        requestOptions= new RequestOptions();
        // centerCrop is applied only to row images, not to the header image.
        requestOptions=requestOptions.centerCrop();


        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager= new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        CollapsingToolbarLayout collapsingToolbar =  findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedTitle);
        ImageView back= findViewById(R.id.back);
        ImageView top_image=findViewById(R.id.top_image);

        // getExtras is assumed non-null here. Without a "name" extra, the value set in the
        // constructor stays in place.
        if (getIntent().getExtras().containsKey("name"))  categoryName=getIntent().getExtras().getString("name");
        String pic = getIntent().getExtras().getString("pic");
        collapsingToolbar.setTitle(categoryName);


        RequestBuilder<Drawable> requestBuilder =
                Glide.with(getApplicationContext()).load(pic);

        // The animated placeholder drawable is shown as a thumbnail until pic has loaded.
        requestBuilder.thumbnail(Glide.with(context).load(R.drawable.place_holder_animation));

        requestBuilder.into(top_image);

        back.setOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the live Firebase listener that startListening began in loadCategory.
        adapter.stopListening();
    }

    private void loadCategory(){
        if (categoryName==null) return;
        // A title of "Soups" queries the child "soups".
        categoryName=categoryName.toLowerCase();

        DatabaseReference keyRef= FirebaseDatabase.getInstance().getReference()
                .child("single categories list")
                .child(categoryName);
        // Each child of the category node is parsed as a CategoryRecipe and listed in database
        // order.
        FirebaseRecyclerOptions<CategoryRecipe> options= new FirebaseRecyclerOptions.Builder<CategoryRecipe>().setQuery(keyRef, CategoryRecipe.class)
                .build();
        adapter= new FirebaseRecyclerAdapter<CategoryRecipe, RecipeViewHolder>(options) {
            @Override
            protected void onBindViewHolder(RecipeViewHolder holder, int position, CategoryRecipe model) {
                holder.bind(model);
            }

            @Override
            public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.home_row
                        , parent, false);
                return new RecipeViewHolder(v);
            }
        };
        recyclerView.setAdapter(adapter);
        // The adapter receives no data until this call. It is paired with stopListening in
        // onDestroy.
        adapter.startListening();

    }


    /**
     * An inner class, so bind can use the activity's context, requestOptions and startActivity.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        ImageView image;
        TextView aboutText;


        RecipeViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.nameTV);
            image= itemView.findViewById(R.id.imageView);
            aboutText= itemView.findViewById(R.id.aboutTV);

        }

        void bind(CategoryRecipe recipe) {

            nameText.setText(recipe.getName());


            // The literal "empty" (any case) hides the summary. Views are recycled, though, and
            // each bind first makes the summary visible again for the next row bound to the same
            // holder.
            aboutText.setVisibility(View.VISIBLE);
            if (recipe.getAbout().equalsIgnoreCase("empty")) { aboutText.setVisibility(View.GONE); }
            else { aboutText.setText(recipe.getAbout()); }


            // Row images use the same placeholder thumbnail and are then center-cropped.
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(context).load(recipe.getPic());


            requestBuilder.thumbnail(Glide.with(context).load(R.drawable.place_holder_animation));


            requestBuilder.apply(requestOptions).into(image);


            // The click listener is replaced on every bind, so a recycled row always opens the
            // recipe it now shows. ShowRecipeActivity.fetchRecipe reads this extra as a Firebase
            // path.
            itemView.setOnClickListener(view -> {
                Intent intent= new Intent(context, ShowRecipeActivity.class);
                intent.putExtra("link",recipe.getRef_link());
                startActivity(intent);

            });

        }
    }

}
