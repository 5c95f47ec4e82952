// Stand-in for Minecraft's net.minecraft.network.chat.CommonComponents, not the real class.
package net.minecraft.network.chat;

/** Texts shared by many screens. */
public final class CommonComponents {
    public static final Component f_130655_ = Component.m_237115_("gui.done");

    private CommonComponents() {}
}
