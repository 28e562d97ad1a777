/*
 * Shows CategoryRecipe items in related_item_row layouts with a centre-cropped Glide picture and a
 * name. Each bind attaches a RelatedClickListener that reaches the activity and the list through
 * the holder's adapter field. Unlike the favourites list, a click passes only the recipe's
 * reference link onward.
 */
package landelix.app.tastyandhealthy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.models.CategoryRecipe;

public class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.RelatedViewHolder> {
    Activity activity;
    List<CategoryRecipe> items;
    private RequestOptions requestOptions;
    private LayoutInflater inflater;

    class RelatedViewHolder extends RecyclerView.ViewHolder {
        // Lets the click listener reach the adapter's data.
        final RelatedAdapter adapter = RelatedAdapter.this;
        ImageView imageView;
        TextView nameView;
        ConstraintLayout rowLayout;

        RelatedViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            nameView = itemView.findViewById(R.id.name);
            rowLayout = itemView.findViewById(R.id.row);
        }

        public void bind() {
            // Reads the holder's own adapter position, because the argument passed to
            // onBindViewHolder is not used.
            int index = getAdapterPosition();
            Glide.with(activity).load(items.get(index).getPic()).apply(requestOptions).into(imageView);
            nameView.setText(items.get(index).getName());
            // The listener receives only the holder and looks up the position again when it is
            // clicked.
            rowLayout.setOnClickListener(new RelatedClickListener(this));
        }
    }

    public RelatedAdapter(Activity activity, List<CategoryRecipe> items) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.activity = activity;
        requestOptions = new RequestOptions();
        // Reassigned to the value centerCrop() returns, and the one instance is shared by all
        // rows.
        requestOptions = requestOptions.centerCrop();
    }

    @Override
    public void onBindViewHolder(RelatedViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public RelatedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.related_item_row, parent, false);
        return new RelatedViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
