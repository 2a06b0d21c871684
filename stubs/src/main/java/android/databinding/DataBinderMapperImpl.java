// Stand-in for the generated android.databinding.DataBinderMapperImpl: merges the app module's mapper and the mappers it depends on.
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class DataBinderMapperImpl extends DataBinderMapper {
    /** The app module's generated mapper, loaded by name as the runtime loads feature mappers. */
    private static final String APP_MAPPER = "com.zallalia.flowertour.DataBinderMapperImpl";

    private final List<DataBinderMapper> mMappers = new ArrayList<>();

    DataBinderMapperImpl() {
        try {
            // The app mapper is found by reflection, so a missing class or one without a usable
            // no-argument constructor fails only when this mapper is built, as
            // IllegalStateException; the generated class constructs the app mapper directly.
            add((DataBinderMapper) Class.forName(APP_MAPPER).newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no data-binding mapper " + APP_MAPPER, e);
        }
    }

    private void add(DataBinderMapper mapper) {
        for (DataBinderMapper m : mMappers) {
            if (m.getClass() == mapper.getClass()) return;
        }
        mMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) add(dependency);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper m : mMappers) {
            ViewDataBinding binding = m.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper m : mMappers) {
            ViewDataBinding binding = m.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper m : mMappers) {
            int id = m.getLayoutId(tag);
            if (id != 0) return id;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper m : mMappers) {
            String name = m.convertBrIdToString(id);
            if (name != null) return name;
        }
        return null;
    }
}
