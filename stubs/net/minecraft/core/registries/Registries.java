// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Registries {
    public static final ResourceKey<Registry<Item>> f_256913_ = registryKey("item");
    public static final ResourceKey<Registry<Block>> f_256747_ = registryKey("block");

    private static <T> ResourceKey<Registry<T>> registryKey(String name) {
        return new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name));
    }

    private Registries() {
    }
}
