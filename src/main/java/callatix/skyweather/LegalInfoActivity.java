/*
 * Shows the legal attribution text from LegalInfoProvider after registering this activity with the
 * shared ActivityTracker.
 */
package callatix.skyweather;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.ActivityTracker;
import unnamed.LegalInfoProvider;

/** Activity to show all Google Play services attribution information. */
public class LegalInfoActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.legal_notice);


    ActivityTracker.getInstance().attach(this);


    TextView legalInfoTextView = (TextView)findViewById(R.id.legal_info);
    String legalInfo = LegalInfoProvider.getLegalInfo(this);
    // A null result falls back to the play_services_not_installed string resource, so the view
    // always gets some text.
    if (legalInfo != null) {
      legalInfoTextView.setText(legalInfo);
    } else {
      legalInfoTextView.setText(R.string.play_services_not_installed);
    }
  }
}
