package net.mcreator.dedsafioimitationmod.command;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Reglas de dificultad por mundo (se guardan con el save del mundo).
 *   - cowsLocked:   true = NO se puede ordeñar; false = se puede ordeñar.
 *   - golemsLocked: true = NO se pueden construir golems; false = se pueden.
 *   - cobwebChance: probabilidad (0-100) de araña de cueva al romper telaraña.
 */
public class DedsafioRules extends SavedData {

    /**
     * This is the key the saved rules are found under. Renaming it leaves existing worlds with
     * default rules.
     */
    private static final String NAME = "dedsafio_rules";

    /**
     * These defaults apply when nothing has been saved yet: every difficulty is off.
     */
    private boolean cowsLocked = false;
    private boolean golemsLocked = false;
    private int cobwebChance = 0;

    public static DedsafioRules get(MinecraftServer server) {
        // siempre en el overworld para que sea un unico set de reglas por mundo
        return server.m_129783_().m_8895_()
                .m_164861_(DedsafioRules::load, DedsafioRules::new, NAME);
    }

    public static DedsafioRules load(CompoundTag tag) {
        DedsafioRules rules = new DedsafioRules();
        rules.cowsLocked = tag.m_128471_("cowsLocked");
        rules.golemsLocked = tag.m_128471_("golemsLocked");
	// The stored chance is not clamped again here; only setCobwebChance clamps.
	rules.cobwebChance = tag.m_128451_("cobwebChance");
        return rules;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("cowsLocked", cowsLocked);
        tag.m_128379_("golemsLocked", golemsLocked);
	tag.m_128405_("cobwebChance", cobwebChance);
        return tag;
    }

    public boolean isCowsLocked() {
        return cowsLocked;
    }

    public boolean isGolemsLocked() {
        return golemsLocked;
    }

    public int getCobwebChance() {
    return cobwebChance;
}

    public void setCowsLocked(boolean locked) {
        this.cowsLocked = locked;
        m_77762_(); // marcar dirty para que se guarde
    }

    public void setGolemsLocked(boolean locked) {
        this.golemsLocked = locked;
        m_77762_();
    }

    public void setCobwebChance(int chance) {
	    // The clamp holds even for callers outside the command: -5 becomes 0 and 150 becomes 100.
	    this.cobwebChance = Math.max(0, Math.min(100, chance)); // limitar 0-100
	    m_77762_();
	}
}
