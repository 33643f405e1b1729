// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: only what the dorbeno mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player: profile, inventory, abilities, open menu, food level. */
public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    /** inventoryMenu */
    public final InventoryMenu f_36095_;
    /** containerMenu: the open menu (the inventory when none is open). */
    public AbstractContainerMenu f_36096_;
    /**
     * This stub keeps food as a bare 0-20 count, unlike Minecraft's FoodData, which also tracks
     * saturation and exhaustion.
     */
    private int foodLevel = 20;

    public Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = profile;
        this.uuid = profile.getId();
        this.f_36095_ = new InventoryMenu(this);
        this.f_36096_ = f_36095_;
    }

    /**
     * Lacks the attack speed and luck that Minecraft's player attributes also add.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.f_22279_, 0.1);
    }

    public GameProfile getGameProfile() { return gameProfile; }
    @Override public Component getName() { return Component.literal(gameProfile.getName()); }
    /**
     * Fixed in this stub, whereas in Minecraft the eye height drops when crouching or swimming.
     */
    @Override public double getEyeY() { return getY() + 1.62; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public abstract boolean isSpectator();
    public abstract boolean isCreative();
    public int getFoodLevel() { return foodLevel; }
    public void eat(int nutrition) { foodLevel = Math.min(20, foodLevel + nutrition); }

    @Override public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.m_8020_(Inventory.OFFHAND_SLOT);
    }
    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.m_6836_(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.OFFHAND_SLOT, stack);
    }

    /** displayClientMessage: chat line, or action bar text. */
    public void m_5661_(Component message, boolean actionBar) { displayClientMessage(message, actionBar); }
    public void displayClientMessage(Component message, boolean actionBar) {}

    /** Throws the stack from the player's eyes as an item entity (all around when dropAround). */
    public ItemEntity drop(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        // includeThrowerName is ignored in this stub, whereas Minecraft records the player as the
        // thrower when it is true.
        ItemEntity e = new ItemEntity(m_9236_(), getX(), getEyeY() - 0.3, getZ(), stack);
        e.setPickUpDelay(40);
        if (dropAround) {
            float speed = f_19796_.m_188501_() * 0.5F, angle = f_19796_.m_188501_() * (float) (Math.PI * 2);
            e.m_20334_(-Math.sin(angle) * speed, 0.2, Math.cos(angle) * speed);
        } else {
            // Aims by yaw alone at a fixed 0.3, whereas Minecraft also aims by pitch and adds a
            // random spread.
            double yaw = Math.toRadians(getYRot());
            e.m_20334_(-Math.sin(yaw) * 0.3, 0.1, Math.cos(yaw) * 0.3);
        }
        m_9236_().m_7967_(e);
        return e;
    }

    @Override public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || abilities.invulnerable && !source.bypassesInvulnerability();
    }
    /**
     * Always drops everything, unlike Minecraft, which keeps the inventory when the keepInventory
     * game rule is on.
     */
    @Override protected void dropAllDeathLoot(DamageSource source) { inventory.m_36071_(); }
    /** A dead player stays in the world until respawned. */
    @Override protected void onDied() {}
    @Override protected void pushEntities() { if (!isSpectator()) super.pushEntities(); }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.save(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.selected);
        tag.m_128405_("foodLevel", foodLevel);
    }
    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.load(tag.m_128437_("Inventory", 10));
        inventory.selected = tag.m_128451_("SelectedItemSlot");
        foodLevel = tag.m_128441_("foodLevel") ? tag.m_128451_("foodLevel") : 20;
    }
}
