// Stand-in for the Android support library's AppCompatActivity, which no registry here serves:
// the platform's Activity, with nothing added.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the support library's class, this adds nothing to Activity.
 */
public class AppCompatActivity extends Activity {
}
