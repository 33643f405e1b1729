// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf: a netty ByteBuf with Minecraft's encodings (VarInt, UTF-8, components).
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.chat.Component;

/** Wraps the netty buffer (vanilla extends ByteBuf; the ByteBuf methods the mod calls delegate). */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public double readDouble() { return source.readDouble(); }

    /** writeVarInt: 7 bits a byte, high bit = more follows. */
    public FriendlyByteBuf m_130130_(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) source.writeByte(value & 0x7F | 0x80);
        source.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            byte b = source.readByte();
            value |= (b & 0x7F) << i * 7;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /** writeUtf(s, maxLength): VarInt byte length, then UTF-8. */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        // Only the character count is checked here. Minecraft also rejects a UTF-8 encoding longer
        // than three bytes per allowed character, and it throws netty's EncoderException instead
        // of IllegalArgumentException.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** readUtf(maxLength) */
    public String m_130136_(int maxLength) {
        int n = m_130242_();
        // Failures here throw IllegalStateException, where Minecraft throws netty's
        // DecoderException.
        if (n < 0 || n > maxLength * 3) throw new IllegalStateException("The received encoded string buffer length is not allowed (" + n + " > " + maxLength * 3 + ")");
        String s = source.readCharSequence(n, StandardCharsets.UTF_8).toString();
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    /** writeComponent: as JSON */
    public FriendlyByteBuf m_130083_(Component c) { return m_130072_(Component.Serializer.toJson(c), 262144); }

    /** readComponent */
    public Component m_130238_() { return Component.Serializer.fromJson(m_130136_(262144)); }
}
