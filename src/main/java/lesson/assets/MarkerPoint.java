package lesson.assets;

/**
 * Where a start or end marker of a traced stroke is drawn.
 */
public class MarkerPoint {
    /**
     * The fields are public, so the getters are not the only way they are read or changed.
     */
    public float x, y;

    public MarkerPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
