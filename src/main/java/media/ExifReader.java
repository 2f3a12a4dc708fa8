/*
 * Reads the orientation tag from an image file's EXIF data.
 */
package media;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class ExifReader {

    public static int readOrientation(String path) {
        // This default is returned both when the file lacks the tag and when an IOException
        // interrupts reading.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }
}
