// Stand-in for Forge's net.minecraftforge.client.gui.overlay.ForgeGui: only what the dorbeno mod calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

/** The HUD the client uses; the overlays registered by RegisterGuiOverlaysEvent receive it. */
public class ForgeGui extends Gui {
    public ForgeGui(Minecraft mc) {
        super(mc);
    }
}
