package assets;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stores a picture in the device's picture gallery.
 */
public class SaveImage {

    /**
     * Inserts the bitmap into MediaStore's images as a PNG with that title and description; throws
     * when the gallery takes no picture.
     */
    public static Uri save(Context context, ContentResolver resolver, Bitmap bitmap, String title,
                           String description) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        // The millisecond suffix keeps display names apart when the same title is saved more than
        // once, as in "title_<millis>.png".
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title + "_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // insert only creates the gallery row; the PNG bytes are written through the returned uri
        // below.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("the gallery refused the picture");
        }
        // try-with-resources closes the stream even when compress fails or throws.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("the picture could not be written");
            }
        }
        return uri;
    }
}
