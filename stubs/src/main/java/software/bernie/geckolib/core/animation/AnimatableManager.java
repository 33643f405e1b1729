// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimatableManager: only what the dorbeno mod calls.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** The controllers of one animatable instance; registered once, when the manager is made. */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatable.registerControllers(registrar);
        for (AnimationController<?> c : registrar.controllers.values()) controllers.put(c.getName(), (AnimationController<T>) c);
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }

    public static final class ControllerRegistrar {
        private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

        public ControllerRegistrar add(AnimationController<?>... added) {
            for (AnimationController<?> c : added) {
                // A repeated name throws here; GeckoLib's registrar keeps both, and the later
                // controller replaces the earlier one in the manager's map.
                if (controllers.containsKey(c.getName()))
                    throw new IllegalArgumentException("Duplicate animation controller name: " + c.getName());
                controllers.put(c.getName(), c);
            }
            return this;
        }
    }
}
