// Stand-in for IMKit's UriFragment: a fragment set up from a rong:// address.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class UriFragment extends Fragment {
    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Reads the address; called from onCreate when one was set. */
    protected abstract void initFragment(Uri uri);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (uri != null) {
            initFragment(uri);
        }
    }
}
