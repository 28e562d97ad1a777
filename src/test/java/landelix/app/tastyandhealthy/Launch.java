package landelix.app.tastyandhealthy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import landelix.app.tastyandhealthy.activity.MainActivity;

/**
 * The start: builds MainActivity under Robolectric (MyApplication first, from the manifest) on the
 * database file named by -Dfirebase.database.file, and prints what the screen shows. Run by the
 * README's start command; left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs queued main-looper work so the database rows reach the adapter before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Tag "1" is the home tab's fragment.
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.recyclerView);
        // Nothing lays the list out under Robolectric, so it is measured by hand; only rows that
        // fit 480×800 become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView about = list.getChildAt(i).findViewById(R.id.aboutTV);
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.nameTV)).getText().toString();
            // About is printed only when shown, since the home list hides empty about texts.
            System.out.println("- " + name + (about.getVisibility() == View.VISIBLE ? ": " + about.getText() : ""));
        }
    }
}
