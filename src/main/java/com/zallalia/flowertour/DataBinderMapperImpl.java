/*
 * Resolves data-binding objects for this module, which registers exactly one layout, the pay
 * dialog. getDataBinder turns an app layout resource id into a small local constant, checks the
 * root view's tag and builds LayoutPayDialogBindingImpl when the tag matches. getLayoutId goes the
 * other way, from a tag string back to the layout resource id, and convertBrIdToString maps
 * binding variable ids to their names. collectDependencies adds the library's base-adapter mapper
 * so its bindings can also be resolved.
 */
package com.zallalia.flowertour;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zallalia.flowertour.databinding.LayoutPayDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTPAYDIALOG = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Local constants start at 1 because the lookup below uses 0 to mean an unregistered layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zallalia.flowertour.R.layout.layout_pay_dialog, LAYOUT_LAYOUTPAYDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so any layout not registered here skips
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId  > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag names the exact layout variant, so a root view without one cannot be matched to
        // a binding class.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTPAYDIALOG: {
          // The tag must equal the string registered in InnerLayoutIdLookup; any other tag on this
          // layout throws rather than returning null.
          if("layout/layout_pay_dialog_0".equals(tag)) {
            return new LayoutPayDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pay_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null or empty case returns before the lookup, so reading views[0] below cannot go out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout, the tag is only checked for presence; no binding is built from a
    // view array, so the method returns null either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag yields 0, the same "not found" value used by the layout lookup above.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The map is filled in the nested class's static initializer, so it is built on the first call
   * to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/layout_pay_dialog_0", com.zallalia.flowertour.R.layout.layout_pay_dialog);
    }
  }
}
