// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class CompoundTag implements Tag {
    private static final byte END = 0;
    private static final byte INT = 3;
    private static final byte STRING = 8;
    private static final byte COMPOUND = 10;

    private final Map<String, Object> tags = new LinkedHashMap<>();

    public int m_128451_(String key) {
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    @Nullable
    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value) instanceof Tag previous ? previous : null;
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof CompoundTag compound ? compound.m_6426_() : value));
        return copy;
    }

    public void m_6434_(DataOutput output) throws IOException {
        for (Map.Entry<String, Object> entry : tags.entrySet()) {
            Object value = entry.getValue();
            // Only int, string and compound values are written. Any other Tag put here fails the
            // cast below, whereas the game's CompoundTag writes every tag type.
            output.writeByte(value instanceof Integer ? INT : value instanceof String ? STRING : COMPOUND);
            output.writeUTF(entry.getKey());
            if (value instanceof Integer number) {
                output.writeInt(number);
            } else if (value instanceof String text) {
                output.writeUTF(text);
            } else {
                ((CompoundTag) value).m_6434_(output);
            }
        }
        output.writeByte(END);
    }

    // Reads what m_6434_ writes, as the game's CompoundTag.TYPE loads it.
    public static CompoundTag read(DataInput input) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = input.readByte(); type != END; type = input.readByte()) {
            String key = input.readUTF();
            tag.tags.put(key, switch (type) {
                case INT -> input.readInt();
                case STRING -> input.readUTF();
                default -> read(input);
            });
        }
        return tag;
    }
}
