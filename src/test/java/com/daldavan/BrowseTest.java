/*
 * Robolectric tests of the browsing screens against the bundled lists. They cover country and
 * genre search, opening a list, a movie's details and the player, a missing list's error view, and
 * the developer options dialog. Each test builds its activities through start, taps rows through
 * tapRow, and reads the next started Intent from the shadow activity to follow each step.
 */
package com.daldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.ModelHollywood.CountryDataModel;
import com.daldavan.PlayerWatchUI.HollywoodExoCustomePlayerActivity;
import com.maxsa.hollywoodwebshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClassName points the Intent at the activity under the app's package, so an Intent
        // sent by a screen under test can be reused as it is; setup runs create, start and resume.
        return Robolectric.buildActivity(type, intent.setClassName("com.maxsa.hollywoodwebshow", type.getName())).setup().get();
    }

    /** Lays the list out and taps the row at the position. */
    private static void tapRow(RecyclerView list, int position) {
        // The list is measured and laid out here in a 640 by 2000 frame, so its rows have view
        // holders for the lookup below.
        list.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 640, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Rows that have an llClickAll view take the tap there; other rows take it on the row
        // itself.
        View clickable = row.findViewById(R.id.llClickAll) != null ? row.findViewById(R.id.llClickAll) : row;
        clickable.performClick();
    }

    private static void waitForLoad(NewReleaseActivity screen) throws InterruptedException {
        // Polls at most 100 times, about 2 seconds, until the loader has set an adapter or shown
        // the error view; a list that is still not loaded then fails in the asserts that follow.
        for (int i = 0; i < 100 && screen.recyclerView.getAdapter() == null
                && screen.errorView.getVisibility() != View.VISIBLE; i++) {
            // The sleep lets work on other threads go on, and idling the main looper for the same
            // 20 ms runs whatever that work posted back.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void countrySearchIgnoresCaseAndSpacesAndShowsTheErrorViewWhenNothingMatches() {
        CategoryAllActivity screen = start(CategoryAllActivity.class, new Intent());
        EditText search = screen.findViewById(R.id.edSearch);
        // The bundled country list has three entries. "  iNDia " below finds India, which shows
        // that the search trims spaces and ignores case, and whitespace alone lists all three
        // again.
        assertEquals(3, screen.countryAdapter.getItemCount());
        search.setText("  iNDia ");
        assertEquals(1, screen.countryAdapter.getItemCount());
        assertEquals("India", screen.countryAdapter.categories.get(0).getName());
        assertEquals(View.GONE, screen.errorView.getVisibility());
        search.setText("zz");
        assertEquals(0, screen.countryAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.errorView.getVisibility());
        search.setText("   ");
        assertEquals(3, screen.countryAdapter.getItemCount());
        assertEquals(View.GONE, screen.errorView.getVisibility());
    }

    @Test
    public void countryOpensItsMovieList() throws Exception {
        CategoryAllActivity screen = start(CategoryAllActivity.class, new Intent());
        // Searching korea puts Korea at row 0, which the tap then opens.
        screen.searchInput.setText("korea");
        tapRow(screen.recyclerView, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewReleaseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Korea", opened.getStringExtra("title"));
        assertEquals("korea.json", opened.getStringExtra("filename"));

        // The Intent the country screen sent starts the list itself, so its title and filename
        // extras are what load it.
        NewReleaseActivity list = start(NewReleaseActivity.class, opened);
        waitForLoad(list);
        assertEquals("Korea", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        assertEquals("Seoul Nights", list.movies.get(0).getName());
    }

    @Test
    public void genreSearchFiltersAndAGenreOpensItsList() {
        GenericActivity screen = start(GenericActivity.class, new Intent());
        screen.searchInput.setText("DRAMA");
        assertEquals(1, screen.adapter.getItemCount());
        screen.searchInput.setText("nothing");
        assertEquals(View.VISIBLE, screen.errorView.getVisibility());
        screen.searchInput.setText("");
        assertEquals(3, screen.adapter.getItemCount());
        // With the search cleared, row 1 of the three genres is Comedy.
        tapRow(screen.recyclerView, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("Comedy", opened.getStringExtra("title"));
        assertEquals("comedy.json", opened.getStringExtra("filename"));
    }

    @Test
    public void allMoviesOpenTheirDetailsAndPlayStartsThePlayer() throws Exception {
        NewReleaseActivity list = start(NewReleaseActivity.class,
                new Intent().putExtra("title", "All DaldaVan").putExtra("filename", "all.json"));
        waitForLoad(list);
        assertEquals(6, list.recyclerView.getAdapter().getItemCount());
        tapRow(list.recyclerView, 1);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row's position travels with the movie as the position extra.
        assertEquals(1, details.getIntExtra("position", -1));
        CountryDataModel movie = (CountryDataModel) details.getSerializableExtra("data");
        assertEquals(list.movies.get(1).getName(), movie.getName());

        VideoDetailsActivity screen = start(VideoDetailsActivity.class, details);
        assertEquals(movie.getName(), ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        screen.findViewById(R.id.btnPlay).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(HollywoodExoCustomePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(movie.getVideo(), play.getStringExtra("url"));
        assertEquals(movie.getName(), play.getStringExtra("video_title"));
    }

    @Test
    public void aMissingListShowsTheErrorView() throws Exception {
        NewReleaseActivity list = start(NewReleaseActivity.class,
                new Intent().putExtra("title", "Gone").putExtra("filename", "missing.json"));
        waitForLoad(list);
        assertEquals(View.VISIBLE, list.errorView.getVisibility());
    }

    @Test
    public void detailsWithDeveloperOptionsOnOfferTheirSettings() {
        // Any activity's content resolver can write the global setting that the details screen
        // reads on create.
        Settings.Global.putInt(Robolectric.buildActivity(Activity.class).get().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        // A movie with only a name and a video is enough to open the details screen.
        CountryDataModel movie = new com.google.gson.Gson().fromJson("{\"name\":\"X\",\"video\":\"v\"}", CountryDataModel.class);
        VideoDetailsActivity screen = start(VideoDetailsActivity.class, new Intent().putExtra("data", movie));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The action checked here is the one that opens the developer options settings screen.
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }
}
