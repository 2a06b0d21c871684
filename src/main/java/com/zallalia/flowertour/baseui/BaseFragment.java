package com.zallalia.flowertour.baseui;

import android.support.v4.app.Fragment;

/**
 * 各页面 Fragment 的基类。
 */
public class BaseFragment extends Fragment {
}
