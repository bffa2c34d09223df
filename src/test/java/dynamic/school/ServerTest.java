package dynamic.school;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Points the app at a MockWebServer that answers like the school's server: a login matches the
 * password "secret" and answers with a person named after the login's kind; facilities are named
 * after their type; news and notices after their path.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected final MockWebServer server = new MockWebServer();
    protected int status = 200;

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String body = path.startsWith("/login/")
                        ? request.getBody().readUtf8().endsWith("password=secret") ? "[{\"name\":\"" + path.substring(7) + "\"}]" : "[]"
                        : "[{\"title\":\"" + path.substring(1) + " " + request.getRequestUrl().queryParameter("type") + "\",\"description\":\"text\"}]";
                return new MockResponse().setResponseCode(status).setBody(body);
            }
        });
        server.start();
        System.setProperty("school.api.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper, where the replies are posted, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
