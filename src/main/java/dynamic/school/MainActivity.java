/*
 * Builds the start screen and wires it to three view models from one ViewModelProvider, so they
 * live as long as this activity. Four buttons send the typed username and password to
 * LoginViewModel, and one shared observer turns each answer into the welcome line. News replies
 * fill a list. The More menu's entries, once they arrive, each replace the fragment in
 * R.id.container.
 */
package dynamic.school;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import dynamic.school.informatics.mvvm.model.LoginModel;
import dynamic.school.informatics.mvvm.model.MoreModel;
import dynamic.school.informatics.mvvm.model.NewsModel;
import dynamic.school.navodayaShishu.R;
import dynamic.school.viewmodel.LoginViewModel;
import dynamic.school.viewmodel.MoreViewModel;
import dynamic.school.viewmodel.NewsViewModel;

import java.util.List;

import timber.log.Timber;

/** The start: the four logins, the school's news and the More menu, whose entries open below it. */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plants the debug tree only when none exists, so creating the activity again in the same
        // process does not print each log line more than once.
        if (Timber.treeCount() == 0) Timber.plant(new Timber.DebugTree());
        setContentView(R.layout.activity_main);
        ViewModelProvider provider = new ViewModelProvider(this);

        LoginViewModel login = provider.get(LoginViewModel.class);
        TextView welcome = findViewById(R.id.welcome);
        // A null list means no reply and an empty list means no matching account; otherwise the
        // first account's name is greeted. The wildcard lets the user, parent, student and admin
        // list types share this one observer.
        Observer<List<? extends LoginModel>> greet = people -> welcome.setText(people == null ? getString(R.string.no_answer)
                : people.isEmpty() ? getString(R.string.wrong_login) : getString(R.string.welcome, people.get(0).getName()));
        // Each click observes the LiveData returned for that request, and the fields are read at
        // click time.
        findViewById(R.id.user).setOnClickListener(v -> login.getLogin(text(R.id.username), text(R.id.password)).observe(this, greet));
        findViewById(R.id.parent).setOnClickListener(v -> login.getParentLogin(text(R.id.username), text(R.id.password)).observe(this, greet));
        findViewById(R.id.student).setOnClickListener(v -> login.getStudentLogin(text(R.id.username), text(R.id.password)).observe(this, greet));
        // This call returns nothing; its answer arrives through getAdminLogins, which is observed
        // once below.
        findViewById(R.id.admin).setOnClickListener(v -> login.requestAdminLogin(text(R.id.username), text(R.id.password)));
        login.getAdminLogins().observe(this, greet);

        ArrayAdapter<NewsModel> news = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.news)).setAdapter(news);
        provider.get(NewsViewModel.class).getNewsList().observe(this, list -> {
            // Replies are appended, and a null list leaves the rows as they are.
            if (list != null) news.addAll(list);
        });

        MoreViewModel more = provider.get(MoreViewModel.class);
        ListView menu = findViewById(R.id.menu);
        // Each menu list that arrives gets a new adapter, and its rows show MoreModel.toString,
        // the title.
        more.getMenuItems().observe(this, items -> menu.setAdapter(new ArrayAdapter<MoreModel>(this, android.R.layout.simple_list_item_1, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // simple_list_item_1 inflates a bare TextView, so the cast holds and the icon goes
                // to its left; an icon of 0 sets no drawable.
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIcon(), 0, 0, 0);
                return row;
            }
        }));
        // Adding the transaction to the back stack lets Back return to the previous screen, one
        // entry per tap.
        menu.setOnItemClickListener((parent, row, position, id) -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, more.createFragment((MoreModel) parent.getItemAtPosition(position)))
                .addToBackStack(null).commit());
        more.loadMenu();
    }

    private String text(int field) {
        return ((EditText) findViewById(field)).getText().toString();
    }
}
