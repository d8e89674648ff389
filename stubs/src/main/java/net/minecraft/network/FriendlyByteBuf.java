// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with a write and a read index.
package net.minecraft.network;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FriendlyByteBuf {
    private ByteBuffer bytes = ByteBuffer.allocate(64);
    private int writerIndex, readerIndex;

    private ByteBuffer w(int n) {
        if (writerIndex + n > bytes.capacity()) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(bytes.capacity() * 2, writerIndex + n));
            bigger.put(0, bytes, 0, writerIndex);
            bytes = bigger;
        }
        writerIndex += n;
        return bytes;
    }

    private int r(int n) {
        if (readerIndex + n > writerIndex)
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
        readerIndex += n;
        return readerIndex - n;
    }

    public int readableBytes() { return writerIndex - readerIndex; }

    public FriendlyByteBuf writeByte(int v) { w(1).put(writerIndex - 1, (byte) v); return this; }
    public byte readByte() { return bytes.get(r(1)); }
    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public FriendlyByteBuf writeInt(int v) { w(4).putInt(writerIndex - 4, v); return this; }
    public int readInt() { return bytes.getInt(r(4)); }
    public FriendlyByteBuf writeLong(long v) { w(8).putLong(writerIndex - 8, v); return this; }
    public long readLong() { return bytes.getLong(r(8)); }
    public FriendlyByteBuf writeFloat(float v) { w(4).putFloat(writerIndex - 4, v); return this; }
    public float readFloat() { return bytes.getFloat(r(4)); }
    public FriendlyByteBuf writeDouble(double v) { w(8).putDouble(writerIndex - 8, v); return this; }
    public double readDouble() { return bytes.getDouble(r(8)); }

    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & ~0x7F) != 0) { writeByte((v & 0x7F) | 0x80); v >>>= 7; }
        return writeByte(v);
    }

    public int readVarInt() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    public FriendlyByteBuf writeUtf(String s) {
        if (s.length() > 32767) throw new IllegalStateException("String too big (was " + s.length() + " characters, max 32767)");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(b.length);
        w(b.length).put(writerIndex - b.length, b);
        return this;
    }

    public String readUtf() {
        int n = readVarInt();
        byte[] b = new byte[n];
        // No length limit is checked on read, unlike Minecraft, which rejects strings over 32767
        // characters.
        bytes.get(r(n), b);
        return new String(b, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeUUID(UUID id) { return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }
    public UUID readUUID() { return new UUID(readLong(), readLong()); }
    /**
     * This writes three 4-byte ints, 12 bytes, unlike Minecraft, which packs the position into one
     * 8-byte long.
     */
    public FriendlyByteBuf writeBlockPos(BlockPos p) { return writeInt(p.getX()).writeInt(p.getY()).writeInt(p.getZ()); }
    public BlockPos readBlockPos() { return new BlockPos(readInt(), readInt(), readInt()); }
    public void writeVec3(Vec3 v) { writeDouble(v.x).writeDouble(v.y).writeDouble(v.z); }
    public Vec3 readVec3() { return new Vec3(readDouble(), readDouble(), readDouble()); }
}
