// Stand-in for Minecraft's net.minecraft.client.particle.SpriteSet: only what the dorbeno mod calls.
package net.minecraft.client.particle;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/** The sprites of a particle type (from assets/NS/particles/ID.json); a sprite is its texture location here. */
public interface SpriteSet {
    ResourceLocation m_213979_(RandomSource random);
}
