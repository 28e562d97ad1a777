/*
 * Opens ShowRecipeActivity with the clicked row's reference link under "link", then finishes the
 * current activity. The new recipe replaces the one on screen instead of stacking above it.
 */
package landelix.app.tastyandhealthy.adapter;

import android.content.Intent;
import android.view.View;

import landelix.app.tastyandhealthy.activity.ShowRecipeActivity;

class RelatedClickListener implements View.OnClickListener {
        final RelatedAdapter.RelatedViewHolder holder;

        RelatedClickListener(RelatedAdapter.RelatedViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(holder.adapter.activity, ShowRecipeActivity.class);
            // The position is read at click time, not at bind time.
            intent.putExtra("link", holder.adapter.items.get(holder.getAdapterPosition()).getRef_link());
            holder.adapter.activity.startActivity(intent);
            holder.adapter.activity.finish();
        }
    }
