// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: only what the dorbeno mod calls.
package net.minecraft.world.damagesource;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** A kind of damage (its message id) and who caused it. */
public class DamageSource {
    private static final Map<String, String> DEATH = Map.of(
        "generic", "%s died", "genericKill", "%s was killed", "fall", "%s hit the ground too hard",
        "outOfWorld", "%s fell out of the world", "inFire", "%s went up in flames", "onFire", "%s burned to death",
        "magic", "%s was killed by magic", "starve", "%s starved to death", "drown", "%s drowned");
    private final String msgId;
    @Nullable private final Entity entity;

    public DamageSource(String msgId, @Nullable Entity entity) { this.msgId = msgId; this.entity = entity; }
    public DamageSource(String msgId) { this(msgId, null); }

    /** Damage that hurts even invulnerable entities (creative, spectators). */
    public boolean bypassesInvulnerability() { return msgId.equals("outOfWorld") || msgId.equals("genericKill"); }
    public boolean isFire() { return msgId.equals("inFire") || msgId.equals("onFire"); }

    public Component getLocalizedDeathMessage(LivingEntity killed) {
        String name = killed.getName().getString();
        // Any source with an entity gives "was slain by" here, whatever its id; Minecraft builds
        // translatable death messages keyed by the id instead.
        if (entity != null) return Component.literal(name + " was slain by " + entity.getName().getString());
        return Component.literal(String.format(DEATH.getOrDefault(msgId, "%s died"), name));
    }

    @Override public String toString() { return "DamageSource(" + msgId + ")"; }
}
