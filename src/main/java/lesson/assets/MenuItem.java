package lesson.assets;

/**
 * One entry of the colour, gitter or pattern menu.
 */
public class MenuItem {
    public int id;
    public int imageId;
    public String pattern;
    public int colorId;

    /**
     * Values are stored as given; nothing here checks that pattern names an existing drawable.
     */
    public MenuItem(int id, int imageId, String pattern, int colorId) {
        this.id = id;
        this.imageId = imageId;
        this.pattern = pattern;
        this.colorId = colorId;
    }

    /**
     * The name of the drawable that the brush tiles, such as "patt_3" or "g_6".
     */
    public String getPattern() {
        return pattern;
    }
}
