// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.world.level;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new Random()::nextFloat;
    @Nullable
    private SoundEvent playedSound;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    /**
     * Only stores the sound; the game's plays it.
     */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSound = sound;
    }

    // The sound the game would have played last.
    @Nullable
    public SoundEvent playedSound() {
        return playedSound;
    }
}
