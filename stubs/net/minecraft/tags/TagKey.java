// Stand-in for the host (Minecraft 1.20.1), not the real class: a tag is only named here.
package net.minecraft.tags;

public record TagKey<T>(String name) {
}
