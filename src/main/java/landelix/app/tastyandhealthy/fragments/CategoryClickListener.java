/*
 * Opens the single-category list screen when a category tile is tapped, passing the tapped
 * category's name and picture as Intent extras; one listener is made per bind and keeps the view
 * holder only to reach its enclosing fragment.
 */
package landelix.app.tastyandhealthy.fragments;

import android.content.Intent;
import android.view.View;

import landelix.app.tastyandhealthy.activity.SingleCategoriesListActivity;
import landelix.app.tastyandhealthy.models.Category;

class CategoryClickListener implements View.OnClickListener {

    final CategoryFragment.CategoryViewHolder holder;
    final Category category;

    CategoryClickListener(CategoryFragment.CategoryViewHolder holder, Category category) {
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // The enclosing fragment's getContext() is used both as Intent context and to start the
        // activity.
        Intent intent = new Intent(holder.fragment.getContext(), SingleCategoriesListActivity.class);
        // The receiving activity gets the category under the extra keys "name" and "pic".
        intent.putExtra("name", category.getName());
        intent.putExtra("pic", category.getPic());
        holder.fragment.getContext().startActivity(intent);
    }
}
