// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create.content.kinetics.fan.processing;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface FanProcessingType {
    boolean canProcess(ItemStack stack, Level level);

    @Nullable
    List<ItemStack> process(ItemStack stack, Level level);
}
