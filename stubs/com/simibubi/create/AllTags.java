// Stand-in for the host (Create 0.5.1 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package com.simibubi.create;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class AllTags {
    public enum AllBlockTags {
        SAFE_NBT;

        public final TagKey<Block> tag = new TagKey<>("create:" + name().toLowerCase());
    }
}
