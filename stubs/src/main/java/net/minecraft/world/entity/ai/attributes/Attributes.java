// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attributes: only what the dorbeno mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("generic.max_health", 20.0, 1.0, 1024.0);
    public static final Attribute f_22276_ = MAX_HEALTH;
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7, 0.0, 1024.0);
    /** KNOCKBACK_RESISTANCE */
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute FOLLOW_RANGE = new Attribute("generic.follow_range", 32.0, 0.0, 2048.0);
    public static final Attribute ATTACK_KNOCKBACK = new Attribute("generic.attack_knockback", 0.0, 0.0, 5.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute ARMOR = new Attribute("generic.armor", 0.0, 0.0, 30.0);
}
