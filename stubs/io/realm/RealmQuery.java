/* Stand-in for Realm's RealmQuery over the in-process store. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private final Realm realm;
    private final List<E> matches = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        for (Object object : realm.objects) {
            if (type.isInstance(object)) matches.add(type.cast(object));
        }
    }

    /** equalTo(field, value) */
    public RealmQuery<E> a(String field, long value) {
        matches.removeIf(object -> {
            try {
                Field declared = object.getClass().getDeclaredField(field);
                declared.setAccessible(true);
                return declared.getLong(object) != value;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No field " + field, e);
            }
        });
        return this;
    }

    /** findAll() */
    public RealmResults<E> a() {
        return new RealmResults<>(realm, matches);
    }

    /** findAllAsync(): the store is in memory, so the results are there at once. */
    public RealmResults<E> b() {
        return a();
    }
}
