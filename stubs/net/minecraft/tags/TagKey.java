// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.tags;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<?>> BOUND = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        // Unlike the game, keys aren't interned; compare them with equals.
        return new TagKey<>(registry, location);
    }

    // What a data pack's tag file does in the game: the host binds the tag's values.
    public void bind(Collection<? extends T> values) {
        BOUND.put(this, Set.copyOf(values));
    }

    @SuppressWarnings("unchecked")
    public Set<T> values() {
        return (Set<T>) BOUND.getOrDefault(this, Set.of());
    }
}
