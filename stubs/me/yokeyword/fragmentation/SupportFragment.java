// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: a fragment
// told when it comes into the user's view and when it leaves it (resumed, not hidden, and shown
// by its pager).
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {

    private boolean supportVisible;

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    private void updateVisibility() {
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        if (visible != supportVisible) {
            supportVisible = visible;
            if (visible) {
                onSupportVisible();
            } else {
                onSupportInvisible();
            }
        }
    }
}
