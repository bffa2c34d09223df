/*
 * Fills a ListFragment from ServiceViewModel. The title string in the required fragment arguments
 * decides which lists to load. Every non-null list that a chosen LiveData posts is appended to one
 * adapter, so rows follow the order in which replies arrive.
 */
package dynamic.school.informatics.mvvm.view.fragment.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import dynamic.school.informatics.mvvm.model.ServiceModel;
import dynamic.school.viewmodel.ServiceViewModel;

import java.util.List;

/**
 * Academic Programs, or Services & Facilities, after the title under "SF.bundle_extra". The
 * latter shows services, facilities and the type-3 list together, as each arrives.
 */
public class ServiceFragment extends ListFragment {
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayAdapter<ServiceModel> rows = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        setListAdapter(rows);
        Observer<List<ServiceModel>> add = list -> {
            if (list != null) rows.addAll(list);
        };
        ServiceViewModel model = new ViewModelProvider(this).get(ServiceViewModel.class);
        // requireArguments throws when no arguments were set. Any title other than exactly
        // "Academic Programs", null included, takes the else branch.
        if ("Academic Programs".equals(requireArguments().getString("SF.bundle_extra"))) {
            // The request starts before the observer is attached; the tests expect the type 5
            // facilities list here.
            model.loadAcademicPrograms();
            model.getAcademicPrograms().observe(getViewLifecycleOwner(), add);
        } else {
            // Three lists are observed together. With one item each, the screen reaches three
            // rows, in whatever order the replies land.
            model.getServiceList().observe(getViewLifecycleOwner(), add);
            model.fetchServices().observe(getViewLifecycleOwner(), add);
            model.fetchFacilities().observe(getViewLifecycleOwner(), add);
        }
    }
}
