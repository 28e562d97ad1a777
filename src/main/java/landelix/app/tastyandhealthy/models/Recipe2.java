/*
 * Realm model for a saved favourite recipe, with the fields about, direction, id, ingredients,
 * name and pic. Every public getter and setter, and the six-argument constructor, go through the
 * realmGet$/realmSet$ accessors of the proxy interface instead of touching the fields directly. In
 * this class those accessors just read and write the fields, while a managed proxy subclass can
 * supply its own. Both constructors first inject the object context when the instance is such a
 * proxy.
 */
package landelix.app.tastyandhealthy.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.landelix_app_tastyandhealthy_models_Recipe2RealmProxyInterface;

public class Recipe2 extends RealmObject implements landelix_app_tastyandhealthy_models_Recipe2RealmProxyInterface{

    private String about;
    private String direction;
    /**
     * A plain long, so an id that was never set reads as 0.
     */
    private long id;
    private String ingredients;
    private String name;
    private String pic;

    /**
     * Realm needs a public no-argument constructor to create instances when reading from the
     * database.
     */
    public Recipe2() {
        // lets a managed Realm proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAbout() {
        return realmGet$about();
    }

    public String getDirection() {
        return realmGet$direction();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getIngredients() {
        return realmGet$ingredients();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getPic() {
        return realmGet$pic();
    }

    public void setAbout(String about) {
        realmSet$about(about);
    }

    public void setDirection(String direction) {
        realmSet$direction(direction);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setIngredients(String ingredients) {
        realmSet$ingredients(ingredients);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPic(String pic) {
        realmSet$pic(pic);
    }

    /**
     * FavouritesFragment uses this to build unmanaged copies. Context injection comes before the
     * setters so that a proxy's accessors have their context when they are called.
     */
    public Recipe2(String about, String direction, long id, String ingredients, String name, String pic) {
        // lets a managed Realm proxy set up its object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$about(about);
        realmSet$direction(direction);
        realmSet$id(id);
        realmSet$ingredients(ingredients);
        realmSet$name(name);
        realmSet$pic(pic);
    }

    /**
     * Plain field accessors; they are the only storage for unmanaged instances such as the copies
     * built in FavouritesFragment.
     */
    @Override
    public String realmGet$about() {
        return about;
    }

    @Override
    public String realmGet$direction() {
        return direction;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$ingredients() {
        return ingredients;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$pic() {
        return pic;
    }

    @Override
    public void realmSet$about(String about) {
        this.about = about;
    }

    @Override
    public void realmSet$direction(String direction) {
        this.direction = direction;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$ingredients(String ingredients) {
        this.ingredients = ingredients;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$pic(String pic) {
        this.pic = pic;
    }
}
