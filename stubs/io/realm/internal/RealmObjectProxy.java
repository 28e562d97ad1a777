/* Stand-in for Realm's RealmObjectProxy; no proxies are made here. */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
