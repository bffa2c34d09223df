/*
 * The About Us screen, a HeadingFragment that shows R.string.about_us.
 */
package dynamic.school.informatics.mvvm.view.fragment;

import dynamic.school.navodayaShishu.R;

public class AboutSchoolFragment extends HeadingFragment {
    public AboutSchoolFragment() {
        super(R.string.about_us);
    }
}
