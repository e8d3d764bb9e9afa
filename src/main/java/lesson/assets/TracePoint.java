package lesson.assets;

/**
 * A guide point of a letter stroke, in view pixels, with its place in the stroke.
 */
public class TracePoint {
    public float x, y;
    public int sequenceNo;

    public TracePoint(float x, float y, int sequenceNo) {
        this.x = x;
        this.y = y;
        // Nothing here checks that sequenceNo is unique within a stroke.
        this.sequenceNo = sequenceNo;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }
}
