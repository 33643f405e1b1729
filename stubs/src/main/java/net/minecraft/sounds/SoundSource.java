// Stand-in for Minecraft's net.minecraft.sounds.SoundSource: the volume category of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER("master"), AMBIENT("ambient");

    SoundSource(String name) {}
}
