/*
 * Routes every SearchView query text to SearchActivity.applyQuery. Both submitting and each
 * keystroke filter the same way.
 */
package landelix.app.tastyandhealthy.activity;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchActivity activity;

    SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        SearchActivity.applyQuery(activity, s);
        // Returning false lets SearchView also run its default handling of the query.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        SearchActivity.applyQuery(activity, s);
        return false;
    }
}
