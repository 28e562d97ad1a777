/*
 * Stand-in for FirebaseUI's FirebaseRecyclerAdapter over the local database stand-in: the rows are
 * the query's children read into models.
 */
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final FirebaseRecyclerOptions<T> options;
    private final List<T> models = new ArrayList<>();
    private boolean listening;

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        listening = true;
        options.query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!listening) return;
                models.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) models.add(child.getValue(options.modelClass));
                notifyDataSetChanged();
                onDataChanged();
            }

            // Errors are dropped here; FirebaseUI passes them to onError.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Only clears the flag, so the listener stays on the query and old rows stay counted;
     * FirebaseUI detaches its listener.
     */
    public void stopListening() {
        listening = false;
    }

    /** Called once the rows have been delivered. */
    public void onDataChanged() {
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, models.get(position));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
