/*
 * Shows the bundled "credits" asset as scrollable text. onCreate inflates the layout, makes its
 * TextView scrollable, then reads the whole asset into one string before setting it.
 */
package callatix.skyweather;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Credits extends Activity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.credits);
    TextView tv = (TextView)findViewById(R.id.credits);
    tv.setMovementMethod(new ScrollingMovementMethod());
    BufferedReader reader;
    try {
      reader = new BufferedReader(new InputStreamReader(getAssets().open("credits")));
      StringBuilder builder = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        // readLine drops line endings, so each line gets a newline appended and the text always
        // ends with one.
        builder.append(line).append('\n');
      }
      tv.setText(builder.toString());
      reader.close();
    } catch (IOException ex) {
      // If opening or reading fails, the stack trace is printed and setText is never reached.
      ex.printStackTrace();
    }
  }
}
