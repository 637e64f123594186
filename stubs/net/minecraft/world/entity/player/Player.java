// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class Player extends LivingEntity {
    public int f_36078_;
    private final boolean creative;
    @Nullable
    private Component shownMessage;

    public Player(boolean creative) {
        this.creative = creative;
    }

    public boolean m_7500_() {
        return creative;
    }

    public void m_6749_(int levels) {
        f_36078_ = Math.max(0, f_36078_ + levels);
    }

    public void m_5661_(Component message, boolean actionBar) {
        // actionBar is ignored, and only the last message is kept.
        shownMessage = message;
    }

    // The message the game's client would show the player.
    @Nullable
    public Component shownMessage() {
        return shownMessage;
    }
}
