// Stand-in for Minecraft 1.20.1: only what the mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        DataOutput output = new ByteBufOutputStream(source);
        try {
            output.writeBoolean(!stack.m_41619_());
            if (!stack.m_41619_()) {
                // Sends the item as its registry name and the tag behind a presence flag, whereas
                // the game sends a numeric registry id and nullable NBT.
                output.writeUTF(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
                output.writeByte(stack.m_41613_());
                output.writeBoolean(stack.m_41782_());
                if (stack.m_41782_()) {
                    stack.m_41783_().m_6434_(output);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public ItemStack m_130267_() {
        DataInput input = new ByteBufInputStream(source);
        try {
            if (!input.readBoolean()) {
                return ItemStack.f_41583_;
            }
            ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(input.readUTF())), input.readByte());
            if (input.readBoolean()) {
                stack.m_41751_(CompoundTag.read(input));
            }
            return stack;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
