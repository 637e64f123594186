// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public class Entity {
    private final BlockPos blockPosition = new BlockPos(0, 0, 0);

    public BlockPos m_20183_() {
        return blockPosition;
    }
}
