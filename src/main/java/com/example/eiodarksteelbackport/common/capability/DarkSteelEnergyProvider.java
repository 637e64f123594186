/*
 * Forge energy capability for one item stack that keeps no state but the stack itself. Charge is
 * read and written through DarkSteelUpgradeStorage. Capacity and the per-call transfer limit are
 * looked up from the stack's installed EMPOWERED level on every call, so installing or raising the
 * upgrade takes effect at once.
 */
package com.example.eiodarksteelbackport.common.capability;

import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelBackportUpgrades;
import com.example.eiodarksteelbackport.common.item.darksteel.upgrade.DarkSteelUpgradeStorage;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.Nullable;

public class DarkSteelEnergyProvider implements ICapabilityProvider, IEnergyStorage {
    private final ItemStack stack;
    /**
     * One cached optional that hands out this object; nothing here invalidates it.
     */
    private final LazyOptional<IEnergyStorage> energy = LazyOptional.of(() -> this);

    public DarkSteelEnergyProvider(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        return ForgeCapabilities.ENERGY.orEmpty(capability, energy);
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int stored = getEnergyStored();
        // Bounded by free room, transfer limit and request. For example, capacity 1000, stored
        // 950, transfer 100 and request 500 give min(50, min(100, 500)) = 50. A negative request
        // gives 0.
        int received = Math.max(0, Math.min(getMaxEnergyStored() - stored, Math.min(transfer(), maxReceive)));
        if (!simulate && received > 0) {
            // Writes from the clamped reading, so any stored charge above capacity is dropped on
            // the first transfer.
            DarkSteelUpgradeStorage.setEnergy(stack, stored + received);
        }
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int stored = getEnergyStored();
        int extracted = Math.max(0, Math.min(stored, Math.min(transfer(), maxExtract)));
        if (!simulate && extracted > 0) {
            DarkSteelUpgradeStorage.setEnergy(stack, stored - extracted);
        }
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        // Clamps the raw NBT value, so after the EMPOWERED level drops the reading stays within
        // the new capacity.
        return Math.min(DarkSteelUpgradeStorage.getEnergy(stack), getMaxEnergyStored());
    }

    @Override
    public int getMaxEnergyStored() {
        return DarkSteelBackportUpgrades.empoweredCapacity(empoweredLevel());
    }

    @Override
    public boolean canExtract() {
        // Depends on capacity only, so a full or an empty stack still answers true.
        return getMaxEnergyStored() > 0;
    }

    @Override
    public boolean canReceive() {
        return getMaxEnergyStored() > 0;
    }

    private int transfer() {
        return DarkSteelBackportUpgrades.empoweredTransfer(empoweredLevel());
    }

    private int empoweredLevel() {
        return DarkSteelUpgradeStorage.getLevel(stack, DarkSteelBackportUpgrades.EMPOWERED);
    }
}
