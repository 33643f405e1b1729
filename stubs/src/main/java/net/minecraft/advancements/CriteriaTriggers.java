// Stand-in for Minecraft's net.minecraft.advancements.CriteriaTriggers: the advancement triggers the mod fires.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.UsedTotemTrigger;

public class CriteriaTriggers {
    /** USED_TOTEM */
    public static final UsedTotemTrigger f_10551_ = new UsedTotemTrigger();
}
