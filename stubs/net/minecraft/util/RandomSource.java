// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.util;

public interface RandomSource {
    float m_188501_();
}
