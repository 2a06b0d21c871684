// Stand-in for hankkin RefreshSwipeMenuListView's SwipeMenu: the buttons revealed when a row is swiped left.
package com.hankkin.library;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
