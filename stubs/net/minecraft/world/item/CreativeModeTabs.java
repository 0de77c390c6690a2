// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    /** SPAWN_EGGS */
    public static final ResourceKey<CreativeModeTab> f_256731_ = new ResourceKey<>("spawn_eggs");

    private CreativeModeTabs() {
    }
}
