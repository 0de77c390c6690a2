// Stand-in for the host (Minecraft 1.20.1), not the real class: only what the mod and its tests call.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS, FAIL
}
