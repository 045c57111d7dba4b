/*
 * Drives the app's launch under Robolectric: a launcher intent starts MainActivity, the main
 * looper is pumped until that screen acts, and HomeActivity is then built by hand from the intent
 * MainActivity started. On HomeActivity it accepts the agreement dialog if one shows, waits for
 * the featured pager's adapter, and prints three adapter sizes and every shown text.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldavan.HomeActivity;
import com.daldavan.MainActivity;
import com.maxsa.hollywoodwebshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start, run on Robolectric as its host: launches MainActivity as the launcher does,
 * follows it to the screen it opens and prints what that screen shows. Needs the stub server
 * (README). Run with: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.maxsa.hollywoodwebshow", MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Waits at most 500 rounds of 20 ms, about 10 s. Thread.sleep gives other threads real
        // time, and idleFor moves the main looper's clock 20 ms and runs the tasks that fall due.
        // The wait stops early once MainActivity finishes or shows a dialog.
        for (int i = 0; i < 500 && !main.isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Robolectric records a started activity instead of launching it, so the intent is read
        // here and its screen is built at 48.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            System.out.println("Screen: MainActivity, " + (ShadowDialog.getLatestDialog() != null
                    ? "showing a dialog" : "no screen opened (is the stub server running?)"));
            return;
        }
        // Passing the recorded intent lets HomeActivity see the extras MainActivity put in it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        if (home.dialog != null && home.dialog.isShowing()) {
            System.out.println("Agreement dialog shown; agreeing");
            home.dialog.findViewById(R.id.agree_button).performClick();
        }
        // The same wait, up to 250 rounds (about 5 s), until the pager has an adapter.
        for (int i = 0; i < 250 && home.viewPager.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        System.out.println("Featured movies: " + home.viewPager.getAdapter().getCount());
        System.out.println("Countries: " + home.categoryList.getAdapter().getItemCount());
        System.out.println("Movie rows: " + home.movieList.getAdapter().getItemCount());
        System.out.println("Texts: " + texts(home.getWindow().getDecorView()));
    }

    /**
     * Walks the view tree depth first and gives each shown, non-empty TextView's text in brackets
     * followed by a space. For example, shown texts "Home" and "" give "[Home] ". isShown is false
     * when the view or any ancestor is hidden.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return view.isShown() && text.length() > 0 ? "[" + text + "] " : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
