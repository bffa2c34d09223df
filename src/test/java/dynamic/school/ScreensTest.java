package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.LiveData;

import dynamic.school.informatics.mvvm.model.MoreModel;
import dynamic.school.viewmodel.LoginViewModel;
import dynamic.school.viewmodel.MoreViewModel;
import dynamic.school.viewmodel.NewsViewModel;
import dynamic.school.viewmodel.NoticeViewModel;
import dynamic.school.viewmodel.ServiceViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends ServerTest {
    private final MoreViewModel more = new MoreViewModel();

    /** Opens the More entry of that title as the menu does. */
    private Fragment open(String title) {
        Fragment fragment = more.createFragment(new MoreModel(title, 0));
        Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<String> rows(Fragment fragment) {
        ListAdapter adapter = ((ListFragment) fragment).getListAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add(adapter.getItem(i).toString());
        Collections.sort(rows);
        return rows;
    }

    @Test
    public void eachMoreEntryOpensItsScreen() throws InterruptedException {
        more.loadMenu();
        await(() -> more.getMenuItems().getValue() != null);
        for (MoreModel item : more.getMenuItems().getValue()) {
            Fragment fragment = open(item.getTitle());
            if (!(fragment instanceof ListFragment)) assertEquals(item.getTitle(), ((TextView) fragment.requireView()).getText().toString());
        }
        assertNull(more.createFragment(new MoreModel("Timetable", 0)));
    }

    @Test
    public void noticeBoardShowsEachNotice() throws InterruptedException {
        Fragment notices = open("Notice Board");
        await(() -> !rows(notices).isEmpty());
        assertEquals(List.of("notices null\ntext"), rows(notices));
    }

    @Test
    public void servicesAndFacilitiesShowTypes3And2And4() throws InterruptedException {
        Fragment services = open("Services & Facilities");
        await(() -> rows(services).size() == 3);
        assertEquals(List.of("facilities 2\ntext", "facilities 3\ntext", "facilities 4\ntext"), rows(services));
        List<String> queries = new ArrayList<>();
        for (int i = 0; i < 3; i++) queries.add(server.takeRequest().getRequestUrl().query());
        Collections.sort(queries);
        assertEquals(List.of("key=YOUR_API_KEY&type=2&format=json", "key=YOUR_API_KEY&type=3&format=json",
                "key=YOUR_API_KEY&type=4&format=json"), queries);
    }

    @Test
    public void academicProgramsShowType5() throws InterruptedException {
        Fragment programs = open("Academic Programs");
        await(() -> !rows(programs).isEmpty());
        assertEquals(List.of("facilities 5\ntext"), rows(programs));
    }

    @Test
    public void failedRepliesPostEmptyServiceListsAndNothingElse() throws Exception {
        for (boolean refused : new boolean[] {false, true}) {
            status = 500;
            if (refused) server.shutdown();
            ServiceViewModel services = new ServiceViewModel();
            services.loadAcademicPrograms();
            List<LiveData<?>> empty = List.of(services.getServiceList(), services.fetchServices(),
                    services.fetchFacilities(), services.getAcademicPrograms2());
            LoginViewModel login = new LoginViewModel();
            List<LiveData<?>> none = List.of(new NewsViewModel().getNewsList2(),
                    new NoticeViewModel().getNoticeList2(), login.getLogin("a", "secret"));
            await(() -> empty.stream().allMatch(list -> List.of().equals(list.getValue())));
            Thread.sleep(200);
            await(() -> none.stream().allMatch(list -> list.getValue() == null));
        }
    }
}
