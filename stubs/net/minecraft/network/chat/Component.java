// Stand-in for the host (Minecraft 1.20.1), not the real class: a text or a translation key (no language files).
package net.minecraft.network.chat;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    /** translatable */
    public static Component m_237115_(String key) {
        return new Component(key);
    }

    /** literal */
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }
}
