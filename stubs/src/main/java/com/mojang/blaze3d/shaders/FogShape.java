// Stand-in for Minecraft's com.mojang.blaze3d.shaders.FogShape: only what the dorbeno mod calls.
package com.mojang.blaze3d.shaders;

public enum FogShape { SPHERE, CYLINDER }
