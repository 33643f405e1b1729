// Stand-in for Forge's net.minecraftforge.client.event.ViewportEvent: only what the dorbeno mod calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.shaders.FogShape;

import net.minecraft.client.Camera;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Forge bus; fog events posted by Minecraft.renderFrame with the camera at the player's eyes. */
public abstract class ViewportEvent extends Event {
    private final Camera camera;

    /**
     * partialTick is dropped here, while Forge's ViewportEvent keeps it for getPartialTick.
     */
    protected ViewportEvent(Camera camera, double partialTick) {
        this.camera = camera;
    }

    public Camera getCamera() { return camera; }

    /** Only when cancelled are its near/far/shape applied. */
    @Cancelable
    public static class RenderFog extends ViewportEvent {
        private final FogType type;
        private float near, far;
        private FogShape shape;

        /**
         * Forge's RenderFog also takes a fog mode and returns it from getMode; this stub has
         * neither.
         */
        public RenderFog(FogType type, Camera camera, float partialTick, float near, float far, FogShape shape) {
            super(camera, partialTick);
            this.type = type;
            this.near = near;
            this.far = far;
            this.shape = shape;
        }

        public FogType getType() { return type; }
        public float getNearPlaneDistance() { return near; }
        public void setNearPlaneDistance(float v) { near = v; }
        public float getFarPlaneDistance() { return far; }
        public void setFarPlaneDistance(float v) { far = v; }
        public FogShape getFogShape() { return shape; }
        public void setFogShape(FogShape s) { shape = s; }
    }

    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(Camera camera, float partialTick, float red, float green, float blue) {
            super(camera, partialTick);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }
        public void setRed(float v) { red = v; }
        public float getGreen() { return green; }
        public void setGreen(float v) { green = v; }
        public float getBlue() { return blue; }
        public void setBlue(float v) { blue = v; }
    }
}
