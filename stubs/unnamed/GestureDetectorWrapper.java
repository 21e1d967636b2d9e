/* Stand-in for the support library's GestureDetectorCompat (not served here): holds a framework
   GestureDetector, which also takes the listener as its double-tap listener when it is one. */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

public class GestureDetectorWrapper {
    public final GestureDetector detector;

    public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }
}
