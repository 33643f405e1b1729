// Stand-in for Minecraft's net.minecraft.client.resources.sounds.AbstractSoundInstance: only what the dorbeno mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected Sound f_119570_;
    protected final ResourceLocation f_119572_;
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected boolean f_119578_;
    protected int f_119579_;
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
    protected boolean f_119582_;
    protected final RandomSource f_235065_;

    /**
     * The source argument is dropped here, unlike Minecraft, which keeps it as the sound's
     * category.
     */
    protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
        this.f_119572_ = location;
        this.f_235065_ = random;
    }

    protected AbstractSoundInstance(SoundEvent event, SoundSource source, RandomSource random) {
        this(event.m_11660_(), source, random);
    }

    @Override
    public ResourceLocation m_7904_() { return f_119572_; }

    @Override
    public WeighedSoundEvents m_6775_(SoundManager manager) {
        WeighedSoundEvents w = manager.m_120384_(f_119572_);
        // An unknown location leaves f_119570_ null here, where Minecraft sets its empty
        // placeholder sound.
        f_119570_ = w == null ? null : w.m_213718_(f_235065_);
        return w;
    }

    @Override
    public boolean m_7775_() { return f_119578_; }
}
