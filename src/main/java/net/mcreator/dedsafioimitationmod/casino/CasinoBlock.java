package net.mcreator.dedsafioimitationmod.casino;

import javax.annotation.Nullable;

import net.mcreator.dorbeno.ruletas.RuletasNet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

/**
 * Bloque "Casino": una máquina tragaperras. Tiene su BlockEntity, que reproduce
 * una de las animaciones {@code animation.casino.xxx} al azar y, al terminar,
 * da una recompensa. Tiene hitbox propia y usa un modelo GeckoLib
 * (geo/casino.geo.json).
 */
public class CasinoBlock extends BaseEntityBlock {

    /**
     * Every rotation, mirror, placement and shape decision reads only this property, and the
     * constructor defaults it to NORTH.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /** Tiempo que tarda una máquina en "enfriarse" y poder volver a usarse, en segundos. */
    public static final int COOLDOWN_SECONDS = 10;

    /**
     * Cuando {@code true}, los jugadores en MODO CREATIVO también consumen la
     * energética al usar la máquina.
     */
    public static final boolean CREATIVE_CONSUMES = false;

    // Figura de la máquina, en píxeles (0..16), recortada a 1..15 en el eje largo.
    // Orientación según FACING: norte/sur o este/oeste.
    private static final VoxelShape SHAPE_NS = Block.m_49796_(6.75, 0, 1, 9.25, 9, 15);
    /**
     * This is SHAPE_NS with x and z swapped: 2.5 px thick (6.75..9.25), 14 px long (1..15) and 9
     * px high.
     */
    private static final VoxelShape SHAPE_EW = Block.m_49796_(1, 0, 6.75, 15, 9, 9.25);

    public CasinoBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2f)
                .m_60955_());
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Mira hacia el jugador que lo pone.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Facings on the Z axis take SHAPE_NS. Every other facing falls to SHAPE_EW.
        return state.m_61143_(FACING).m_122434_() == Direction.Axis.Z ? SHAPE_NS : SHAPE_EW;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED; // lo pinta el CasinoRenderer de GeckoLib
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CasinoBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned while f_46443_ is true, so serverTick only runs where it is false.
        return level.f_46443_ ? null
                : m_152132_(type, CasinoRegistry.BE_TYPE,
                        (lv, pos, st, be) -> CasinoBlockEntity.serverTick(lv, pos, st, (CasinoBlockEntity) be));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);

        // Solo la energética (ID deditanaranja) hace funcionar la máquina.
        if (!CasinoRewards.isDedita(held)) return InteractionResult.PASS;

        // The use check, item consumption, sound and start below only run when f_46443_ is false.
        // The early result here only covers the other side.
        if (level.f_46443_) return InteractionResult.SUCCESS; // el servidor decide todo

        if (level.m_7702_(pos) instanceof CasinoBlockEntity be) {
            // The lock runs 200 ticks from this tick, while the prize comes after ANIM_TICKS
            // (160). The machine therefore stays locked 40 ticks (2 s) after the prize drops.
            long now = level.m_46467_();
            // Mientras dure la animación o el enfriamiento, no se vuelve a usar.
            if (be.isBusy() || now < be.getCooldownUntil()) {
                // Remaining ticks are shown rounded up to whole seconds, never below 1. For
                // example, 35 ticks left gives ceil(1.75) = 2 s. A busy machine whose lock has
                // already passed still shows 1 s.
                long left = Math.max(1, (long) Math.ceil((be.getCooldownUntil() - now) / 20.0));
                player.m_5661_(Component.m_237113_("Espera " + left + " s para volver a usar el Casino."), true);
                return InteractionResult.CONSUME;
            }

            // The animation is drawn before anything is consumed, so an empty animation list
            // leaves the held item untouched.
            String anim = CasinoAnimations.random(level.f_46441_);
            if (anim == null) {
                player.m_5661_(Component.m_237113_(
                        "No se encontraron animaciones (revisa casino.animation.json)."), true);
                return InteractionResult.CONSUME;
            }

            // Consume la energética; en creativo solo si CREATIVE_CONSUMES.
            if (!player.m_150110_().f_35937_ || CREATIVE_CONSUMES) held.m_41774_(1);

            // Sonido de la máquina solo para los jugadores CERCANOS a ella (48 bloques),
            // no para todo el servidor.
            PacketDistributor.TargetPoint near =
                    new PacketDistributor.TargetPoint(
                            pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                            48, level.m_46472_());
            // Only players within 48 blocks of the block centre get the sound message.
            RuletasNet.CHANNEL.send(
                    PacketDistributor.NEAR.with(() -> near),
                    new RuletasNet.SoundMsg(CasinoRegistry.SOUND_ID));

            // Bloquea la máquina 200 ticks desde que se usa; al acabar la animación, reparte premio.
            be.start(anim, now + 200L);
        }
        // This result is also returned when no CasinoBlockEntity is found at pos; nothing is
        // consumed then.
        return InteractionResult.CONSUME;
    }
}
