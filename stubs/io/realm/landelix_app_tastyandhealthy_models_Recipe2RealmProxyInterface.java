/* Stand-in for the accessor interface that Realm generates for Recipe2. */
package io.realm;

public interface landelix_app_tastyandhealthy_models_Recipe2RealmProxyInterface {

    String realmGet$about();

    String realmGet$direction();

    long realmGet$id();

    String realmGet$ingredients();

    String realmGet$name();

    String realmGet$pic();

    void realmSet$about(String about);

    void realmSet$direction(String direction);

    void realmSet$id(long id);

    void realmSet$ingredients(String ingredients);

    void realmSet$name(String name);

    void realmSet$pic(String pic);
}
