// Stand-in for the host (Minecraft 1.20.1), not the real class: only the registries the mod uses.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Registries {
    /** BLOCK */
    public static final ResourceKey<Registry<Block>> f_256747_ = new ResourceKey<>("block");
    /** ITEM */
    public static final ResourceKey<Registry<Item>> f_256913_ = new ResourceKey<>("item");
    /** BLOCK_ENTITY_TYPE */
    public static final ResourceKey<Registry<BlockEntityType<?>>> f_256922_ = new ResourceKey<>("block_entity_type");
    /** CREATIVE_MODE_TAB */
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = new ResourceKey<>("creative_mode_tab");

    private Registries() {
    }
}
