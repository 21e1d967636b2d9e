/*
 * Opens a screen with one fixed image, set on the layout's image view after the layout is
 * inflated.
 */
package callatix.skyweather;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class HintActivity extends Activity {
  private ImageView imageView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hint_layout);

    imageView = (ImageView)findViewById(R.id.imageView1);
    imageView.setImageResource(R.drawable.skyweather_1);
  }
}
