// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoBlockEntity: only what the dorbeno mod calls.
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
    /** The client level's game time (0 without a level). */
    @Override
    default double getTick(Object blockEntity) {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91073_ == null ? 0 : mc.f_91073_.m_46467_();
    }
}
