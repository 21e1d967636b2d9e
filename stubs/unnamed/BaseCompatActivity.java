/* Stand-in for the support library's AppCompatActivity (not served here): the framework
   Activity, which has all MainActivity uses. */
package unnamed;

import android.app.Activity;

public class BaseCompatActivity extends Activity {
}
