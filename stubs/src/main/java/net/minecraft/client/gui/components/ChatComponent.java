// Stand-in for Minecraft's net.minecraft.client.gui.components.ChatComponent: only what the dorbeno mod calls.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import standin.Host;

/** Keeps every chat message; each one also goes to Host.out. */
public class ChatComponent {
    public final List<Component> messages = new ArrayList<>();
    private int seen;

    public void m_93785_(Component c) {
        messages.add(c);
        Host.out("[chat] " + c.getString());
    }

    /** The messages since the last call (the console's "look"). */
    public List<String> takeNew() {
        List<String> out = new ArrayList<>();
        for (; seen < messages.size(); seen++) out.add(messages.get(seen).getString());
        return out;
    }
}
