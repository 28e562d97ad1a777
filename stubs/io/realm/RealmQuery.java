/* Stand-in for Realm's RealmQuery over the in-process store. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private final Realm realm;
    private final List<E> matches = new ArrayList<>();

    /**
     * Matches are gathered once here, so objects created later never appear, unlike Realm's live,
     * auto-updating results.
     */
    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        for (Object object : realm.objects) {
            if (type.isInstance(object)) matches.add(type.cast(object));
        }
    }

    public RealmQuery<E> equalTo(String field, long value) {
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

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matches);
    }

    /** The store is in memory, so the results are there at once. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }
}
