package base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads.NetworkChecker;

/** The app's screens: they hand the network check its context and place the banner. */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkChecker.getInstance().context = getApplicationContext();
    }

    /** The ad module has no banner to show (stubs/), so the banner's place is left out. */
    public void loadBanner(Activity activity, LinearLayout banner) {
        banner.setVisibility(View.GONE);
    }
}
