// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world.item;

public final class Items {
    /** AIR */
    public static final Item f_41852_ = new Item(new Item.Properties());

    private Items() {
    }
}
