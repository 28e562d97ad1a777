/*
 * Main screen with three fragments (home, explore, favourites) that share one frame. Switching
 * between them only hides and shows fragments, so each one keeps its state. The bottom bar, the
 * drawer and the back button all change the visible fragment by hiding currentFragment, showing
 * the target and then reassigning the field. onCreate also starts StartApp interstitials, asks for
 * ad consent through MainConsentInfoListener, may show the rating prompt and warns when there is
 * no network. After that it wires both navigation views and restores or adds the fragments.
 */
package landelix.app.tastyandhealthy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import com.codemybrainsout.ratingdialog.RatingDialog;

import d.h.a.PreferencesHelper;

import java.net.MalformedURLException;
import java.net.URL;

import landelix.app.tastyandhealthy.R;
import landelix.app.tastyandhealthy.fragments.CategoryFragment;
import landelix.app.tastyandhealthy.fragments.FavouritesFragment;
import landelix.app.tastyandhealthy.fragments.HomeFragment;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set to true when the user confirms exit and again in onDestroy.
     */
    boolean exiting = false;
    private PreferencesHelper prefs;
    ConsentInformation consentInfo;
    ConsentForm consentForm;
    Context context;
    Fragment homeFragment = new HomeFragment();
    Fragment exploreFragment = new CategoryFragment();
    Fragment favouriteFragment = new FavouritesFragment();
    /**
     * Obtained while the activity is being constructed and reused by every transaction in this
     * class.
     */
    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Tracks the fragment on screen. Every navigation path hides this fragment and shows the next,
     * so it must always match the real hidden states or two fragments end up visible.
     */
    Fragment currentFragment = homeFragment;

    /**
     * When home is already current, the hide and the show run in order inside one transaction, so
     * home stays visible.
     */
    private void showHomeFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(currentFragment);
        transaction.show(homeFragment);
        transaction.commit();
        currentFragment = homeFragment;
    }

    /**
     * Adds the fragments once, tagged "1" for home, "2" for explore and "3" for favourites. Those
     * tags are the only way a recreated activity finds the same instances again.
     */
    private void setupFragments() {
        // On recreation the manager has restored the three fragments with their hidden states.
        if (fragmentManager.findFragmentByTag("1") != null) {
            homeFragment = fragmentManager.findFragmentByTag("1");
            exploreFragment = fragmentManager.findFragmentByTag("2");
            favouriteFragment = fragmentManager.findFragmentByTag("3");
            // Chooses the visible fragment: explore if it is not hidden, else favourites if it is
            // not hidden, else home. For example, after a rotation while favourites was on screen,
            // explore is hidden, so favourites becomes current.
            currentFragment = !exploreFragment.isHidden() ? exploreFragment : !favouriteFragment.isHidden() ? favouriteFragment : homeFragment;
            return;
        }
        // Favourites and explore are added hidden and home is added last and visible. On first
        // launch only home shows, which matches the initial value of currentFragment.
        FragmentTransaction transaction3 = fragmentManager.beginTransaction();
        transaction3.add(R.id.frameLayout, favouriteFragment, "3");
        transaction3.hide(favouriteFragment);
        transaction3.commit();

        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
        transaction2.add(R.id.frameLayout, exploreFragment, "2");
        transaction2.hide(exploreFragment);
        transaction2.commit();

        FragmentTransaction transaction1 = fragmentManager.beginTransaction();
        transaction1.add(R.id.frameLayout, homeFragment, "1");
        transaction1.commit();
    }


    /**
     * Returning true marks the tapped item as selected. Search opens a separate activity and
     * leaves currentFragment unchanged.
     */
    private void setupBottomNavigation() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);

        bottomNavigationView.setOnNavigationItemSelectedListener(
                item -> {
                    switch (item.getItemId()) {
                        case R.id.nav_home:
                            showHomeFragment();
                            return true;
                        case R.id.nav_explore:
                            FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                            transaction2.hide(currentFragment);
                            transaction2.show(exploreFragment);
                            transaction2.commit();
                            currentFragment = exploreFragment;
                            return true;
                        case R.id.nav_favourite:
                            FragmentTransaction transaction3 = fragmentManager.beginTransaction();
                            transaction3.hide(currentFragment);
                            transaction3.show(favouriteFragment);
                            transaction3.commit();
                            currentFragment = favouriteFragment;
                            return true;
                        case R.id.nav_search:
                            startActivity(new Intent(MainActivity.this, SearchActivity.class));
                            return true;
                    }
                    // Any other item id returns false, so the bar does not select it.
                    return false;
                });
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, so that case counts as
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The dialog cannot be cancelled, so the OK button is the only way to close it. Exceptions
     * from show or dismiss are printed and swallowed.
     */
    private void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_no_internet);
        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(v -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped for good once the "ThresholdCleared" preference reads "yes". A rating of 4.0 stars
     * decides whether onThresholdCleared or onThresholdFailed runs, and the session count of 7 is
     * handed to the library.
     */
    private void showRatingDialog() {
        if (!prefs.getString("ThresholdCleared").equals("yes")) {
            RatingDialog.Builder builder = new RatingDialog.Builder(MainActivity.this);
            builder.threshold(4.0F);
            builder.session(7);
            builder.icon(getResources().getDrawable(R.drawable.logo));
            builder.onThresholdCleared((dialog, rating, userInput) -> {
                final String appPackageName = getPackageName();
                // The market: URI needs a store app. If none can handle it,
                // ActivityNotFoundException falls back to the web store page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // The flag is stored only after the store was opened, so the prompt never returns
                // for this user.
                prefs.putString("ThresholdCleared", "yes");
                dialog.dismiss();

            });
            // A low rating shows the excuse dialog and stores no flag, so the prompt can appear
            // again in later sessions.
            builder.onThresholdFailed((dialog, rate, userInput) -> {
                Dialog dialog2 = new Dialog(MainActivity.this);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setCancelable(false);
                dialog2.setContentView(R.layout.dialog_rating_excuse);
                Button ok = dialog2.findViewById(R.id.ok);
                ok.setOnClickListener(v -> {
                    try {
                        dialog2.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                try {
                    dialog2.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            });
            builder.build().show();
        }
    }

    private void requestConsent() {
        String publisherId = getString(R.string.publisher_id);
        // The result arrives asynchronously in MainConsentInfoListener, which is given this
        // activity.
        consentInfo.requestConsentInfoUpdate(new String[]{publisherId}, new MainConsentInfoListener(this));
    }

    /**
     * Uses the context field, which onCreate sets, so it only works after onCreate. If the policy
     * URL string is malformed, the exception is printed and privacyUrl is still null when it
     * reaches the builder.
     */
    final void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getString(R.string.privacy_policy_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(context, privacyUrl)
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withListener(new MainConsentFormListener(this))
                .build();
        // load() starts fetching the form asynchronously, and the listener is told when it is
        // ready.
        consentForm.load();
    }

    /**
     * Does nothing when URLUtil rejects the configured policy URL.
     */
    private void openPrivacyPolicy() {
        if (URLUtil.isValidUrl(getString(R.string.privacy_policy_url))) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
        }

    }

    /**
     * Same store fallback as in the rating prompt: the market: URI first, then the web URL when no
     * app handles it.
     */
    private void openStore() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Back first closes an open drawer. Otherwise it asks to exit when home is on screen, and from
     * explore or favourites it returns to home.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // The type check on currentFragment, not a tag, decides whether back means exit.
            if (currentFragment instanceof HomeFragment) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        this);
                // set title
                alertDialogBuilder.setTitle(getString(R.string.app_name));
                // set dialog message
                alertDialogBuilder
                        .setMessage("Do you want to exit?")
                        .setCancelable(false)
                        .setPositiveButton("YES",
                                (dialog, id) -> {
                                    dialog.cancel();
                                    exiting = true;
                                    finish();
                                })
                        .setNegativeButton("NO",
                                (dialog, id) -> dialog.cancel());

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show it
                alertDialog.show();
            } else {
                // Repeats showHomeFragment's steps, so back from explore or favourites lands on
                // home instead of leaving.
                FragmentTransaction transaction0 = fragmentManager.beginTransaction();
                transaction0.hide(currentFragment);
                transaction0.show(homeFragment);
                transaction0.commit();
                currentFragment = homeFragment;
            }


        }
    }

    /**
     * Order matters here: StartApp is initialised before its interstitial preferences are set, and
     * the fields used by the consent and rating code are filled before those calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //AUTO INTERSTITIAL ENABLED
        StartAppSDK.init(this, getString(R.string.app_id));
        // Automatic interstitials are spaced at least 90 seconds apart.
        StartAppAd.setAutoInterstitialPreferences(new AutoInterstitialPreferences().setSecondsBetweenAds(90));

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        /* configure the app*/
        prefs = new PreferencesHelper(this);
        context = this;
        // prefs, context and consentInfo must all be assigned before requestConsent and
        // showRatingDialog run, because those two methods read them.
        consentInfo = ConsentInformation.getInstance(this);

        /* request ad consent info*/
        requestConsent();

        /*display app rating prompt*/
        showRatingDialog();

        /*check for internet connectivity*/
        if (!isNetworkAvailable()) {
            showNoInternetDialog();
        }

        setupBottomNavigation();
        // On recreation this replaces the freshly constructed fragment fields with the restored
        // instances and recomputes currentFragment.
        setupFragments();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation icon, and syncState sets the
        // icon to match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exiting = true;
    }

    /**
     * Home switches fragments and then closes the drawer. Rate us and privacy policy return early
     * and leave the drawer as it is.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.home) {
            showHomeFragment();
        } else if (id == R.id.rate_us) {
            openStore();
            return true;
        } else if (id == R.id.privacy_policy) {
            openPrivacyPolicy();
            return true;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
}
