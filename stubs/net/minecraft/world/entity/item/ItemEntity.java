// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        m_6034_(x, y, z);
        this.item = item;
    }

    /** getItem */
    public ItemStack m_32055_() {
        return item;
    }

    /** setItem */
    public void m_32045_(ItemStack stack) {
        item = stack;
    }
}
