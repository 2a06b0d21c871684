// Stand-in for JPTabBar's BadgeDismissListener (com.jpeng:jptabbar): told when a tab's badge is dismissed.
package com.jpeng.jptabbar;

public interface BadgeDismissListener {
    void onDismiss(int position);
}
