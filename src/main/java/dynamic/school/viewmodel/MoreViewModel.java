/*
 * Supplies the entries of a fixed menu and maps a selected entry to the fragment it opens.
 * loadMenu builds the list of titles and icons and posts it to menuItems, which the UI reads
 * through getMenuItems. createFragment then matches the chosen entry's title against the same
 * strings, so a title changed in one place must be changed in the other.
 */
package dynamic.school.viewmodel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.MoreModel;
import dynamic.school.informatics.mvvm.view.fragment.AboutSchoolFragment;
import dynamic.school.informatics.mvvm.view.fragment.Executives.ExecutivesFragment;
import dynamic.school.informatics.mvvm.view.fragment.SuggestionFragment;
import dynamic.school.informatics.mvvm.view.fragment.gallery.GalleryFragment;
import dynamic.school.informatics.mvvm.view.fragment.notice.NoticeFragment;
import dynamic.school.informatics.mvvm.view.fragment.service.ServiceFragment;
import dynamic.school.navodayaShishu.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MoreViewModel extends ViewModel {
    private MutableLiveData<List<MoreModel>> menuItems = new MutableLiveData<>();

    public Fragment createFragment(MoreModel moreModel) {
        Timber.d("we have %s", moreModel);

        // Matching is by exact string. A title with no case falls through to the null return, and
        // a null title makes the switch throw NullPointerException.
        switch (moreModel.getTitle()) {
            case "About Us":
                return new AboutSchoolFragment();

            // Both this case and Academic Programs open ServiceFragment, told apart only by the
            // title stored under the SF.bundle_extra key.
            case "Services & Facilities": {
                Bundle bundle = new Bundle();
                bundle.putString("SF.bundle_extra", moreModel.getTitle());

                Fragment f = new ServiceFragment();
                f.setArguments(bundle);
                return f;
            }

            case "Academic Programs":{
                Bundle bundle = new Bundle();
                bundle.putString("SF.bundle_extra", moreModel.getTitle());

                Fragment f = new ServiceFragment();
                f.setArguments(bundle);
                return f;
            }

            case "Suggestions":
                return new SuggestionFragment();
            case "Executive Details":
                return new ExecutivesFragment();
            case "Notice Board":
                return new NoticeFragment();

            case "Gallery":
                return new GalleryFragment();
        }
        return null;
    }

    public MutableLiveData<List<MoreModel>> getMenuItems() {
        return menuItems;
    }

    /**
     * Builds a new list on every call, and the order added here is the order shown. postValue
     * delivers asynchronously, so getMenuItems().getValue() may not hold the list right after this
     * returns.
     */
    public void loadMenu(){
        List<MoreModel> items = new ArrayList<>();
        items.add(new MoreModel("About Us", R.drawable.ic_about_us));
        items.add(new MoreModel("Executive Details", R.drawable.ic_executive_details));
        items.add(new MoreModel("Notice Board", R.drawable.ic_news_notices));
        items.add(new MoreModel("Academic Programs", R.drawable.ic_academic_programs));
        items.add(new MoreModel("Services & Facilities", R.drawable.ic_services_facilities));
        items.add(new MoreModel("Gallery", R.drawable.ic_gallery));
        items.add(new MoreModel("Suggestions", R.drawable.ic_suggestion));

        menuItems.postValue(items);
    }
}
