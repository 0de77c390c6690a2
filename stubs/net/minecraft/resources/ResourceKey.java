// Stand-in for the host (Minecraft 1.20.1), not the real class: a key is its name.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final String name;

    public ResourceKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + name + "]";
    }
}
