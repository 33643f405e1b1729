// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext: only what the dorbeno mod calls.
package net.minecraft.world.phys.shapes;

/** Who asks for a shape; the empty context stands for no entity. */
public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};

    static CollisionContext m_82749_() { return EMPTY; }
}
