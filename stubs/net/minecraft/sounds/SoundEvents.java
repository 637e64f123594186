// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11671_ = new SoundEvent(new ResourceLocation("block.anvil.use"));
    public static final SoundEvent f_11677_ = new SoundEvent(new ResourceLocation("item.armor.equip_iron"));
    public static final SoundEvent f_11679_ = new SoundEvent(new ResourceLocation("item.armor.equip_netherite"));

    private SoundEvents() {
    }
}
