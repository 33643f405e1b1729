// Stand-in for GeckoLib's software.bernie.geckolib.core.animatable.GeoAnimatable: only what the dorbeno mod calls.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    /** Called once per instance, when its AnimatableManager is made (first render). */
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The animation clock, in ticks. */
    double getTick(Object object);
}
