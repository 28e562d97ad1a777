package landelix.app.tastyandhealthy.models;

/**
 * A row of the home and category lists; ref_link is the database path of its recipe.
 */
public class CategoryRecipe {

    private String name;
    private String about;
    private String pic;
    /**
     * Named ref_link so that getRef_link maps to the database key of that name.
     */
    private String ref_link;

    public CategoryRecipe() {
    }

    public String getName() {
        return name;
    }

    public String getAbout() {
        return about;
    }

    public String getPic() {
        return pic;
    }

    public String getRef_link() {
        return ref_link;
    }
}
