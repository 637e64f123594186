/*
 * Shears that list the stored upgrades and energy in their tooltip and expose energy through a
 * provider made for each stack. Like the bow, they take no tier.
 */
package com.example.eiodarksteelbackport.common.item.darksteel;

import com.example.eiodarksteelbackport.common.capability.DarkSteelEnergyProvider;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.Nullable;

public class BackportDarkSteelShearsItem extends ShearsItem implements IDarkSteelBackportItem {
    /**
     * Only properties are passed on, so any durability comes from them and not from a dark steel
     * tier.
     */
    public BackportDarkSteelShearsItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Upgrade and energy lines go in before the superclass adds its own.
        DarkSteelUpgradeStorage.appendTooltip(stack, tooltip);
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // The provider wraps this stack, and nbt is unused, so reading and writing energy act on
        // the stack directly.
        return new DarkSteelEnergyProvider(stack);
    }
}
