/*
 * The executive details screen, which shows only the R.string.executive_details heading through
 * HeadingFragment.
 */
package dynamic.school.informatics.mvvm.view.fragment.Executives;

import dynamic.school.navodayaShishu.R;
import dynamic.school.informatics.mvvm.view.fragment.HeadingFragment;

public class ExecutivesFragment extends HeadingFragment {
    public ExecutivesFragment() {
        super(R.string.executive_details);
    }
}
