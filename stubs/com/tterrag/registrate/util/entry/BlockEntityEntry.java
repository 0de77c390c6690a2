// Stand-in for the host (Registrate, as Create 0.5.1 uses it), not the real class: only what the mod and its tests call.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

public class BlockEntityEntry<T extends BlockEntity> extends RegistryEntry<BlockEntityType<T>> {
    public BlockEntityEntry(RegistryObject<BlockEntityType<T>> delegate) {
        super(delegate);
    }
}
