/*
 * Opens ShowRecipeActivity with the clicked result's reference link under "link". It reads the row
 * position at click time and starts the activity from the adapter's context.
 */
package landelix.app.tastyandhealthy.adapter;

import android.content.Intent;
import android.view.View;

import landelix.app.tastyandhealthy.activity.ShowRecipeActivity;

class SearchClickListener implements View.OnClickListener {
        final SearchAdapter.SearchViewHolder holder;

        SearchClickListener(SearchAdapter.SearchViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(holder.adapter.context, ShowRecipeActivity.class);
            intent.putExtra("link", holder.adapter.items.get(holder.getAdapterPosition()).getRef_link());
            holder.adapter.context.startActivity(intent);
        }
    }
