// Stand-in for Brigadier's com.mojang.brigadier.Message: only what the dorbeno mod calls.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
