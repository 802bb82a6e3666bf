/*
 * getHostActivity casts the host, so it is null while detached and throws ClassCastException for
 * other hosts.
 */
package base;

import androidx.fragment.app.Fragment;

/** A fragment hosted by one of the app's activities. */
public class BaseFragment extends Fragment {
    public BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }
}
