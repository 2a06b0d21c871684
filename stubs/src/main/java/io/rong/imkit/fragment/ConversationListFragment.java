// Stand-in for IMKit's ConversationListFragment (the app lists conversations itself, in NewsFragment).
package io.rong.imkit.fragment;

import android.net.Uri;

public class ConversationListFragment extends UriFragment {
    @Override
    protected void initFragment(Uri uri) {
    }
}
