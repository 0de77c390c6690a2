// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** A point with a small fixed box, moved by its delta movement each tick and slowed by air drag. */
public class Entity {
    private final Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean shiftKeyDown;

    public Entity(Level level) {
        this.level = level;
    }

    /** level() */
    public Level m_9236_() {
        return level;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** position() */
    public Vec3 m_20182_() {
        return position;
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return new AABB(position.f_82479_ - 0.25, position.f_82480_, position.f_82481_ - 0.25,
                position.f_82479_ + 0.25, position.f_82480_ + 0.5, position.f_82481_ + 0.25);
    }

    /** isAlive: nothing dies in the stand-in. */
    public boolean m_6084_() {
        return true;
    }

    /** isShiftKeyDown */
    public boolean m_6047_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        shiftKeyDown = down;
    }

    /** tick */
    public void m_8119_() {
        position = position.m_82549_(deltaMovement);
        deltaMovement = deltaMovement.m_82490_(0.98);
    }
}
