/*
 * Exercises the main screen under Robolectric: its three bottom tabs held as fragments tagged "1",
 * "2" and "3", the drawer menu, back handling, the rating prompt, the no-network dialog and the ad
 * consent form. Each test builds a fresh MainActivity and runs the main looper so posted work and
 * data callbacks finish, then checks what shows or which intent was started. The recipe tests also
 * use these helpers to reach the favourites tab.
 */
package landelix.app.tastyandhealthy.activity;

import static landelix.app.tastyandhealthy.activity.Screens.idle;
import static landelix.app.tastyandhealthy.activity.Screens.row;
import static landelix.app.tastyandhealthy.activity.Screens.started;
import static landelix.app.tastyandhealthy.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import d.h.a.PreferencesHelper;
import io.fabric.sdk.android.Fabric;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import landelix.app.tastyandhealthy.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds and resumes a new MainActivity, then drains the main looper so loaded rows and posted
     * consent callbacks have run before any check.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Finds a tab fragment by its tag; gives null if no fragment with that tag was added.
     */
    static Fragment tab(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Selects a bottom item the way a tap would, then idles so any posted fragment changes are
     * applied.
     */
    static void select(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        idle();
    }

    @Test
    public void startShowsToolbarAndHomeTabAndStartsServices() {
        MainActivity activity = start();
        assertEquals("Tasty and Healthy", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertFalse(tab(activity, "1").isHidden());
        assertTrue(tab(activity, "2").isHidden() && tab(activity, "3").isHidden());
        // The application context, the crash kit, the app id and a 90-second gap between
        // interstitials must all be handed to the services during start.
        assertSame(RuntimeEnvironment.getApplication(), Fabric.context);
        assertTrue(Fabric.kits[0] instanceof Crashlytics);
        assertEquals(activity.getString(R.string.app_id), StartAppSDK.appId);
        assertEquals(90, StartAppAd.autoInterstitialPreferences.secondsBetweenAds);
    }

    @Test
    public void homeListsRowsHidesEmptyAboutAndOpensRecipe() {
        MainActivity activity = start();
        View home = tab(activity, "1").getView();
        assertEquals(View.GONE, home.findViewById(R.id.loading).getVisibility());
        RecyclerView list = home.findViewById(R.id.recyclerView);
        View first = row(list, 0);
        assertEquals("Tomato Soup", text(first, R.id.nameTV));
        assertEquals("Warm", text(first, R.id.aboutTV));
        // The second home row has an empty about, so its about line is hidden rather than left
        // blank.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.aboutTV).getVisibility());
        first.performClick();
        assertEquals("recipes/soups/0", started(activity, ShowRecipeActivity.class).getStringExtra("link"));
    }

    @Test
    public void exploreGridOpensCategoryList() {
        MainActivity activity = start();
        select(activity, R.id.nav_explore);
        View cell = row(tab(activity, "2").getView().findViewById(R.id.recyclerView), 1);
        assertEquals("Salads", text(cell, R.id.nameTV));
        // Tapping the cell's picture opens the category, passing its name and picture file as
        // extras.
        cell.findViewById(R.id.imageView).performClick();
        Intent intent = started(activity, SingleCategoriesListActivity.class);
        assertEquals("Salads", intent.getStringExtra("name"));
        assertEquals("salads.jpg", intent.getStringExtra("pic"));
    }

    @Test
    public void tabsSwitchAfterRecreationAndBackClosesDrawerThenReturnsHomeThenAsksToExit() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        select(controller.get(), R.id.nav_explore);
        MainActivity activity = controller.recreate().get();
        idle();
        select(activity, R.id.nav_search);
        // The search item opens its own screen instead of showing a tab.
        started(activity, SearchActivity.class);
        select(activity, R.id.nav_favourite);
        // After recreation exactly one fragment with a view may be showing; a second would mean
        // the restored tabs were added again on top of the old ones.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null && !f.isHidden()).count());
        assertTrue(tab(activity, "1").isHidden());
        assertFalse(tab(activity, "3").isHidden());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // Drawer opening and closing run on timed callbacks, so the looper is advanced a second
        // and computeScroll finishes the close before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the drawer open, back closes it and the favourites tab stays.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(tab(activity, "3").isHidden());
        // From another tab, back returns to home; from home it asks before finishing.
        activity.onBackPressed();
        idle();
        assertFalse(tab(activity, "1").isHidden());
        assertTrue(tab(activity, "3").isHidden());
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(exit).getMessage());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerMenuShowsHomeAndOpensStoreOrWebPageAndPrivacyPolicy() {
        MainActivity activity = start();
        NavigationView menu = activity.findViewById(R.id.nav_view);
        select(activity, R.id.nav_explore);
        menu.getMenu().performIdentifierAction(R.id.home, 0);
        idle();
        assertFalse(tab(activity, "1").isHidden());
        menu.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(activity).getNextStartedActivity().getDataString());
        String web = "https://play.google.com/store/apps/details?id=landelix.app.tastyandhealthy";
        // From here on, intents with no resolver fail instead of being recorded. With only the web
        // page resolvable, rate us opens that; once the store link resolves too, it opens the
        // store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        menu.getMenu().performIdentifierAction(R.id.rate_us, 0);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        String store = "market://details?id=landelix.app.tastyandhealthy";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), new ResolveInfo());
        menu.getMenu().performIdentifierAction(R.id.rate_us, 0);
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Starts six sessions and returns the seventh, by which the rating prompt is expected to show;
     * each start builds a new activity over the same preferences.
     */
    static MainActivity seventhSession() {
        for (int session = 1; session < 7; session++) start();
        return start();
    }

    /**
     * Gives the first rating dialog shown in this test, or null if none appeared.
     */
    static RatingDialog ratingPrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RatingDialog) return (RatingDialog) dialog;
        }
        return null;
    }

    @Test
    public void ratingPromptClearedOpensStoreAndIsSkippedForGood() {
        MainActivity activity = seventhSession();
        ((RatingBar) ratingPrompt().findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(5);
        // Five stars counts as clearing the threshold: the store page opens, the choice is saved
        // so the prompt stays away, and the prompt closes.
        assertEquals("market://details?id=landelix.app.tastyandhealthy", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("yes", new PreferencesHelper(activity).getString("ThresholdCleared"));
        assertFalse(ratingPrompt().isShowing());
    }

    @Test
    public void ratingPromptFailedShowsExcuse() {
        seventhSession();
        RatingDialog prompt = ratingPrompt();
        ((RatingBar) prompt.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(2);
        // Two stars close the prompt and show a different dialog in its place.
        Dialog excuse = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, excuse);
        assertTrue(excuse.isShowing());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void ratingPromptNeverShownOnceThresholdCleared() {
        // With the cleared mark saved before any session, even the seventh start shows no prompt.
        new PreferencesHelper(RuntimeEnvironment.getApplication()).putString("ThresholdCleared", "yes");
        seventhSession();
        assertEquals(null, ratingPrompt());
    }

    @Test
    public void noNetworkAtStartShowsDialogUntilOk() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the app see itself offline during setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getShownDialogs().get(0);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void consentFormSavesNpaForEachChoiceAndIsNotShownAgain() {
        MainActivity activity = start();
        // A first start with unknown consent shows the form; the personalised choice must store
        // npa as false.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The default passed is the opposite of the expected value, so the check fails if nothing
        // was written.
        assertFalse(activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("npa", true));
        // Calling showConsentForm again shows a new form, and the non-personalised choice flips
        // npa to true.
        activity.showConsentForm();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("npa", false));
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // While exiting, showConsentForm must not show a form, and a new start after a choice has
        // been saved shows none either, so the latest alert dialog is still the last one.
        activity.exiting = true;
        activity.showConsentForm();
        start();
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }
}
