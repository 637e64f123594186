// Replacement for Ender IO, written from the mod's calls.
package com.enderio.api.capability;

public interface IDarkSteelUpgrade {
    String getName();
}
