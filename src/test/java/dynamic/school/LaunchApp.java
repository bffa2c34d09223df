/*
 * Starts MainActivity under Robolectric and prints the news rows and More titles it shows.
 */
package dynamic.school;

import android.widget.ListView;

import dynamic.school.navodayaShishu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the app here, with Robolectric as its host: starts MainActivity and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void run() throws InterruptedException {
        MainActivity app = Robolectric.setupActivity(MainActivity.class);
        ListView news = app.findViewById(R.id.news);
        // Fails after about five seconds if no news arrives. Without school.api.url set,
        // ServiceProvider falls back to its default address, so a server must answer there.
        AppTest.await(() -> news.getCount() > 0);
        System.out.println("News:");
        // The line break is replaced so each item prints on one line, as title: description.
        for (String row : AppTest.rows(news.getAdapter())) System.out.println("  " + row.replace("\n", ": "));
        System.out.println("More:");
        for (String row : AppTest.rows(((ListView) app.findViewById(R.id.menu)).getAdapter())) System.out.println("  " + row);
    }
}
