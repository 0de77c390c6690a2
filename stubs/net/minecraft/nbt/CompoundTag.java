// Stand-in for the host (Minecraft 1.20.1), not the real class: the vents store nothing in it.
package net.minecraft.nbt;

public class CompoundTag {
}
