// Stand-in for GeckoLib's software.bernie.geckolib.util.GeckoLibUtil: only what the dorbeno mod calls.
package software.bernie.geckolib.util;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public final class GeckoLibUtil {
    /** An instanced cache: one manager for this animatable object, made on first use. */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new AnimatableInstanceCache(animatable) {
            private AnimatableManager<?> manager;

            @Override
            @SuppressWarnings("unchecked")
            public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
                if (manager == null) manager = new AnimatableManager<>(animatable);
                return (AnimatableManager<T>) manager;
            }
        };
    }
}
