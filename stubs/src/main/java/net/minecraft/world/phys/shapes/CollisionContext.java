// Stand-in for net.minecraft.world.phys.shapes.CollisionContext: shape query.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext m_82749_() { return new CollisionContext() {}; }
}
