// Stand-in for the host (Minecraft 1.20.1), not the real class: a key is its name.
package net.minecraft.resources;

public record ResourceKey<T>(String name) {
}
