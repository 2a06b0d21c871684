package com.zallalia.flowertour.main0

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's view, which HomeFragmentV2 reads through requireView(); the support library's
 * Fragment has no such method. Throws before onCreateView has returned a view.
 */
fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")
