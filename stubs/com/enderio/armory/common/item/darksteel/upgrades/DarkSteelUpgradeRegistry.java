// Replacement for Ender IO, written from the mod's calls.
package com.enderio.armory.common.item.darksteel.upgrades;

import com.enderio.api.capability.IDarkSteelUpgrade;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class DarkSteelUpgradeRegistry {
    private static final DarkSteelUpgradeRegistry INSTANCE = new DarkSteelUpgradeRegistry();
    private static final String UPGRADE_KEY = "enderio_dark_steel_upgrade";

    private final Map<String, Supplier<IDarkSteelUpgrade>> upgrades = new HashMap<>();
    private final Map<ResourceLocation, Set<String>> upgradesForItem = new HashMap<>();

    public static DarkSteelUpgradeRegistry instance() {
        return INSTANCE;
    }

    public void registerUpgrade(String name, Supplier<IDarkSteelUpgrade> upgrade) {
        upgrades.put(name, upgrade);
    }

    public void addUpgradesForItem(ResourceLocation item, String... names) {
        Collections.addAll(upgradesForItem.computeIfAbsent(item, key -> new LinkedHashSet<>()), names);
    }

    public Set<String> getUpgradesForItem(ResourceLocation item) {
        return Collections.unmodifiableSet(upgradesForItem.getOrDefault(item, Set.of()));
    }

    public boolean hasUpgrade(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return !stack.m_41619_() && tag != null && tag.m_128441_(UPGRADE_KEY);
    }

    public void writeUpgradeToItemStack(ItemStack stack, IDarkSteelUpgrade upgrade) {
        stack.m_41784_().m_128359_(UPGRADE_KEY, upgrade.getName());
    }

    private DarkSteelUpgradeRegistry() {
    }
}
