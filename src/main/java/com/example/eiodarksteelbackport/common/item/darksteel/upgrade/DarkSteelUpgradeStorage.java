/*
 * Static helpers that keep the mod's data for a stack in one NBT compound under ROOT. That
 * compound holds upgrade levels keyed by id inside an UPGRADES child, an ENERGY integer and an
 * INVENTORY child. Reads go through root(), which creates no tags, and fall back to 0 or a fresh
 * detached compound; writes create ROOT on demand. DarkSteelEnergyProvider keeps its charge here,
 * and the smithing recipe reads levels here.
 */
package com.example.eiodarksteelbackport.common.item.darksteel.upgrade;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class DarkSteelUpgradeStorage {
    private static final String ROOT = "eio_darksteel_backport";
    private static final String UPGRADES = "upgrades";
    private static final String ENERGY = "energy";
    private static final String INVENTORY = "inventory";

    public static int getLevel(ItemStack stack, ResourceLocation id) {
        return upgrades(stack).m_128451_(id.toString());
    }

    public static void setLevel(ItemStack stack, ResourceLocation id, int level) {
        CompoundTag root = stack.m_41698_(ROOT);
        CompoundTag upgrades = root.m_128469_(UPGRADES);
        upgrades.m_128405_(id.toString(), level);
        // Needed because m_128469_ can hand back a new detached compound when UPGRADES is absent;
        // putting it back attaches it.
        root.m_128365_(UPGRADES, upgrades);
    }

    public static List<DarkSteelUpgradeDefinition> getInstalledDefinitions(ItemStack stack) {
        CompoundTag upgrades = upgrades(stack);
        // Each stored id is paired with its stored level and mapped through byIdAndLevel,
        // including ids stored at level 0.
        return upgrades.m_128431_().stream()
                .flatMap(id -> DarkSteelBackportUpgrades.byIdAndLevel(new ResourceLocation(id), upgrades.m_128451_(id)).stream())
                .toList();
    }

    public static int getEnergy(ItemStack stack) {
        CompoundTag root = root(stack);
        return root == null ? 0 : root.m_128451_(ENERGY);
    }

    public static void setEnergy(ItemStack stack, int energy) {
        // Stores the value as given and creates ROOT if it is missing; callers do any clamping.
        stack.m_41698_(ROOT).m_128405_(ENERGY, energy);
    }

    public static boolean consumeEnergy(ItemStack stack, int amount) {
        int energy = getEnergy(stack);
        // With 50 stored, a request of 60 fails and leaves the value unchanged, while 50 succeeds
        // and leaves 0. Zero succeeds and still writes, which creates ROOT.
        if (energy < amount) {
            return false;
        }
        setEnergy(stack, energy - amount);
        return true;
    }

    public static boolean isEnabled(ItemStack stack, ResourceLocation id) {
        return getLevel(stack, id) > 0;
    }

    public static CompoundTag getInventoryTag(ItemStack stack) {
        CompoundTag root = root(stack);
        // Without ROOT the returned compound is detached, so changes to it reach the stack only
        // through setInventoryTag.
        return root == null ? new CompoundTag() : root.m_128469_(INVENTORY);
    }

    public static void setInventoryTag(ItemStack stack, CompoundTag inventory) {
        stack.m_41698_(ROOT).m_128365_(INVENTORY, inventory);
    }

    public static void appendTooltip(ItemStack stack, List<Component> tooltip) {
        for (DarkSteelUpgradeDefinition definition : getInstalledDefinitions(stack)) {
            tooltip.add(Component.m_237110_("tooltip.eio_darksteel_backport.installed_upgrade",
                    Component.m_237115_(definition.translationKey()), definition.level()).m_130940_(ChatFormatting.GRAY));
        }
        // The energy line shows the raw stored value, unclamped, against the capacity for that
        // level.
        int empowered = getLevel(stack, DarkSteelBackportUpgrades.EMPOWERED);
        if (empowered > 0) {
            tooltip.add(Component.m_237110_("tooltip.eio_darksteel_backport.energy", getEnergy(stack),
                    DarkSteelBackportUpgrades.empoweredCapacity(empowered)).m_130940_(ChatFormatting.GRAY));
        }
    }

    @Nullable
    private static CompoundTag root(ItemStack stack) {
        return stack.m_41737_(ROOT);
    }

    private static CompoundTag upgrades(ItemStack stack) {
        CompoundTag root = root(stack);
        return root == null ? new CompoundTag() : root.m_128469_(UPGRADES);
    }

    private DarkSteelUpgradeStorage() {
    }
}
