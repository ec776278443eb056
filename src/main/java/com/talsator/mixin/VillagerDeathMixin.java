/*
 * Turns a villager killed by a player holding the emerald sword into a zombie villager that keeps
 * the villager's data. The check runs after death handling returns and only on the server. The
 * spawn is deferred to a task queued on the server, which uses position and rotation copied
 * beforehand.
 */
package com.talsator.mixin;

import com.talsator.ModItems;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1641;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1646.class)
public abstract class VillagerDeathMixin {

    @Inject(method = "onDeath", at = @At("RETURN"))
    private void afterDeath(class_1282 source, CallbackInfo info) {
        class_1646 villager = (class_1646) (Object) this;
        class_1937 world = villager.method_37908();

        // Client-side worlds stop here, so the spawn happens once, on the server.
        if (world.method_8608()) return;
        if (!(source.method_5529() instanceof class_1657 player)) return;

        // Only trigger if killed with the custom emerald sword
        if (player.method_6047().method_7909() != ModItems.EMERALD_SWORD) return;

        // The server world is needed both to reach the server and to spawn the entity.
        if (!(world instanceof class_3218 serverWorld)) return;

        MinecraftServer server = serverWorld.method_8503();

        // Copy values needed for the delayed task
        double x = villager.method_23317();
        double y = villager.method_23318();
        double z = villager.method_23321();
        float yaw = villager.method_36454();
        float pitch = villager.method_36455();
        class_2338 pos = class_2338.method_49637(x, y, z);

        // The spawn runs as a queued server task rather than inside the death callback.
        server.execute(() -> {
            class_1641 zombie = class_1299.field_6054.method_5888(
                serverWorld, null, pos, class_3730.field_16468, true, false
            );
            // Creation can return null, and in that case the task does nothing.
            if (zombie == null) return;

            zombie.method_5808(x, y, z, yaw, pitch);
            // This copies the villager's data, such as profession and level, onto the zombie.
            zombie.method_7195(villager.method_7231());

            serverWorld.method_8649(zombie);
            serverWorld.method_43128(null, x, y, z, class_3417.field_14905, class_3419.field_15251, 1.0F, 1.0F);
            // This spawns 20 particles, spread 0.5/1.0/0.5 around a point one block above the
            // body.
            serverWorld.method_65096(class_2398.field_11220, x, y + 1, z, 20, 0.5, 1.0, 0.5, 0.1);
        });
    }
}
