// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.kinetics.fan.processing;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FanProcessing {
    /** Processes an item entity at once (the stand-in keeps no processing time; its recipes give one stack); false when the type can't. */
    public static boolean applyProcessing(ItemEntity entity, FanProcessingType type) {
        Level level = entity.m_9236_();
        if (!type.canProcess(entity.m_32055_(), level))
            return false;
        List<ItemStack> results = type.process(entity.m_32055_(), level);
        if (results == null || results.isEmpty())
            return false;
        entity.m_32045_(results.get(0));
        return true;
    }
}
