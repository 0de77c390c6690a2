// Stand-in for the host (Registrate, as Create 0.5.1 uses it), not the real class: only what the mod and its tests call.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntry<T extends Block> extends RegistryEntry<T> {
    public BlockEntry(RegistryObject<T> delegate) {
        super(delegate);
    }

    public ItemStack asStack() {
        return new ItemStack(get());
    }
}
