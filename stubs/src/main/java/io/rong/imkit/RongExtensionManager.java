// Stand-in for IMKit's RongExtensionManager: the registered extension modules, starting with a default one that supplies the image plugin.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.plugin.ImagePlugin;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
        // The default module gives only the image plugin, for every conversation type; IMKit's
        // default module supplies further plugins besides images.
        modules.add(type -> Collections.singletonList(new ImagePlugin()));
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public void registerExtensionModule(IExtensionModule module) {
        modules.add(module);
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }
}
