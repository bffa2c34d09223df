/*
 * Lists notices in the ListFragment's built-in list. The adapter is set once the view exists, and
 * each list NoticeViewModel posts is appended as rows.
 */
package dynamic.school.informatics.mvvm.view.fragment.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.ViewModelProvider;

import dynamic.school.informatics.mvvm.model.NoticeModel;
import dynamic.school.viewmodel.NoticeViewModel;

/** The notice board: a row for each notice. */
public class NoticeFragment extends ListFragment {
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayAdapter<NoticeModel> notices = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        setListAdapter(notices);
        // The view model is scoped to this fragment and the observer to its view, so the observer
        // stops when the view is destroyed. A null list adds nothing.
        new ViewModelProvider(this).get(NoticeViewModel.class).getNoticeList().observe(getViewLifecycleOwner(), list -> {
            if (list != null) notices.addAll(list);
        });
    }
}
