// Stand-in for the device camera, giving the QR scan screen (common.widget.CaptureActivity) its frames as
// Bitmaps: the picture set with setPicture, else the image file named by system property
// "camera.picture", else a blank white frame (nothing to decode).
package camera.standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

public final class FrameSource {
    public static final String PICTURE_PROPERTY = "camera.picture";
    private static Bitmap picture;

    private FrameSource() {
    }

    /** The picture the camera sees from now on (null: back to the property or a blank frame). */
    public static synchronized void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    /** The current camera frame. */
    public static synchronized Bitmap grabFrame() {
        if (picture != null) return picture;
        String path = System.getProperty(PICTURE_PROPERTY);
        Bitmap file = path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path);
        if (file != null) return file;
        Bitmap blank = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        return blank;
    }
}
