/* Stand-in for Realm's RealmObject, the base of stored models. */
package io.realm;

/**
 * Unlike Realm's, this has no methods such as deleteFromRealm.
 */
public abstract class RealmObject {
}
