/* Stand-in for Realm's RealmResults: the objects a query found in the in-process store. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    /** The results are always loaded here. */
    public boolean load() {
        return true;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void deleteFromRealm(int index) {
        // No write transaction is needed here, unlike Realm.
        realm.objects.remove(items.remove(index));
    }
}
