/*
 * Turns gestures on the main screen into navigation: a confirmed single tap opens the map screen,
 * and a fling opens the swipe screen once the main activity's dropZoneChanged flag is set, which
 * WeatherLoader does after it stores a forecast.
 */
package unnamed;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import callatix.skyweather.MainActivity;
import callatix.skyweather.MapActivity;
import callatix.skyweather.SwipeActivity;

public final class MainGestureListener extends GestureDetector.SimpleOnGestureListener {

      private MainActivity activity;

      private MainGestureListener(final MainActivity activity) {
        super();
        this.activity = activity;
      }

      public MainGestureListener(final MainActivity activity, final byte ignored) {
        this(activity);
      }

      @Override
      public final boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {
        // Before that flag is set, the fling is still reported as handled but nothing is started.
        if (activity.dropZoneChanged)
          activity.startActivity(new Intent(activity, SwipeActivity.class));
        return true;
      }

      @Override
      public final boolean onSingleTapConfirmed(final MotionEvent event) {

        Intent intent = new Intent(activity.getApplicationContext(), MapActivity.class);
        activity.startActivity(intent);
        return true;
      }
}
