// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers: the serializers the mod uses.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;

public class EntityDataSerializers {
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
        @Override public void write(FriendlyByteBuf b, Boolean v) { b.writeBoolean(v); }
        @Override public Boolean read(FriendlyByteBuf b) { return b.readBoolean(); }
    };
    /** FLOAT */
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() {
        @Override public void write(FriendlyByteBuf b, Float v) { b.writeFloat(v); }
        @Override public Float read(FriendlyByteBuf b) { return b.readFloat(); }
    };
    /** OPTIONAL_UUID */
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {
        @Override
        public void write(FriendlyByteBuf b, Optional<UUID> v) {
            b.writeBoolean(v.isPresent());
            v.ifPresent(id -> b.writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()));
        }

        @Override
        public Optional<UUID> read(FriendlyByteBuf b) { return b.readBoolean() ? Optional.of(new UUID(b.readLong(), b.readLong())) : Optional.empty(); }
    };
}
