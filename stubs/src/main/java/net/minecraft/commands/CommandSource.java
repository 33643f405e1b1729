// Stand-in for Minecraft's net.minecraft.commands.CommandSource: only what the dorbeno mod calls.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Where a command's messages go. */
@FunctionalInterface
public interface CommandSource {
    /** sendSystemMessage */
    void m_213846_(Component message);
    default void sendSystemMessage(Component message) { m_213846_(message); }
    default boolean m_6999_() { return true; }
    default boolean acceptsSuccess() { return m_6999_(); }
    default boolean m_7028_() { return true; }
    default boolean acceptsFailure() { return m_7028_(); }
}
