/*
 * Opens the full recipe view for a favourites row. It first sets the "isFav" preference to true,
 * then copies all six recipe fields (about, id, direction, ingredients, name and pic) from the
 * adapter's list into ShowRecipeActivity extras.
 */
package landelix.app.tastyandhealthy.adapter;

import android.content.Intent;
import android.view.View;

import d.h.a.PreferencesHelper;

import landelix.app.tastyandhealthy.activity.ShowRecipeActivity;

class RecipeClickListener implements View.OnClickListener {
        final RecipeAdapter.RecipeViewHolder holder;
        final int position;

        RecipeClickListener(RecipeAdapter.RecipeViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A new helper is built on each click from the adapter's activity.
            PreferencesHelper prefs = new PreferencesHelper(holder.adapter.activity);
            // Written before the activity starts, so the flag is already set when the recipe
            // screen opens.
            prefs.putBoolean("isFav", true);
            String description = holder.adapter.recipes.get(position).getAbout();
            String directions = holder.adapter.recipes.get(position).getDirection();
            // The id goes in as a long extra, so the receiver must read it as a long.
            long id = holder.adapter.recipes.get(position).getId();
            String ingredients = holder.adapter.recipes.get(position).getIngredients();
            // Every field is read at the index captured at bind time, so the list must not change
            // between bind and click.
            String name = holder.adapter.recipes.get(position).getName();
            String pic = holder.adapter.recipes.get(position).getPic();
            Intent intent = new Intent(holder.adapter.activity, ShowRecipeActivity.class);
            intent.putExtra("about", description);
            intent.putExtra("id", id);
            intent.putExtra("direction", directions);
            intent.putExtra("ingredients", ingredients);
            intent.putExtra("name", name);
            intent.putExtra("pic", pic);
            holder.adapter.activity.startActivity(intent);
        }
    }
