// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft;

public enum ChatFormatting {
    BLUE, DARK_GRAY, DARK_PURPLE, GOLD, GRAY, GREEN, RED, ITALIC
}
