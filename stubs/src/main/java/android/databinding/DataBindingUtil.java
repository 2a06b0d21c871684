// Stand-in for the data-binding runtime's DataBindingUtil (android.databinding, support era): inflates a layout and asks the merged mapper for its binding.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) sMapper = new DataBinderMapperImpl();
        return sMapper;
    }

    /** The app sets no default component. */
    public static DataBindingComponent getDefaultComponent() {
        // Always null here. The library's DataBindingUtil returns whatever setDefaultComponent
        // stored, and this stub has no such setter.
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        int before = attachToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            int added = parent.getChildCount() - before;
            if (added != 1) {
                View[] roots = new View[added];
                for (int i = 0; i < added; i++) roots[i] = parent.getChildAt(before + i);
                return (T) mapper().getDataBinder(bindingComponent, roots, layoutId);
            }
            view = parent.getChildAt(before);
        }
        return (T) mapper().getDataBinder(bindingComponent, view, layoutId);
    }
}
