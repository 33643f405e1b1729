// Stand-in host: the game a console or a test drives (the loaded mods, the integrated server, the client).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Starts the mods and a server on a world save, joins the op player Dev, and runs the console's lines. */
public final class Game {
    private static final String[] VANILLA = {"net.minecraft.world.item.Items", "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.entity.EntityType", "net.minecraft.world.effect.MobEffects",
            "net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.core.particles.ParticleTypes"};
    private static int worlds;

    public final String world;
    public final Minecraft mc;
    public MinecraftServer server;
    public boolean quit;

    /** A new world. */
    public Game() { this("world" + (++worlds)); }

    public Game(String world) {
        for (String c : VANILLA) {
            try {
                Class.forName(c);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Loader.load();
        this.world = world;
        this.mc = Minecraft.getInstance();
        Host.clientPlayer = null;
        start();
        join("Dev", 4);
        follow("Dev");
    }

    private void start() {
        server = new MinecraftServer(world);
        server.start();
    }

    public ServerPlayer player() { return Host.clientPlayer; }
    public ServerLevel level() { return server.overworld(); }

    public ServerPlayer join(String name, int opLevel) {
        server.getPlayerList().setOpLevel(name, opLevel);
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer p = new ServerPlayer(server, level(), new GameProfile(id, name));
        if (Host.clientPlayer == null || Host.clientPlayer.hasDisconnected()) Host.clientPlayer = p; // the client joins with its player
        server.getPlayerList().placeNewPlayer(p);
        return p;
    }

    private ServerPlayer find(String name) {
        ServerPlayer p = server.getPlayerList().getPlayerByName(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    private void follow(String name) {
        Host.clientPlayer = find(name);
        mc.tick();
    }

    /** Runs one console line; returns what came back. */
    public List<String> run(String line) {
        int from = Host.log.size();
        List<String> out = new ArrayList<>();
        try {
            exec(line.trim(), out);
        } catch (RuntimeException e) {
            out.add("error: " + e);
        }
        List<String> back = new ArrayList<>(Host.log.subList(from, Host.log.size()));
        back.addAll(out);
        return back;
    }

    private void exec(String line, List<String> out) {
        if (line.isEmpty() || line.startsWith("#")) return;
        ServerPlayer p = player();
        if (line.startsWith("/")) {
            server.getCommands().performPrefixedCommand(CommandSourceStack.forPlayer(p), line);
            return;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "join" -> join(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 0);
            case "leave" -> server.getPlayerList().remove(find(a[1]));
            case "as" -> follow(a[1]);
            case "give" -> {
                ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1])), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                if (stack.m_41619_()) throw new IllegalArgumentException("unknown item " + a[1]);
                p.setItemInHand(InteractionHand.MAIN_HAND, stack);
            }
            case "gamemode" -> p.setGameMode(GameType.byName(a[1]));
            case "tp" -> p.teleportTo(level(), d(a[1]), d(a[2]), d(a[3]), p.getYRot(), p.getXRot());
            case "setblock" -> level().setBlockAndUpdate(pos(a, 1), ForgeRegistries.BLOCKS.getValue(new ResourceLocation(a[4])).defaultBlockState());
            case "place" -> {
                BlockPos below = pos(a, 1).below();
                if (!rightClick(p, below, Direction.UP))
                    out.add("place: " + p.getMainHandItem().getItem().useOn(new UseOnContext(level(), p, InteractionHand.MAIN_HAND,
                            p.getMainHandItem(), below, Direction.UP)));
                else out.add("place: cancelled");
            }
            case "use" -> {
                BlockPos pos = pos(a, 1);
                Direction face = a.length > 4 ? Direction.valueOf(a[4].toUpperCase(Locale.ROOT)) : Direction.UP;
                if (!rightClick(p, pos, face)) {
                    BlockState state = level().getBlockState(pos);
                    out.add("use: " + state.use(level(), p, InteractionHand.MAIN_HAND, hit(pos, face)));
                } else out.add("use: cancelled");
            }
            case "useitem" -> {
                ItemStack held = p.getMainHandItem();
                out.add("useitem: " + held.getItem().use(level(), p, InteractionHand.MAIN_HAND).getResult());
                // Food is eaten at once here, while in Minecraft use only starts eating and the
                // food is consumed after its use duration.
                if (held.getItem().isEdible()) p.setItemInHand(InteractionHand.MAIN_HAND, held.finishUsingItem(level(), p));
            }
            case "break" -> {
                BlockPos pos = pos(a, 1);
                if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level(), pos, level().getBlockState(pos), p))) out.add("break: cancelled");
                else level().removeBlock(pos, false);
            }
            case "summon" -> {
                Entity e = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1])).create(level());
                e.moveTo(d(a[2]), d(a[3]), d(a[4]), 0.0F, 0.0F);
                level().addFreshEntity(e);
                out.add("summoned " + a[1] + " id " + e.getId());
            }
            case "interact" -> {
                Entity e = level().getEntity(Integer.parseInt(a[1]));
                InteractionHand hand = InteractionHand.MAIN_HAND;
                if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(p, hand, e, e.position()))
                        || MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, hand, e))) out.add("interact: cancelled");
                else out.add("interact: " + e.interact(p, hand));
            }
            case "hurt" -> p.hurt(p.damageSources().generic(), Float.parseFloat(a[1]));
            case "die" -> p.kill();
            case "respawn" -> server.getPlayerList().respawn(p, false);
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "click" -> mc.click(d(a[1]), d(a[2]));
            case "type" -> mc.type(line.substring(5));
            case "key" -> mc.key(a[1]);
            case "scroll" -> mc.scroll(d(a[1]));
            case "close" -> mc.close();
            case "look" -> {
                out.addAll(mc.look());
                out.add("player: " + p.getGameProfile().getName() + " at " + p.position() + ", " + p.gameMode.getGameModeForPlayer().getName()
                        + ", health " + p.getHealth() + "/" + p.m_21233_() + ", effects " + p.getActiveEffects() + ", tags " + p.getTags()
                        + ", hands " + p.getMainHandItem() + " / " + p.getOffhandItem() + ", day time " + level().getDayTime());
            }
            case "entities" -> level().entityList().forEach(e -> out.add(e.getId() + " " + e));
            case "tab" -> Loader.TABS.get(new ResourceLocation(a[1])).forEach(en -> out.add(en.getKey().toString()));
            case "restart" -> {
                server.stop();
                mc.tick();
                start();
                join("Dev", 4);
                follow("Dev");
            }
            case "quit" -> {
                server.stop();
                mc.tick();
                quit = true;
            }
            default -> out.add("unknown line: " + line);
        }
    }

    /** N server and client ticks, each with one render frame. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            mc.tick();
            mc.renderFrame();
        }
    }

    /** PlayerInteractEvent.RightClickBlock; true when cancelled. */
    private boolean rightClick(ServerPlayer p, BlockPos pos, Direction face) {
        PlayerInteractEvent.RightClickBlock e = new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos, hit(pos, face));
        return MinecraftForge.EVENT_BUS.post(e);
    }

    private static BlockHitResult hit(BlockPos pos, Direction face) {
        return new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), face, pos, false);
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static double d(String s) { return Double.parseDouble(s); }
}
