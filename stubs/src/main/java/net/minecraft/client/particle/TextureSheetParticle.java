// Stand-in for Minecraft's net.minecraft.client.particle.TextureSheetParticle: only what the dorbeno mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

/** A quad showing one sprite of a SpriteSet; each sprite is its own texture here, so the UVs span 0..1. */
public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected ResourceLocation f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public void m_108335_(SpriteSet sprites) { f_108321_ = sprites.m_213979_(f_107223_); }

    @Override
    protected float m_5970_() { return 0F; }

    @Override
    protected float m_5952_() { return 1F; }

    @Override
    protected float m_5951_() { return 0F; }

    @Override
    protected float m_5950_() { return 1F; }

    @Override
    public String toString() { return super.toString() + " sprite " + f_108321_; }
}
