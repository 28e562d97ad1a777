/*
 * Holds one recipe's texts and numeric id for reading. Besides the full constructor, only
 * direction and ingredients can be changed after creation, so those two are the fields a caller
 * may rewrite in place while the others keep what was read or passed in.
 */
package landelix.app.tastyandhealthy.models;

/**
 * A recipe node of the database, filled field by field from its keys.
 */
public class Recipe {

    private String about;
    private String direction;
    private long id;
    private String ingredients;
    private String name;
    private String pic;

    /**
     * Leaves every field at null or zero until something sets them.
     */
    public Recipe() {
    }

    public Recipe(String about, String direction, long id, String ingredients, String name, String pic) {
        this.about = about;
        this.direction = direction;
        this.id = id;
        this.ingredients = ingredients;
        this.name = name;
        this.pic = pic;
    }

    public String getAbout() {
        return about;
    }

    public String getDirection() {
        return direction;
    }

    public long getId() {
        return id;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }
}
