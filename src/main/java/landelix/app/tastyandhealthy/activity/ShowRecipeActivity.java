/*
 * Shows one recipe under a collapsing toolbar, with its text, its image, a favourite toggle and a
 * horizontal row of recipes from the same category. The recipe comes from one of two places. When
 * a stored "isFav" flag is set, it is built from intent extras. Otherwise it is read once from the
 * Firebase path in the "link" extra by RecipeLoadListener, which then calls populateViews and
 * loadRelatedRecipes. Favourites are kept in Realm as Recipe2 rows matched by recipe id.
 * toggleFavourite routes to a confirmation dialog or to addFavourite, and updateFavouriteIcon
 * keeps the heart icon in step.
 */
package landelix.app.tastyandhealthy.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.FirebaseDatabase;

import com.bumptech.glide.Glide;

import d.h.a.PreferencesHelper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.adapter.RelatedAdapter;
import landelix.app.tastyandhealthy.models.CategoryRecipe;
import landelix.app.tastyandhealthy.models.Recipe2;
import landelix.app.tastyandhealthy.models.Recipe;

public class ShowRecipeActivity extends AppCompatActivity {

    private ConstraintLayout related_layout;
    /**
     * Set either from intent extras in onCreate or by RecipeLoadListener. It is read by every
     * favourite method and by removeSelf.
     */
    Recipe recipe;
    private RecyclerView related_recycler;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TextView name;
    Context context;
    /**
     * Firebase path of the recipe, set only in fetchRecipe. loadRelatedRecipes takes the category
     * from its second segment.
     */
    private String link;
    private TextView about, ingredientsTV, directionTV;
    private CardView aboutCV;
    private CardView direction_cv;
    private ImageView recipe_image;
    private FloatingActionButton favouriteButton;
    private Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_recipe);

        // initViews must run first. It sets context, which PreferencesHelper is built with, and it
        // opens Realm, which populateViews needs for the favourite icon.
        initViews();
        PreferencesHelper prefs= new PreferencesHelper(context);
        // The flag is one-shot and cleared at once, so a later open without it reads from
        // Firebase. On this path no link is set and related recipes are never loaded, so their
        // section is hidden.
        if (prefs.getBoolean("isFav")){
            prefs.putBoolean("isFav",false);
            related_layout.setVisibility(View.INVISIBLE);
            Bundle bundle= getIntent().getExtras();
            String about= bundle.getString("about");
            long id= bundle.getLong("id");
            String direction= bundle.getString("direction");
            String ingredients= bundle.getString("ingredients");
            String name= bundle.getString("name");
            String pic= bundle.getString("pic");
            // The constructor takes about, direction, id, ingredients, name, pic, which is a
            // different order from the one the extras are read in.
            recipe= new Recipe(about,direction,id,ingredients,name,pic);
            populateViews();
        }
        else fetchRecipe();
    }

    private void initViews() {
        context=this;
        // Realm.init has to come before getDefaultInstance. The instance is kept for every
        // favourite query.
        Realm.init(context);
        realm= Realm.getDefaultInstance();

        ImageView imageView= findViewById(R.id.back);
        name= findViewById(R.id.tv_title);
        about=findViewById(R.id.aboutTV);
        aboutCV=findViewById(R.id.about_cv);
        favouriteButton= findViewById(R.id.favourite_button);
        direction_cv= findViewById(R.id.direction_cardView);
        ingredientsTV= findViewById(R.id.ingredientsTV);
        directionTV= findViewById(R.id.directionTV);
        recipe_image= findViewById(R.id.imageView);
        directionTV.setAllCaps(false);
        ingredientsTV.setAllCaps(false);

        related_layout= findViewById(R.id.related_item);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleTextColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));

        ((AppBarLayout) findViewById(R.id.appbar))
                .addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                    // The title is enabled only when the bar is fully collapsed. With a scroll
                    // range of 300, an offset of -300 gives 0 and enables it, and any other offset
                    // disables it.
                    if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                        collapsingToolbarLayout.setTitleEnabled(true);
                    } else {
                        collapsingToolbarLayout.setTitleEnabled(false);
                    }
                });


        imageView.setOnClickListener(view -> finish());
        favouriteButton.setOnClickListener(view -> toggleFavourite());


        related_recycler= findViewById(R.id.recyclerView);
        related_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        related_recycler.setHasFixedSize(true);
    }

    private void toggleFavourite() {
        // Taps do nothing until Realm is open and a recipe has been set.
        if (realm==null||recipe==null) return;
        RealmQuery<Recipe2> query=realm.where(Recipe2.class);
        query.equalTo("id",recipe.getId());
        RealmResults<Recipe2> favourites=query.findAll();
        if (favourites==null) return;
        // Any Recipe2 row with the same id counts as already a favourite, so the tap asks to
        // remove it. Otherwise a new row is written.
        if (favourites.size()>0) showRemoveDialog();
        else addFavourite();

    }

    private void updateFavouriteIcon() {
        RealmQuery<Recipe2> query=realm.where(Recipe2.class);
        query.equalTo("id",recipe.getId());
        RealmResults<Recipe2> favourites = query.findAll();
        // This runs synchronously on every populateViews call.
        if (favourites.size()>0) favouriteButton.setImageResource( R.mipmap.heart_filled);
        else favouriteButton.setImageResource( R.mipmap.heart_empty);
    }

    private void removeFavourite() {
        RealmQuery<Recipe2> query=realm.where(Recipe2.class);
        query.equalTo("id",recipe.getId());
        RealmResults<Recipe2> favourites = query.findAll();
        if (favourites.size()==0) {
            Toast.makeText(context, "Empty!",Toast.LENGTH_SHORT).show();
            return;}
        realm.executeTransaction(db -> {
            // Only the first matching row is deleted, inside a synchronous transaction. The icon
            // and toast therefore change before executeTransaction returns.
            favourites.deleteFromRealm(0);
            favouriteButton.setImageResource( R.mipmap.heart_empty);
            Toast.makeText(ShowRecipeActivity.this, "Removed from favourite",Toast.LENGTH_SHORT).show();


        });

    }

    private void addFavourite() {
        // The write runs on a Realm background thread. The success and error callbacks come back
        // to this thread, where the icon and toast are updated. All six fields are copied from the
        // current recipe.
        realm.executeTransactionAsync(db -> {
                    Recipe2 fav = db.createObject(Recipe2.class);
                    fav.setAbout(recipe.getAbout());
                    fav.setDirection(recipe.getDirection());
                    fav.setId(recipe.getId());
                    fav.setIngredients(recipe.getIngredients());
                    fav.setName(recipe.getName());
                    fav.setPic(recipe.getPic());
                },
                () -> {
                    Toast.makeText(ShowRecipeActivity.this, "Added to favourite",Toast.LENGTH_SHORT).show();
                    favouriteButton.setImageResource( R.mipmap.heart_filled);

                } , error -> Toast.makeText(ShowRecipeActivity.this, "Error",Toast.LENGTH_SHORT).show());


    }



    private void fetchRecipe(){
        // Without extras nothing is loaded and the views keep their layout defaults.
        if (getIntent().getExtras()==null) return;
         link= getIntent().getExtras().getString("link");
        // This is a single read. RecipeLoadListener fills recipe and then triggers populateViews
        // and loadRelatedRecipes.
        FirebaseDatabase.getInstance().getReference(link)
                .addListenerForSingleValueEvent(new RecipeLoadListener(ShowRecipeActivity.this));
    }
    final void populateViews(){
        if (recipe==null) return;

        // Markers in the stored text become layout: _b becomes a blank line, _d a bullet and _s a
        // line break. For example "Salt_sPepper" becomes "Salt", a newline, then "Pepper". The
        // text is rewritten in place on recipe, so later readers see the converted form.
        if (recipe.getIngredients()!=null) {
            recipe.setIngredients(recipe.getIngredients().replaceAll("_b","\n\n"));
            recipe.setIngredients(recipe.getIngredients().replaceAll("_d","●"));
            recipe.setIngredients(recipe.getIngredients().replaceAll("_s","\n"));
        }

        if (recipe.getDirection()!=null) {
            recipe.setDirection(recipe.getDirection().replaceAll("_b","\n\n"));
            recipe.setDirection(recipe.getDirection().replaceAll("_s","\n"));

            // The literal "empty", in any case, hides the whole directions card instead of showing
            // the word. This check runs after the marker replacement.
            if (recipe.getDirection().equalsIgnoreCase("empty")) direction_cv.setVisibility(View.GONE);
            else {
                Spannable direction = new SpannableString(recipe.getDirection());
                directionTV.setText(direction);
            }
        }

        if (recipe.getAbout()!=null) {
            // A missing summary hides its card just as the "empty" literal does.
            if (recipe.getAbout().equalsIgnoreCase("empty")) aboutCV.setVisibility(View.GONE);
            else about.setText(recipe.getAbout());
        }
        else { aboutCV.setVisibility(View.GONE); }

        // Missing ingredients leave the text empty, as with directions.
        if (recipe.getIngredients()!=null) {
            Spannable ingredients = new SpannableString(recipe.getIngredients() );
            ingredientsTV.setText(ingredients);
        }


        // The image load is skipped once the activity is finishing.
        if (!isFinishing()) Glide.with(context)
                .load(recipe.getPic()).into(recipe_image);
        collapsingToolbarLayout.setTitle(recipe.getName());
        name.setText(recipe.getName());
        // This is the first point on either load path where both Realm and the recipe id are
        // available.
        updateFavouriteIcon();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }




    final void loadRelatedRecipes(){


        // The link needs at least two segments. For example "recipes/soups/12" yields "soups",
        // whose list under "single categories list" feeds the related row.
        String[] parts= link.split("/");
        String category=parts[1];

        // The listener is persistent, so each change under that category delivers a fresh list to
        // showRelated.
        FirebaseDatabase.getInstance().getReference("single categories list")
                .child(category)
                .addValueEventListener(new RelatedRecipesListener(ShowRecipeActivity.this));

    }

    private void showRemoveDialog(){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_confirm_fav);
        Button delete= dialog.findViewById(R.id.delete);
        Button close= dialog.findViewById(R.id.close_dialog);

        delete.setOnClickListener(view -> {
            // The dialog is dismissed before removal, so it is already gone when the removal toast
            // appears.
            dialog.dismiss();
            removeFavourite();
        });

        close.setOnClickListener(view -> {
            try {
                dialog.dismiss();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        });
        try {
            dialog.show();
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


    private void removeSelf(List<CategoryRecipe> recipes){
        // Matching is on name, not id, and only the first match is removed. With names [A, B, A]
        // and current recipe A, the list becomes [B, A]. The list stays unchanged when no name
        // matches.
        int pos=-1;
        String name= recipe.getName();
        for (int n=0; n< recipes.size(); n++){
            if (recipes.get(n).getName().equals(name)) {
                pos=n;
                break;
            }

        }
        if (pos!=-1) recipes.remove(pos);
    }

    void showRelated(List<CategoryRecipe> categoryRecipes){

        removeSelf(categoryRecipes);
        // A new adapter is made on each delivery and replaces the previous one.
        RelatedAdapter adapter= new RelatedAdapter(this,categoryRecipes);
        related_recycler.setAdapter(adapter);

    }

}
