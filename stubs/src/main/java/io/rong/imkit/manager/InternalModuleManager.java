// Stand-in for IMKit's InternalModuleManager: the stand-in's modules need no loading step.
package io.rong.imkit.manager;

public class InternalModuleManager {
    private static final InternalModuleManager INSTANCE = new InternalModuleManager();

    public static InternalModuleManager getInstance() {
        return INSTANCE;
    }

    /** Called once the app's screens are up; nothing waits for it here. */
    public void onLoaded() {
    }
}
