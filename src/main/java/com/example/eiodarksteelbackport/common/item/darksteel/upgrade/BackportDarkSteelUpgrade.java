/*
 * Wraps a DarkSteelUpgradeDefinition as an IDarkSteelUpgrade whose name is
 * DarkSteelBackportUpgrades.registryName of that definition.
 */
package com.example.eiodarksteelbackport.common.item.darksteel.upgrade;

import com.enderio.api.capability.IDarkSteelUpgrade;

public record BackportDarkSteelUpgrade(DarkSteelUpgradeDefinition definition) implements IDarkSteelUpgrade {
    @Override
    public String getName() {
        return DarkSteelBackportUpgrades.registryName(definition);
    }
}
