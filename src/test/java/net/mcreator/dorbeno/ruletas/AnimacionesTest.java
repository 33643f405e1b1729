/*
 * Tests the client animation cache in RuletasClient. The first test logs in and lets two ticks
 * upload decoded frames as DynamicTextures. It then restarts to show that the frames are decoded
 * and uploaded again, and starts a folder that was never decoded to check how long its frames stay
 * on the HUD. The second test writes a four-frame GIF with ImageIO into a temporary assets folder
 * and calls the private decodeGif on a private Job by reflection. It then reads the Job's images
 * and gifMs to check disposal and delays.
 */
package net.mcreator.dorbeno.ruletas;

import static net.mcreator.dorbeno.ruletas.RuletasTest.run;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.lang.reflect.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.*;
import javax.imageio.metadata.*;
import javax.imageio.stream.ImageOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.blaze3d.platform.NativeImage;

import net.mcreator.dorbeno.ruletas.client.RuletasClient;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import standin.Game;

/** The client's GIF/PNG animations (decoded on login, uploaded by pump(), cleared on logout). */
class AnimacionesTest {
    @Test
    void loginDecodesTheFramesAndLogoutClearsThem() {
        Game g = new Game(); // logged in: muerte.gif and the ROJO extra frames are decoded, then uploaded over ticks
        g.run("tick 2");
        for (String t : List.of("gif/dorbeno_textures/screens/muerte/muerte.gif/1", "textures/screens/ruletas/roja/reviil/frame_2.png"))
            assertInstanceOf(DynamicTexture.class, g.mc.m_91097_().m_118506_(new ResourceLocation("dorbeno", t)), t);
        int uploads = DynamicTexture.UPLOADS;
        run(g, "restart", "tick 2"); // log out (cache cleared) and in again
        // The second login uploads four more textures, so the cleared cache is rebuilt rather than
        // reused.
        assertEquals(uploads + 4, DynamicTexture.UPLOADS);

        // a folder not decoded yet plays once pump() has uploaded it, for its seconds
        RuletasClient.startAnim("ruletas/verde", 1, "");
        assertTrue(run(g, "tick 1", "look").contains("hud: blit dorbeno:textures/screens/ruletas/verde/frame_1.png"));
        assertTrue(run(g, "tick 10", "look").contains("hud: blit dorbeno:textures/screens/ruletas/verde/frame_2.png"));
        assertFalse(run(g, "tick 10", "look").contains("hud: blit"));
    }

    /** A 4x4 GIF: red (cleared after), green 2x2 (restored after), blue 2x2 at 2,2 (kept), white 2x2 at 0,2. */
    @Test
    void gifFramesFollowTheirDisposalAndDelays(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("assets/dorbeno/t.gif");
        Files.createDirectories(file.getParent());
        ImageWriter w = ImageIO.getImageWritersByFormatName("gif").next();
        // Each row holds frame size, left, top, RGB colour and GIF disposal method, in the order
        // the metadata code reads them.
        Object[][] frames = {{4, 0, 0, 0xFF0000, "restoreToBackgroundColor"}, {2, 0, 0, 0x00FF00, "restoreToPrevious"},
                {2, 2, 2, 0x0000FF, "none"}, {2, 0, 2, 0xFFFFFF, "none"}};
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file.toFile())) {
            w.setOutput(out);
            w.prepareWriteSequence(null);
            for (int i = 0; i < frames.length; i++) {
                int s = (int) frames[i][0];
                BufferedImage img = new BufferedImage(s, s, BufferedImage.TYPE_INT_RGB);
                // Fills the whole frame with its one colour: p % s is the column and p / s the
                // row.
                for (int p = 0; p < s * s; p++) img.setRGB(p % s, p / s, (int) frames[i][3]);
                IIOMetadata md = w.getDefaultImageMetadata(new ImageTypeSpecifier(img), null);
                IIOMetadataNode root = (IIOMetadataNode) md.getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode desc = (IIOMetadataNode) root.getElementsByTagName("ImageDescriptor").item(0);
                desc.setAttribute("imageLeftPosition", "" + frames[i][1]);
                desc.setAttribute("imageTopPosition", "" + frames[i][2]);
                IIOMetadataNode gce = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
                // GIF delays are in hundredths of a second: 10, 20, 30 and 40 add up to 100, which
                // is the 1000 ms asserted for gifMs.
                gce.setAttribute("delayTime", "" + 10 * (i + 1));
                gce.setAttribute("disposalMethod", (String) frames[i][4]);
                // Writes the edited tree back; without this the position, delay and disposal
                // changes would not reach the written frame.
                md.setFromTree("javax_imageio_gif_image_1.0", root);
                w.writeToSequence(new IIOImage(img, null, md), null);
            }
            w.endWriteSequence();
        }

        // Job is a private nested class of RuletasClient, so both its constructor and decodeGif
        // are reached by reflection with setAccessible.
        Class<?> jobClass = Class.forName(RuletasClient.class.getName() + "$Job");
        Constructor<?> c = jobClass.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        Object job = c.newInstance("t");
        Method decode = RuletasClient.class.getDeclaredMethod("decodeGif", ResourceManager.class, jobClass, ResourceLocation.class, String.class);
        decode.setAccessible(true);
        // With a null parent the loader sees only the temporary folder, so dorbeno:t.gif resolves
        // to assets/dorbeno/t.gif inside it.
        ResourceManager rm = new MultiPackResourceManager(new URLClassLoader(new URL[]{dir.toUri().toURL()}, null), "assets");
        decode.invoke(null, rm, job, new ResourceLocation("dorbeno", "t.gif"), "t");

        @SuppressWarnings("unchecked")
        List<NativeImage> img = (List<NativeImage>) field(job, "images");
        assertEquals(4, img.size());
        assertEquals(1000L, field(job, "gifMs")); // delays 10+20+30+40 hundredths
        // Pixels come back packed ABGR, so RGB red 0xFF0000 with full alpha reads as 0xFF0000FF.
        int red = 0xFF0000FF, green = 0xFF00FF00, blue = 0xFFFF0000, white = 0xFFFFFFFF; // ABGR
        assertArrayEquals(new int[]{red, red, red, red}, px(img.get(0)));
        // Red is restored to background after it shows, so the canvas is cleared to 0 before green
        // covers only (0,0) to (1,1).
        assertArrayEquals(new int[]{green, 0, 0, 0}, px(img.get(1)));
        // Green is restored to the previous canvas, which is the cleared one, and blue at 2,2 then
        // covers the corner (3,3).
        assertArrayEquals(new int[]{0, 0, 0, blue}, px(img.get(2)));
        // Blue is kept, and white at 0,2 adds the corner (0,3) while (3,3) stays blue.
        assertArrayEquals(new int[]{0, 0, white, blue}, px(img.get(3)));
    }

    /** The corners (0,0), (3,0), (0,3), (3,3). */
    private static int[] px(NativeImage i) {
        // Samples the four corners of the 4x4 canvas, which are enough to tell each frame's
        // rectangles apart.
        return new int[]{i.m_84985_(0, 0), i.m_84985_(3, 0), i.m_84985_(0, 3), i.m_84985_(3, 3)};
    }

    /**
     * Reads a private field of the Job by reflection, since the test has no other way to see the
     * decoded state.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
