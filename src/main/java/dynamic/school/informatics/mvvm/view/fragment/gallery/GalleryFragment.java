/*
 * The gallery screen, which shows only the R.string.gallery heading through HeadingFragment.
 */
package dynamic.school.informatics.mvvm.view.fragment.gallery;

import dynamic.school.navodayaShishu.R;
import dynamic.school.informatics.mvvm.view.fragment.HeadingFragment;

public class GalleryFragment extends HeadingFragment {
    public GalleryFragment() {
        super(R.string.gallery);
    }
}
