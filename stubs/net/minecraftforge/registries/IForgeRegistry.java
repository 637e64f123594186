// Stand-in for Forge 47: only what the mod calls.
// Here a class: the registry itself, looked up both ways.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public void register(ResourceLocation key, V value) {
        if (values.putIfAbsent(key, value) != null) {
            throw new IllegalStateException("Duplicate registration " + key);
        }
        keys.put(value, key);
    }

    @Nullable
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Nullable
    public V getValue(ResourceLocation key) {
        // An unknown key gives null here, whereas Forge's defaulted registries, such as items,
        // return their default entry.
        return values.get(key);
    }

    public Set<ResourceLocation> getKeys() {
        return values.keySet();
    }
}
