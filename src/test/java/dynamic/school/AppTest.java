/*
 * Drives MainActivity and the view models under Robolectric against a local MockWebServer. Each
 * test starts a fresh server and activity. The tests poll the main looper until posted replies
 * reach the views, then compare the shown text with the request paths that the server echoes back.
 * The tests cover the four logins with right, wrong and unanswered credentials, the news, the More
 * menu and its screens, the facility types, and what each view model holds when replies fail.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.LiveData;

import dynamic.school.informatics.mvvm.model.MoreModel;
import dynamic.school.navodayaShishu.R;
import dynamic.school.viewmodel.LoginViewModel;
import dynamic.school.viewmodel.MoreViewModel;
import dynamic.school.viewmodel.NewsViewModel;
import dynamic.school.viewmodel.NoticeViewModel;
import dynamic.school.viewmodel.ServiceViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app against a MockWebServer that names what it sends after the request: a login with the
 * password "secret" answers with a person named after the request, every list with one item whose
 * title is the request.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The More menu's expected titles, in row order.
     */
    private static final List<String> TITLES = List.of("About Us", "Executive Details", "Notice Board", "Academic Programs",
            "Services & Facilities", "Gallery", "Suggestions");
    private final MockWebServer server = new MockWebServer();
    /**
     * The response code for every reply; the failure test sets it to 500 before making its
     * requests.
     */
    private int status = 200;
    private MainActivity app;

    @Before
    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes the query string, so a list title or login name shows exactly
                // which path, key, type and format were sent. Only the body
                // username=ada&password=secret gets an account; any other login body gets an empty
                // list.
                String body = !request.getPath().startsWith("/login/") ? "[{\"title\":\"" + request.getPath() + "\",\"description\":\"text\"}]"
                        : request.getBody().readUtf8().equals("username=ada&password=secret") ? "[{\"name\":\"" + request.getPath() + "\"}]" : "[]";
                return new MockResponse().setResponseCode(status).setBody(body);
            }
        });
        server.start();
        // The property is set before the activity is created so that the view models built in
        // onCreate reach this server.
        System.setProperty("school.api.url", server.url("/").toString());
        app = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper, where the replies are posted, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds. Idling the paused main looper
        // runs the LiveData updates posted from network threads.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static List<String> rows(Adapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add(adapter.getItem(i).toString());
        return rows;
    }

    /** Taps the More entry of that title and returns the screen it opens. */
    private Fragment open(String title) {
        ListView menu = app.findViewById(R.id.menu);
        // The view argument may be null here because the activity's listener reads only the parent
        // and the position.
        menu.performItemClick(null, rows(menu.getAdapter()).indexOf(title), 0);
        // commit is asynchronous, so the transaction is run before the container is queried.
        app.getSupportFragmentManager().executePendingTransactions();
        return app.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private List<String> shownRows(Fragment screen, int count) throws InterruptedException {
        // Waits for the expected count, then sorts because replies arrive in no fixed order.
        await(() -> ((ListFragment) screen).getListAdapter().getCount() == count);
        List<String> rows = rows(((ListFragment) screen).getListAdapter());
        Collections.sort(rows);
        return rows;
    }

    @Test
    public void logsInEachKindOrSaysTheLoginIsWrong() throws Exception {
        TextView welcome = app.findViewById(R.id.welcome);
        ((EditText) app.findViewById(R.id.username)).setText("ada");
        int[] buttons = {R.id.user, R.id.parent, R.id.student, R.id.admin};
        String[] kinds = {"user", "parent", "student", "admin"};
        for (int i = 0; i < buttons.length; i++) {
            for (String password : new String[] {"secret", "wrong"}) {
                ((EditText) app.findViewById(R.id.password)).setText(password);
                // The welcome text is cleared first, so await cannot pass on the text left by the
                // previous click.
                welcome.setText("");
                app.findViewById(buttons[i]).performClick();
                // A good login greets the echoed path of that kind, for example /login/parent with
                // its key; a wrong password gets the empty list and the wrong-login text.
                String shown = password.equals("wrong") ? "Wrong username or password" : "Welcome, /login/" + kinds[i] + "?key=YOUR_API_KEY";
                await(() -> welcome.getText().toString().equals(shown));
            }
        }
        // With the server down every request fails. That must show the no-answer text, including
        // for admin, which answers through getAdminLogins.
        server.shutdown();
        for (int button : buttons) {
            welcome.setText("");
            app.findViewById(button).performClick();
            await(() -> welcome.getText().toString().equals("The school's server did not answer"));
        }
    }

    @Test
    public void showsTheNews() throws InterruptedException {
        ListView news = app.findViewById(R.id.news);
        await(() -> news.getCount() == 1);
        // The news loads on its own when the activity starts, and one item shows as its title and
        // description on two lines.
        assertEquals(List.of("/news?key=YOUR_API_KEY&format=json\ntext"), rows(news.getAdapter()));
    }

    @Test
    public void moreMenuShowsSevenEntriesWithTheirIcons() {
        ListView menu = app.findViewById(R.id.menu);
        assertEquals(TITLES, rows(menu.getAdapter()));
        int[] icons = {R.drawable.ic_about_us, R.drawable.ic_executive_details, R.drawable.ic_news_notices, R.drawable.ic_academic_programs,
                R.drawable.ic_services_facilities, R.drawable.ic_gallery, R.drawable.ic_suggestion};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], ((MoreModel) menu.getItemAtPosition(i)).getIcon());
            // Index 0 of getCompoundDrawables is the left drawable that getView sets.
            assertNotNull(((TextView) menu.getAdapter().getView(i, null, menu)).getCompoundDrawables()[0]);
        }
    }

    @Test
    public void eachMoreEntryOpensItsScreen() {
        for (String title : TITLES) {
            Fragment screen = open(title);
            // Heading screens show their title at once. List screens are skipped here because
            // their rows come later.
            if (!(screen instanceof ListFragment)) assertEquals(title, ((TextView) screen.requireView()).getText().toString());
        }
        // Each of the seven taps adds one back-stack entry.
        assertEquals(7, app.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("we have Gallery")));
        // A title the menu does not offer is expected to yield no fragment.
        assertNull(new MoreViewModel().createFragment(new MoreModel("Timetable", 0)));
    }

    @Test
    public void noticeBoardShowsEachNotice() throws InterruptedException {
        assertEquals(List.of("/notices?key=YOUR_API_KEY&format=json\ntext"), shownRows(open("Notice Board"), 1));
    }

    @Test
    public void servicesAndFacilitiesShowTypes3And2And4() throws InterruptedException {
        // The three lists arrive as types 2, 3 and 4, sorted by the echoed path.
        assertEquals(List.of("/facilities?key=YOUR_API_KEY&type=2&format=json\ntext", "/facilities?key=YOUR_API_KEY&type=3&format=json\ntext",
                "/facilities?key=YOUR_API_KEY&type=4&format=json\ntext"), shownRows(open("Services & Facilities"), 3));
    }

    @Test
    public void academicProgramsShowType5() throws InterruptedException {
        assertEquals(List.of("/facilities?key=YOUR_API_KEY&type=5&format=json\ntext"), shownRows(open("Academic Programs"), 1));
    }

    @Test
    public void failedRepliesPostEmptyServiceListsAndNothingElse() throws Exception {
        // The first round gets 500 replies from a live server; the second gets a refused
        // connection.
        for (boolean refused : new boolean[] {false, true}) {
            status = 500;
            if (refused) server.shutdown();
            ServiceViewModel services = new ServiceViewModel();
            services.loadAcademicPrograms();
            // These view models are expected to post an empty list when a reply fails.
            List<LiveData<?>> empty = List.of(services.getServiceList(), services.fetchServices(),
                    services.fetchFacilities(), services.getAcademicPrograms());
            // These are expected to leave their value null when a reply fails.
            List<LiveData<?>> none = List.of(new NewsViewModel().getNewsList(),
                    new NoticeViewModel().getNoticeList(), new LoginViewModel().getLogin("ada", "secret"));
            await(() -> empty.stream().allMatch(list -> List.of().equals(list.getValue())));
            // The pause lets the other requests finish before the check that their values stayed
            // null.
            Thread.sleep(200);
            await(() -> none.stream().allMatch(list -> list.getValue() == null));
        }
    }
}
