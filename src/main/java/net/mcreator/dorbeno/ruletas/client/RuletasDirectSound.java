/*
 * Plays a sound by its resource id on the master source, carrying its own fixed Sound so playback
 * does not rest on a registered sound event. The constructor sets the instance fields and builds
 * that Sound, and m_6775_ later hands it back as a one-entry set and also stores it as the
 * instance's current sound.
 */
package net.mcreator.dorbeno.ruletas.client;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantFloat;

/**
 * Instancia de sonido que se reproduce DIRECTO en el oído: sin atenuación ni distancia.
 * Por eso se oye igual cerca y lejos.
 */
public class RuletasDirectSound extends AbstractSoundInstance {

	private final Sound direct;

	public RuletasDirectSound(ResourceLocation id) {
		super(id, SoundSource.MASTER, RandomSource.m_216327_());
		// Volume and pitch are a constant 1, weight 1, loaded as a plain file without streaming or
		// preloading.
		this.direct = new Sound(id.toString(), ConstantFloat.m_146458_(1f), ConstantFloat.m_146458_(1f), 1, Sound.Type.FILE, false,
				false, 16);
		this.f_119573_ = 1f;
		this.f_119574_ = 1f;
		this.f_119582_ = true;
		this.f_119578_ = false;
		this.f_119579_ = 0;
		this.f_119580_ = SoundInstance.Attenuation.NONE;
	}

	@Override
	public WeighedSoundEvents m_6775_(SoundManager handler) {
		WeighedSoundEvents ws = new WeighedSoundEvents(this.f_119572_, null);
		ws.m_120451_(this.direct);
		this.f_119570_ = this.direct;
		return ws;
	}
}
