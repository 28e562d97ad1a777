/*
 * Installs multidex support before any other startup work. Then, in onCreate, it keeps the
 * application context in a static field, starts Crashlytics through Fabric and turns on Firebase
 * Realtime Database disk persistence.
 */
package landelix.app.tastyandhealthy;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.FirebaseDatabase;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            MultiDex.install(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyApplication.context = getApplicationContext();
        Fabric.with(this, new Crashlytics());
        // Persistence has to be enabled before any other use of the database instance, which is
        // why it is set once here at process start.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
}
