// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256869_ =
            new ResourceKey<>(new ResourceLocation("creative_mode_tab"), new ResourceLocation("tools_and_utilities"));

    private CreativeModeTabs() {
    }
}
