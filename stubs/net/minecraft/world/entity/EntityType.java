// Stand-in for Minecraft's EntityType: a factory, a category, a size and the attributes registered for it.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ServerPlayer> PLAYER = Builder.<ServerPlayer>of(
            (type, level) -> new ServerPlayer((ServerLevel) level), MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F).build("player");
    public static final EntityType<Projectile> ARROW = Builder.<Projectile>of(
            (type, level) -> new Projectile(type, level) {}, MobCategory.MISC).sized(0.5F, 0.5F).eyeHeight(0.13F).build("arrow");

    private final EntityFactory<T> factory;
    private final String id;
    public final MobCategory category;
    public final float width, height, eyeHeight;
    /**
     * Held on the type here; in Minecraft a type's attributes live in a separate map keyed by
     * type.
     */
    public AttributeSupplier attributes = new AttributeSupplier.Builder().build();

    private EntityType(Builder<T> builder, String id) {
        if (Registry.frozen) throw new IllegalStateException("Registries are frozen: entity type " + id);
        factory = builder.factory;
        this.id = id;
        category = builder.category;
        width = builder.width;
        height = builder.height;
        eyeHeight = builder.eyeHeight;
    }

    public T create(Level level) { return factory.create(this, level); }

    @Override
    public String toString() { return id; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private EntityFactory<T> factory;
        private MobCategory category;
        /**
         * Eye height stays 0 unless eyeHeight is called; Minecraft defaults it to 0.85 of the
         * height.
         */
        private float width, height, eyeHeight;

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            Builder<T> builder = new Builder<>();
            builder.factory = factory;
            builder.category = category;
            return builder;
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        /** No client tracks entities here. */
        public Builder<T> clientTrackingRange(int range) { return this; }

        public EntityType<T> build(String id) { return new EntityType<>(this, id); }
    }
}
