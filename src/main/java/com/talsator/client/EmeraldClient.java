/*
 * Client-side feature that, while the player wears all four ModItems emerald armor pieces and has
 * toggled it on, casts a grid of block raycasts across the camera's view each tick and outlines
 * every hit block found in ALL_ORES in green. onClientTick handles the toggle and, when enabled,
 * runs tickViewRaySampler and then expireWithHysteresis. onWorldRender only draws what
 * visibleHighlights already holds. visibleHighlights and lastSeenTick are shared between the tick
 * and render handlers, and they are cleared together on each toggle and on armor loss. Each ray
 * hit stamps an entry with the current clientTickCounter, and entries expire by age and by whether
 * they are still roughly in front of the camera.
 */
package com.talsator.client;

import com.talsator.ModItems;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1041;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9974;

/**
 * All highlight state lives on this one instance, and both registered callbacks read and write it
 * without any locking.
 */
public class EmeraldClient implements ClientModInitializer {
    /* =========================
       Ores & State
       ========================= */
    private static final Set<class_2248> ALL_ORES = Set.of(
            class_2246.field_10418, class_2246.field_29219,
            class_2246.field_10212, class_2246.field_29027,
            class_2246.field_27120, class_2246.field_29221,
            class_2246.field_10571, class_2246.field_29026,
            class_2246.field_10080, class_2246.field_29030,
            class_2246.field_10013, class_2246.field_29220,
            class_2246.field_10090, class_2246.field_29028,
            class_2246.field_10442, class_2246.field_29029,
            class_2246.field_23077, class_2246.field_10213,
            class_2246.field_22109, class_2246.field_33508,
            class_2246.field_33510, class_2246.field_33509,
            class_2246.field_22423
    );

    /**
     * Set only by the rising edge of the toggle combo while full armor is worn, and forced false
     * as soon as any piece is missing.
     */
    private boolean fortuneSenseEnabled = false;
    /**
     * Holds the previous tick's combo state; comparing against it makes a held combo toggle once
     * rather than on every tick.
     */
    private boolean prevToggleComboHeld = false;

    /**
     * Messages are built once from the given keys and sent with method_7353 on each state change.
     */
    private static final class_2561 MSG_ON = class_2561.method_43471("message.talsator.fortune_sense_on");
    private static final class_2561 MSG_OFF = class_2561.method_43471("message.talsator.fortune_sense_off");
    private static final class_2561 MSG_NEED_ARMOR = class_2561.method_43471("message.talsator.fortune_sense_need_gear");

    // Active highlighted block positions (packed longs), with last-seen ticks.
    private final Long2IntOpenHashMap lastSeenTick = new Long2IntOpenHashMap();
    /**
     * Invariant: every key in visibleHighlights has a tick in lastSeenTick, because castGrid adds
     * to both and expireWithHysteresis and clearAll remove from both together.
     */
    private final LongSet visibleHighlights = new LongOpenHashSet();

    // Raycast shell parameters
    private static final double RAY_RANGE_BLOCKS = 72.0; // how far we cast

    // Two layers: a standard grid and a half-cell offset grid
    private static final int GRID_X = 34; // base columns
    /**
     * The grid is 34 x 20 = 680 cells, spread evenly across the horizontal and vertical field of
     * view.
     */
    private static final int GRID_Y = 20; // base rows

    private static final boolean ENABLE_OFFSET_PASS = true;
    /**
     * A density of 0.5 makes castGrid use step 2, so the offset pass casts a checkerboard of 340
     * rays, for 1020 rays per tick in all.
     */
    private static final double OFFSET_PASS_DENSITY = 0.5; // half-density for the 0.5-cell offset pass

    // Hysteresis: recently seen ores are kept, older ones only while roughly in view
    private static final int TTL_KEEP_TICKS = 30; // ~1.5s if not refreshed
    /**
     * Entries aged 31 to 54 ticks survive only while in view; at 55 or more an entry is removed
     * even if the camera still faces it.
     */
    private static final int TTL_DROP_TICKS = 55; // dropped regardless of view from this age on
    /**
     * Threshold on the cosine between the look vector and the direction to the block centre;
     * acos(0.08) is about 85.4 degrees off-axis.
     */
    private static final double IN_VIEW_DOT = 0.08; // ~85° cone
    /**
     * Each ray gets at most plus or minus 0.08 degrees added to its yaw and pitch, varied by cell
     * and tick, so successive ticks probe slightly different points.
     */
    private static final float JITTER_DEG = 0.08f; // per-ray jitter in degrees

    /**
     * Counts only ticks that have a player, and serves both as the timestamp in lastSeenTick and
     * as part of the jitter seed.
     */
    private int clientTickCounter = 0;

    @Override
    public void onInitializeClient() {
        // Drawing hooks in after entities render, while sampling and expiry run at the end of each
        // client tick.
        WorldRenderEvents.AFTER_ENTITIES.register(this::onWorldRender);
        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
    }

    /* =========================
       Tick & Toggle
       ========================= */
    private void onClientTick(class_310 client) {
        // Without a player nothing runs, not even the counter increment, so ages count only ticks
        // that have a player.
        if (client.field_1724 == null) return;
        clientTickCounter++;

        // The combo counts as held only when both checks are true in the same tick.
        boolean toggleComboHeld = client.field_1724.method_5715() && class_437.method_25443();

        if (isWearingFullEmeraldArmor(client)) {
            // Rising edge: the flag flips only on the first tick the combo is held.
            if (toggleComboHeld && !prevToggleComboHeld) {
                fortuneSenseEnabled = !fortuneSenseEnabled;
                if (fortuneSenseEnabled) {
                    // Both branches start from empty collections, so no stale outlines carry over
                    // between on and off.
                    clearAll();
                    client.field_1724.method_7353(MSG_ON, true);
                } else {
                    clearAll();
                    client.field_1724.method_7353(MSG_OFF, true);
                }
            }
        } else if (fortuneSenseEnabled) {
            // Losing any armor piece while enabled turns the feature off, clears the highlights
            // and shows the need-gear message; while disabled, no message is sent.
            fortuneSenseEnabled = false;
            clearAll();
            client.field_1724.method_7353(MSG_NEED_ARMOR, true);
        }

        // This is updated on every tick that has a player, even without full armor, so putting the
        // armor back on while still holding the combo does not toggle at once.
        prevToggleComboHeld = toggleComboHeld;

        // Sampling runs before expiry, so blocks hit this tick are refreshed to age 0 before the
        // age test looks at them.
        if (fortuneSenseEnabled && client.field_1687 != null) {
            tickViewRaySampler(client);
            expireWithHysteresis(client);
        }
    }

    private void clearAll() {
        visibleHighlights.clear();
        lastSeenTick.clear();
    }

    /**
     * Removes entries by age, keeping middle-aged entries only while their block centre stays
     * within the view cone around the camera's look direction.
     */
    private void expireWithHysteresis(class_310 mc) {
        if (mc.field_1724 == null) return;
        class_4184 cam = mc.field_1773.method_19418();
        class_243 camPos = cam.method_19326();
        // Unit look vector built from the camera pitch and yaw, in the same argument order
        // castGrid uses for its ray directions.
        class_243 look = class_243.method_1030(cam.method_19329(), cam.method_19330()).method_1029();
        int now = clientTickCounter;

        var it = visibleHighlights.iterator();
        while (it.hasNext()) {
            long packed = it.nextLong();
            int last = lastSeenTick.getOrDefault(packed, Integer.MIN_VALUE);
            int age = now - last;
            // Example with now = 100: last = 75 gives age 25 and is kept, last = 60 gives age 40
            // and goes to the view test, and last = 40 gives age 60 and is dropped.
            if (age <= TTL_KEEP_TICKS) continue; // keep if recently refreshed

            if (age < TTL_DROP_TICKS) {
                // “In view?” test — if still roughly in view, keep it.
                class_2338 bp = class_2338.method_10092(packed);
                class_243 center = new class_243(bp.method_10263() + 0.5, bp.method_10264() + 0.5, bp.method_10260() + 0.5);
                class_243 to = center.method_1020(camPos);
                double lenSq = to.method_1027();
                // A block centre within 0.01 blocks of the camera has no usable direction, so it
                // is kept instead of normalizing a near-zero vector.
                if (!(lenSq > 1e-4)) continue; // at the camera → keep
                double inv = 1.0 / Math.sqrt(lenSq);
                // Dot product of the normalized direction to the block centre with the unit look
                // vector, which is the cosine of the angle between them.
                double dot = to.field_1352 * inv * look.field_1352 + to.field_1351 * inv * look.field_1351 + to.field_1350 * inv * look.field_1350;
                if (dot >= IN_VIEW_DOT) continue; // still visible → keep
            }
            // too old OR not in view → drop
            it.remove();
            // Removing through the iterator keeps the iteration valid, and the tick entry is
            // removed as well so both collections stay in step.
            lastSeenTick.remove(packed);
        }
    }

    /* =========================
       View-Ray Shell Sampler
       ========================= */
    private void tickViewRaySampler(class_310 mc) {
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        class_638 world = mc.field_1687;
        class_746 player = mc.field_1724;
        class_4184 cam = mc.field_1773.method_19418();
        class_243 camPos = cam.method_19326();

        // The camera's yaw and pitch form the centre of the grid, and castGrid adds a per-cell
        // offset to each.
        float baseYaw = cam.method_19330();
        float basePitch = cam.method_19329();

        // Vertical field of view; half of it is the largest pitch offset any ray gets.
        float fovDeg = getConfiguredFovDegrees(mc);
        float halfV = fovDeg * 0.5f;

        class_1041 window = mc.method_22683();
        // Width over height; a zero or negative height falls back to 1 rather than dividing by it.
        float aspect = (window.method_4507() <= 0) ? 1.0f : (float) window.method_4480() / window.method_4507();
        double halfVRad = Math.toRadians(halfV);
        // The horizontal half-angle comes from the vertical one through the tangent, not a linear
        // scale: for 70 degrees vertical in a 16:9 window, tan(35) = 0.700, times 1.778 gives
        // 1.245, and atan of that is about 51.2 degrees.
        double halfHRad = Math.atan(Math.tan(halfVRad) * aspect);
        float halfH = (float) Math.toDegrees(halfHRad);

        // Standard layer
        castGrid(world, player, camPos, baseYaw, basePitch, halfH, halfV, GRID_X, GRID_Y, 0.0, 0.0, 1.0);

        // Offset layer, shifted by half a cell
        if (ENABLE_OFFSET_PASS)
            castGrid(world, player, camPos, baseYaw, basePitch, halfH, halfV, GRID_X, GRID_Y, 0.5, 0.5, OFFSET_PASS_DENSITY);
    }

    /**
     * Casts one ray per selected cell from camPos toward the cell centre in view angles, and
     * records each ore block hit with the current tick; the offsets shift every cell by a fraction
     * of a cell.
     */
    private void castGrid(class_1937 world, class_1657 player, class_243 camPos,
                          float baseYaw, float basePitch, float halfH, float halfV,
                          int gridX, int gridY, double xOffsetCells, double yOffsetCells, double density) {
        int step = 1;
        // Density sets the stride: 0.26 or less keeps one cell in four, up to 0.51 keeps one in
        // two, and anything higher keeps every cell.
        if (density <= 0.26) step = 4;
        else if (density <= 0.51) step = 2;

        for (int gy = 0; gy < gridY; gy++) {
            for (int gx = 0; gx < gridX; gx++) {
                // Keeps the cells where gx + gy is a multiple of step; with step 2 this is a
                // checkerboard of 17 cells in each 34-column row.
                if (step > 1 && ((gx + gy) % step) != 0) continue;

                double fx = gx + xOffsetCells;
                double fy = gy + yOffsetCells;
                // A position that the offset pushes past the last cell wraps back to the start of
                // the grid.
                if (fx >= gridX) fx -= gridX;
                if (fy >= gridY) fy -= gridY;

                // map to [-1..1]
                float nx = (float) (((fx + 0.5) / gridX) * 2.0 - 1.0);
                // Cell centres map to -1..1: with no offset, gx = 0 gives 0.5/34*2-1 = -0.971 and
                // gx = 33 gives 0.971, while in the half-cell layer gx = 33 lands exactly on 1.0,
                // the edge of the view.
                float ny = (float) (((fy + 0.5) / gridY) * 2.0 - 1.0);

                float yawOff = nx * halfH;
                // Scaling by the half-angles lets the outermost rays reach the horizontal and
                // vertical edges of the field of view.
                float pitchOff = ny * halfV;

                // Jitter derived from cell and tick
                long seed = ((long) gx << 32) ^ gy ^ (clientTickCounter * 0x9E3779B97F4A7C15L);
                // hash01 returns a value in [0, 1), so the mapped jitter lies in [-JITTER_DEG,
                // JITTER_DEG).
                float jx = (hash01(seed) * 2f - 1f) * JITTER_DEG;
                // XORing the seed with a fixed constant gives a pitch jitter that differs from the
                // yaw jitter for the same cell.
                float jy = (hash01(seed ^ 0xD1B54A32D192ED03L) * 2f - 1f) * JITTER_DEG;

                float yaw = baseYaw + yawOff + jx;
                float pitch = basePitch + pitchOff + jy;

                class_243 dir = class_243.method_1030(pitch, yaw).method_1029();
                // The ray ends 72 blocks from the camera along the unit direction.
                class_243 end = camPos.method_1019(dir.method_1021(RAY_RANGE_BLOCKS));

                class_3965 hit = raycastBlock(world, player, camPos, end);
                // Rays with no block hit are skipped.
                if (hit == null) continue;

                class_2338 pos = hit.method_17777();
                class_2248 b = world.method_8320(pos).method_26204();
                // Only the block at the first hit is tested, so each ray adds at most one
                // position.
                if (ALL_ORES.contains(b)) {
                    long packed = pos.method_10063();
                    visibleHighlights.add(packed);
                    // A repeated hit keeps its single set entry and only refreshes its tick.
                    lastSeenTick.put(packed, clientTickCounter);
                }
            }
        }
    }

    /**
     * Raycasts from start to end with the player as context, and returns the result only when its
     * type is class_239.class_240.field_1332; any other type gives null.
     */
    private class_3965 raycastBlock(class_1937 world, class_1657 player, class_243 start, class_243 end) {
        class_3959 ctx = new class_3959(
                start,
                end,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
        );
        class_239 hit = world.method_17742(ctx);
        if (hit.method_17783() != class_239.class_240.field_1332) return null;
        return (class_3965) hit;
    }

    private float getConfiguredFovDegrees(class_310 mc) {
        // The configured value is clamped to 30..140 degrees, so a value outside that range still
        // gives a usable spread of rays.
        return (float) class_3532.method_15350(mc.field_1690.method_41808().method_41753(), 30.0, 140.0);
    }

    // 0..1 float from a long
    private float hash01(long z) {
        // Alternating shifts and multiplies so that neighbouring seeds give unrelated outputs.
        z ^= (z >>> 33);
        z *= 0xff51afd7ed558ccdL;
        z ^= (z >>> 33);
        z *= 0xc4ceb9fe1a85ec53L;
        z ^= (z >>> 33);
        // Keeps the low 24 bits, which a float holds exactly; dividing by 2^24 gives a value from
        // 0 up to just under 1.
        int v = (int) (z & 0xFFFFFF);
        return v / (float) (1 << 24);
    }

    /* =========================
       Render Highlights
       ========================= */
    private void onWorldRender(WorldRenderContext ctx) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // Checked again at render time, so nothing is drawn when the armor or toggle state rules
        // it out, even before the next tick clears the sets.
        if (!isWearingFullEmeraldArmor(mc) || !fortuneSenseEnabled) return;

        // Skips the matrix push and pop when there is nothing to draw.
        if (visibleHighlights.isEmpty()) return;

        class_4184 cam = ctx.camera();
        double camX = cam.method_19326().field_1352;
        double camY = cam.method_19326().field_1351;
        double camZ = cam.method_19326().field_1350;

        class_4587 matrices = ctx.matrixStack();
        class_4597 buf = ctx.consumers();

        matrices.method_22903();
        // Box coordinates are absolute world positions, so translating by the negated camera
        // position makes them camera-relative.
        matrices.method_22904(-camX, -camY, -camZ);

        // Green outlines
        LongIterator it = visibleHighlights.iterator();
        while (it.hasNext()) {
            class_2338 pos = class_2338.method_10092(it.nextLong());
            // tiny inflate to avoid z-fighting with real outlines
            class_238 box = new class_238(pos).method_1014(0.002);
            // Draws the box outline with colour components 0, 1, 0, 1, which is green at full
            // alpha, into the buffer taken from class_1921.method_23594().
            class_9974.method_62295(matrices, buf.getBuffer(class_1921.method_23594()), box, 0f, 1f, 0f, 1f);
        }

        // Pops the entry pushed above; without it, the camera translation would stay applied to
        // later rendering.
        matrices.method_22909();
    }

    /* =========================
       Helpers
       ========================= */
    private boolean isWearingFullEmeraldArmor(class_310 mc) {
        // Each slot must hold exactly the matching ModItems piece; field_1724 is read without a
        // null check, so both callers test the player first.
        return mc.field_1724.method_6118(class_1304.field_6169).method_7909() == ModItems.EMERALD_HELMET
                && mc.field_1724.method_6118(class_1304.field_6174).method_7909() == ModItems.EMERALD_CHESTPLATE
                && mc.field_1724.method_6118(class_1304.field_6172).method_7909() == ModItems.EMERALD_LEGGINGS
                && mc.field_1724.method_6118(class_1304.field_6166).method_7909() == ModItems.EMERALD_BOOTS;
    }
}
