/*
 * Shows Recipe2 items in home_row cards: the name, an about text that is hidden when it equals
 * "empty", and a centre-cropped picture loaded by Glide. Each bind attaches a RecipeClickListener
 * that holds the holder and the row index. The listener reads the activity and the list back
 * through the holder's adapter field.
 */
package landelix.app.tastyandhealthy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.models.Recipe2;

/**
 * Favourites rows: name, optional about text, picture, and a card that opens the full recipe.
 */
public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.RecipeViewHolder> {
    Activity activity;
    List<Recipe2> recipes = new ArrayList<>();
    private RequestOptions requestOptions;
    private LayoutInflater inflater;

    /**
     * Views are looked up once per holder and reused when rows are recycled.
     */
    class RecipeViewHolder extends RecyclerView.ViewHolder {
        // Lets the click listener reach the adapter's data.
        final RecipeAdapter adapter = RecipeAdapter.this;
        TextView nameView;
        ImageView imageView;
        TextView aboutView;
        CardView cardView;

        RecipeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameTV);
            imageView = itemView.findViewById(R.id.imageView);
            aboutView = itemView.findViewById(R.id.aboutTV);
            cardView = itemView.findViewById(R.id.row);
        }

        private void bind() {
            // The position comes from the holder itself, because onBindViewHolder ignores its
            // position argument.
            int index = getAdapterPosition();
            nameView.setText(recipes.get(index).getName());
            // Resetting to VISIBLE first matters because a recycled holder may still be GONE from
            // an earlier row whose about text was "empty".
            aboutView.setVisibility(View.VISIBLE);
            // "empty", in any letter case, hides the about text. Any other value, including an
            // empty string, is shown as it is.
            if(recipes.get(index).getAbout().equalsIgnoreCase("empty"))
                aboutView.setVisibility(View.GONE);
                else
            aboutView.setText(recipes.get(index).getAbout());
            Glide.with(activity).load(recipes.get(index).getPic()).apply(requestOptions).into(imageView);
            // A new listener is attached on each bind. It keeps the index from this bind, not the
            // position at click time.
            cardView.setOnClickListener(new RecipeClickListener(this, index));

        }
    }

    public RecipeAdapter(Activity activity, List<Recipe2> recipes) {
        this.inflater = LayoutInflater.from(activity);
        this.recipes = recipes;
        this.activity = activity;
        requestOptions = new RequestOptions();
        // The options object is reassigned to what centerCrop() returns rather than mutated in place, and
        // one instance is shared by all rows.
        requestOptions = requestOptions.centerCrop();
    }

    @Override
    public void onBindViewHolder(RecipeViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_row, parent, false);
        return new RecipeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

}
