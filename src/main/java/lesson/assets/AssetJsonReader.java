package lesson.assets;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the letter stroke data: {"CapsLetter": [...], "SmallLetter": [...], "Numbers": [...]}.
 */
public class AssetJsonReader {
    public static final String STROKE_ASSET = "tracing_strokes.json";

    /**
     * The asset's text, or null when it can't be read.
     */
    public static String readJson(Context context) {
        try (InputStream in = context.getAssets().open(STROKE_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 only at the end; short reads are appended as they come.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all bytes are in means a multi-byte UTF-8 character is never
            // split across buffers.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
