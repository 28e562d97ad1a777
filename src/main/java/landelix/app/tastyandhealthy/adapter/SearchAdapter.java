/*
 * Shows search results in search_row cards: the name, an about text hidden for "empty", and a
 * centre-cropped Glide picture. A placeholder animation is requested as the thumbnail while the
 * picture loads. Each card gets a SearchClickListener that opens the recipe by its reference link.
 */
package landelix.app.tastyandhealthy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.models.CategoryRecipe;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    Context context;
    List<CategoryRecipe> items = new ArrayList<>();

    private LayoutInflater inflater;
    private RequestOptions requestOptions;

    class SearchViewHolder extends RecyclerView.ViewHolder {
        // Lets the click listener reach the adapter's data.
        final SearchAdapter adapter = SearchAdapter.this;
        TextView nameView, aboutView;
        ImageView imageView;
        CardView cardView;

        SearchViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameTV);
            aboutView = itemView.findViewById(R.id.aboutTV);
            imageView = itemView.findViewById(R.id.imageView);
            cardView = itemView.findViewById(R.id.row);
        }

        public void bind() {
            int index = getAdapterPosition();
            nameView.setText(items.get(index).getName());
            // Same "empty" convention as the home list; the GONE state is undone first when the row
            // is rebound.
            aboutView.setVisibility(View.VISIBLE);
            if(items.get(index).getAbout().equalsIgnoreCase("empty"))
                aboutView.setVisibility(View.GONE);
            else
            aboutView.setText(items.get(index).getAbout());
            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(context)
                    .load(items.get(index).getPic());
            // The placeholder animation drawable is requested as the thumbnail shown while the
            // real picture loads.
            requestBuilder.thumbnail(Glide.with(context)
                    .load(R.drawable.place_holder_animation));
            requestBuilder.apply(requestOptions).into(imageView);
            // The listener keeps only the holder and looks up the row position again when clicked.
            cardView.setOnClickListener(new SearchClickListener(this));

        }
    }

    /**
     * SearchActivity passes either itself or its application context. Glide, the inflater and the
     * click listener all use whichever one arrives.
     */
    public SearchAdapter(Context context, List<CategoryRecipe> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        requestOptions = new RequestOptions();
        requestOptions = requestOptions.centerCrop();
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.search_row, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
