/*
 * Draws one TextView that holds a string resource chosen by the subclass.
 */
package dynamic.school.informatics.mvvm.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** A screen that shows only its heading. */
public class HeadingFragment extends Fragment {
    private final int heading;

    /**
     * Subclasses pass the string id from a public no-argument constructor, which the
     * FragmentManager needs to recreate them.
     */
    protected HeadingFragment(int heading) {
        this.heading = heading;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, with no layout, and requireContext holds while it is created.
        TextView view = new TextView(requireContext());
        view.setText(heading);
        return view;
    }
}
