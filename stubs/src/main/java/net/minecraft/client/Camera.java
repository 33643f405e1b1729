// Stand-in for Minecraft's net.minecraft.client.Camera: only what the dorbeno mod calls.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

/** The view: at the followed entity's eyes, looking along its yaw/pitch. */
public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private float xRot, yRot;
    private final Quaternionf rotation = new Quaternionf();

    public void setup(Entity e) {
        position = new Vec3(e.getX(), e.getEyeY(), e.getZ());
        yRot = e.getYRot();
        xRot = e.getXRot();
        rotation.rotationYXZ(-yRot * (float) Math.PI / 180F, xRot * (float) Math.PI / 180F, 0F);
    }

    public Vec3 m_90583_() { return position; }
    public float m_90590_() { return yRot; }
    public Quaternionf m_253121_() { return rotation; }

    @Override
    public String toString() {
        return String.format("camera at %.2f,%.2f,%.2f yaw %.1f pitch %.1f", position.f_82479_, position.f_82480_, position.f_82481_, yRot, xRot);
    }
}
