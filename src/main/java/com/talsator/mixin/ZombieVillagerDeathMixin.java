/*
 * Gives a zombie villager killed by a player holding the emerald sword a chance to drop one
 * emerald. The chance grows with the Looting level on that sword. The hook is on the shared
 * living-entity death method, so each death passes through it and anything that isn't a zombie
 * villager is filtered out first.
 */
package com.talsator.mixin;

import com.talsator.ModItems;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1641;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class ZombieVillagerDeathMixin {

    @Inject(method = "onDeath", at = @At("RETURN"))
    private void dropEmerald(class_1282 source, CallbackInfo info) {
        class_1309 self = (class_1309) (Object) this;
        if (!(self instanceof class_1641 zombie)) return;
        if (!(self.method_37908() instanceof class_3218 serverWorld)) return;

        if (!(source.method_5529() instanceof class_1657 attacker)) return;
        if (attacker.method_6047().method_7909() != ModItems.EMERALD_SWORD) return;

        // Looting is looked up in the world's enchantment registry. If the entry is absent, no
        // drop happens at all.
        class_6880<class_1887> lootingEntry = serverWorld.method_30349()
            .method_30530(class_7924.field_41265)
            .method_10223(class_1893.field_9110.method_29177())
            .orElse(null);
        if (lootingEntry == null) return;

        int lootingLevel = class_1890.method_8225(lootingEntry, attacker.method_6047());
        // For example, Looting III gives 0.10 + 3 × 0.05 = 0.25, which is a 25% chance.
        float dropChance = 0.10f + (lootingLevel * 0.05f);

        // The random float lies in [0, 1), so a chance of 1.0 or more would always drop.
        if (serverWorld.method_8409().method_43057() < dropChance) {
            class_2338 pos = zombie.method_24515();
            class_1542 drop = new class_1542(serverWorld,
                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                new class_1799(class_1802.field_8687));
            // This applies the default pickup delay so the item isn't picked up the instant it
            // appears.
            drop.method_6988();
            serverWorld.method_8649(drop);
        }
    }
}
