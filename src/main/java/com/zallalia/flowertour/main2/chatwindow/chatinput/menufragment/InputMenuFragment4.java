/*
 * Shows a static layout with no listeners or state; it is inflated with a null parent, so the root
 * view's layout_ attributes from XML are not turned into layout params.
 */
package com.zallalia.flowertour.main2.chatwindow.chatinput.menufragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.flowertour.R;

public class InputMenuFragment4 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return View.inflate(getContext(), R.layout.main2_chatwindow_root_input_menu_fragment4, null);

    }
}
