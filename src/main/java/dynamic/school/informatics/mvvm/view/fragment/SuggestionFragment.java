/*
 * The suggestions screen, which shows only the R.string.suggestions heading.
 */
package dynamic.school.informatics.mvvm.view.fragment;

import dynamic.school.navodayaShishu.R;

public class SuggestionFragment extends HeadingFragment {
    public SuggestionFragment() {
        super(R.string.suggestions);
    }
}
