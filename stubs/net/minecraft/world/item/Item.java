// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    /** BY_BLOCK: the item of each block that has one. */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();

    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public static class Properties {
    }
}
