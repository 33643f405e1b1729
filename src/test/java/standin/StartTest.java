/*
 * Checks mod start-up. Building a Game makes the loader hold the mod under id dorbeno, after which
 * the registries contain its block, block entity, items, entity types and ten particle types. The
 * same start adds FOGATA's attributes, the creative tab's items, the network channels, the
 * commands on the dispatcher root, and the client's hide key and HUD overlay.
 */
package standin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.dorbeno.registry.ModEntities;

import net.mcreator.dedsafioimitationmod.DedsafioimitationmodMod;
import net.mcreator.dorbeno.ruletas.client.RuletasClient;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

/** The loader starts the mod as the console does, and every part is registered. */
class StartTest {
    /**
     * All registered parts share the dorbeno namespace.
     */
    private static ResourceLocation id(String path) { return new ResourceLocation("dorbeno", path); }

    @Test
    void theLoaderStartsTheModAndRegistersItsParts() {
        Game game = new Game();
        assertInstanceOf(DedsafioimitationmodMod.class, Loader.MODS.get("dorbeno"));

        assertNotNull(ForgeRegistries.BLOCKS.getValue(id("casino")));
        assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("casino")));
        for (String item : List.of("casino", "totem_de_golem", "deditanaranja", "nutritotem", "cuchara_de_resurreccion",
                "cuchador_de_la_resurreccion", "tenedor_de_la_resurreccion", "tenedor_de_la_resurrecion_permanente",
                "cuchillo_de_la_resurreccion", "arandano_nocturno", "manzana_de_ambar", "fogata_spawn_egg"))
            assertTrue(ForgeRegistries.ITEMS.containsKey(id(item)), item);
        // The tab command lists the creative tab's contents, and deditanaranja must be among them.
        assertTrue(game.run("tab dorbeno:dedsafio_4_im").stream().anyMatch(l -> l.contains("deditanaranja")));
        assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(id("fogata")));
        assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(id("fogata_clon")));
        assertTrue(EntityAttributeCreationEvent.ATTRIBUTES.containsKey(ModEntities.FOGATA.get()));
        // Exactly ten particle ids must have dorbeno as their m_135827_.
        assertEquals(10, ForgeRegistries.PARTICLE_TYPES.getKeys().stream().filter(k -> k.m_135827_().equals("dorbeno")).count());

        // Creating a channel whose name is already taken throws, which shows each of the three was
        // created at start.
        for (String channel : List.of("ruletas", "fogata", "dorbeno"))
            assertThrows(IllegalArgumentException.class,
                    () -> NetworkRegistry.newSimpleChannel(id(channel), () -> "1", v -> true, v -> true), channel);

        // Only top-level names are compared, so subcommands and arguments are not checked here.
        List<String> commands = game.server.getCommands().getDispatcher().getRoot().getChildren().stream().map(n -> n.getName()).toList();
        assertTrue(commands.containsAll(List.of("dedsafio", "skyreviil", "ruletas", "ruleta", "fogatarevivir", "removeFogata")), commands.toString());

        assertTrue(RegisterKeyMappingsEvent.KEYS.contains(RuletasClient.HIDE_KEY));
        // The key's text gives its name and default key I, and the rest of the text is left
        // unchecked.
        assertTrue(RuletasClient.HIDE_KEY.toString().startsWith("Ocultar aviso (I,"), RuletasClient.HIDE_KEY.toString());
        assertTrue(RegisterGuiOverlaysEvent.OVERLAYS.containsKey("ruletas"));
    }
}
