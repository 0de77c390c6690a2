// Stand-in for the host (Minecraft 1.20.1), not the real class: a registry is only named by its key here.
package net.minecraft.core;

public interface Registry<T> {
}
