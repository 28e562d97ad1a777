/*
 * Keeps the looper, layout and intent handling the activity tests repeat in one place, so each
 * test reads rows and started screens the same way.
 */
package landelix.app.tastyandhealthy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** What the tests share: running the main looper, reading rows and started screens. */
final class Screens {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        // A list that was never measured and laid out has no holders, so
        // findViewHolderForAdapterPosition would give null; 2000 pixels of height leave room for
        // several rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds the holder shown at one position to another, as scrolling reuses a row. */
    @SuppressWarnings("unchecked")
    static View rebind(RecyclerView list, int from, int to) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, to);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent started(Activity activity, Class<? extends Activity> screen) {
        // Takes the next intent from the activity's started queue, so each call consumes one, and
        // fails unless it targets the given screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
