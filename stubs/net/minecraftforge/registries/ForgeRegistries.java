// Stand-in for the host (Forge 47 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/** Forge's registries, named here by the vanilla registry keys they wrap. */
public final class ForgeRegistries {
    public static final ResourceKey<Registry<Item>> ITEMS = Registries.f_256913_;

    private ForgeRegistries() {
    }
}
