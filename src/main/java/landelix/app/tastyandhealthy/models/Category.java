package landelix.app.tastyandhealthy.models;

/**
 * A cell of the explore grid.
 */
public class Category {

    private String name;
    private String pic;

    /**
     * Firebase getValue needs this no-argument constructor.
     */
    public Category() {
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
