// Stand-in for the host (Forge 47 for Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
