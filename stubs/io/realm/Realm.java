/*
 * Stand-in for Realm, whose native library does not load on a desktop JVM: an object store kept in
 * the process. A new application starts with an empty store, as a fresh install does.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Realm {

    private static final Realm instance = new Realm();
    private static Context application;
    final List<Object> objects = new ArrayList<>();

    public static void init(Context context) {
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            instance.objects.clear();
        }
    }

    public static Realm getDefaultInstance() {
        return instance;
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    public <E> E createObject(Class<E> type) {
        try {
            E object = type.getDeclaredConstructor().newInstance();
            objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }

    /** A failed transaction leaves the store as it was. */
    public void executeTransaction(Transaction transaction) {
        List<Object> before = new ArrayList<>(objects);
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            objects.clear();
            objects.addAll(before);
            throw e;
        }
    }

    /** Nothing is held per instance in this store, so closing releases nothing. */
    public void close() {
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        // Runs on the main looper, unlike Realm, which runs async transactions on a background
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                executeTransaction(transaction);
            } catch (RuntimeException e) {
                onError.onError(e);
                return;
            }
            onSuccess.onSuccess();
        });
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
