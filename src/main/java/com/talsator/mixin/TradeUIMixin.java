package com.talsator.mixin;

import com.talsator.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1728;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_492;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * MerchantScreen UI tweaks for trade rows:
 * - Vertical divider after the first buy item when it is an emerald.
 * - Trading gem rendered right after the divider, with the same count as the emerald.
 *   * If a second buy item exists, it slides right to follow the gem.
 *   * The arrow and sell item move to follow the gem or the second buy item.
 * - Rows without a second buy item pull the arrow and sell item in after the first buy.
 * - Tooltips follow the moved slots.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_492.class)
public abstract class TradeUIMixin extends class_465<class_1728> {
    // === Inventory panel constants ===
    private static final int TALSATOR$INV_PANEL_FILL = 0xFFD9D9D9; // light grey fill
    private static final int TALSATOR$INV_PANEL_BORDER = 0xFF2B2B2B; // dark grey border

    private static final int TALSATOR$DIVIDER_COLOR = 0xFF000000;

    private static final int TALSATOR$ICON_W = 16;
    private static final int TALSATOR$DIVIDER_PAD_X = 2;
    private static final int TALSATOR$DIVIDER_SHIFT_X = 3; // ← +3px
    private static final int TALSATOR$GEM_PAD_X = 2;
    private static final int TALSATOR$AFTER_GEM_PAD_X = 4;

    // No-second-buy effective spacing
    private static final int TALSATOR$GEM_NO_SECOND_ARROW_PAD_X = 2;    // after gem → arrow (gem row)
    private static final int TALSATOR$NON_GEM_NO_SECOND_ARROW_PAD_X = 5; // first-buy → arrow (no gem, no 2nd)

    @Shadow private static class_2960 field_45488; // trade arrow texture
    @Shadow private static class_2960 field_45487; // arrow texture for disabled trades
    @Shadow private static class_2960 field_45489; // discount strikethrough texture

    private final List<Integer> hoverXs = new ArrayList<>();
    private final List<Integer> hoverYs = new ArrayList<>();
    private final List<class_1799> gemTips = new ArrayList<>();

    /* ---------- normal-row tracking fields (prefix to avoid collisions) ---------- */
    @Unique private boolean talsator$activeRow;
    @Unique private boolean talsator$rowHasTradingGem;
    @Unique private int talsator$expectedSecondBuyX;
    @Unique private int talsator$expectedSellX;
    @Unique private int talsator$expectedRowY;
    @Unique private int talsator$firstBuyRightEdge;
    @Unique private int talsator$newSecondBuyX;       // visible 2nd buy X when SHIFTED (+4)
    @Unique private boolean talsator$rowHasSecondBuy;

    @Unique private int talsator$noSecondArrowX;      // slot where arrow goes if second-buy is missing (gem row)
    @Unique private int talsator$noSecondSellX;       // slot where sell goes if second-buy is missing (gem row)

    @Unique private boolean talsator$shiftSellThisRow;
    @Unique private int talsator$shiftedSellX;

    protected TradeUIMixin(class_1728 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    /* ---------- Reset caches + per-row state each frame ---------- */
    @Inject(method = "render", at = @At("HEAD"))
    private void talsator$clearCaches(class_332 ctx, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        hoverXs.clear();
        hoverYs.clear();
        gemTips.clear();

        talsator$activeRow = false;
        talsator$rowHasTradingGem = false;
        talsator$expectedSecondBuyX = Integer.MIN_VALUE;
        talsator$expectedSellX = Integer.MIN_VALUE;
        talsator$expectedRowY = Integer.MIN_VALUE;
        talsator$firstBuyRightEdge = Integer.MIN_VALUE;
        talsator$newSecondBuyX = Integer.MIN_VALUE;
        talsator$rowHasSecondBuy = false;

        talsator$noSecondArrowX = Integer.MIN_VALUE;
        talsator$noSecondSellX = Integer.MIN_VALUE;

        talsator$shiftSellThisRow = false;
        talsator$shiftedSellX = Integer.MIN_VALUE;
    }

    /* ---------- Redrawn inventory background rectangle ---------- */
    @Inject(method = "drawBackground", at = @At("HEAD"))
    private void talsator$drawShiftedInventoryPanel(class_332 ctx, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        // Panel bounds:
        // x: backgroundX+141 .. backgroundX+305 ; y: backgroundY+74 .. backgroundY+166
        int left   = field_2776 + 141;
        int top    = field_2800 + 74;
        int right  = field_2776 + 305;
        int bottom = field_2800 + 166;

        // Fill + 1px border
        ctx.method_25294(left, top, right, bottom, TALSATOR$INV_PANEL_FILL);
        ctx.method_25292(left, right - 1, top, TALSATOR$INV_PANEL_BORDER);
        ctx.method_25292(left, right - 1, bottom - 1, TALSATOR$INV_PANEL_BORDER);
        ctx.method_25301(left, top, bottom - 1, TALSATOR$INV_PANEL_BORDER);
        ctx.method_25301(right - 1, top, bottom - 1, TALSATOR$INV_PANEL_BORDER);
    }

    /* ---------- Vanilla first-buy renderer ---------- */
    @Unique
    private void talsator$renderFirstBuyItemVanilla(class_332 ctx, class_1799 adjustedFirstBuyItem, class_1799 originalFirstBuyItem, int x, int y) {
        ctx.method_51445(adjustedFirstBuyItem, x, y);
        // Equal counts draw the normal overlay; a changed price draws both counts, 14px apart,
        // with a strikethrough over the original.
        if (originalFirstBuyItem.method_7947() == adjustedFirstBuyItem.method_7947()) {
            ctx.method_51431(this.field_22793, adjustedFirstBuyItem, x, y);
        } else {
            ctx.method_51432(this.field_22793, originalFirstBuyItem, x, y, originalFirstBuyItem.method_7947() == 1 ? "1" : null);
            ctx.method_51432(this.field_22793, adjustedFirstBuyItem, x + 14, y, adjustedFirstBuyItem.method_7947() == 1 ? "1" : null);
            ctx.method_51448().method_22903();
            // Raises Z by 300 so the strikethrough draws above the item icons; the push and pop
            // keep the shift from reaching later draws.
            ctx.method_51448().method_46416(0.0F, 0.0F, 300.0F);
            ctx.method_52706(class_1921::method_62277, field_45489, x + 7, y + 12, 9, 2);
            ctx.method_51448().method_22909();
        }
    }

    /* ---------- Compute visible right edge of first-buy (accounts for price change) ---------- */
    @Unique
    private int talsator$computeFirstBuyRightEdge(int x, int originalCount, int adjustedCount) {
        boolean priceAdjusted = adjustedCount != originalCount;
        // Count text wider than the 16px icon pushes the visible edge right; for instance,
        // 20px-wide text adds 4px.
        int originalTextW = this.field_22793.method_1727(Integer.toString(originalCount));
        int adjustedTextW = this.field_22793.method_1727(Integer.toString(adjustedCount));
        int originalExtra = Math.max(0, originalTextW - TALSATOR$ICON_W);
        int adjustedExtra = Math.max(0, adjustedTextW - TALSATOR$ICON_W);

        if (!priceAdjusted) {
            return x + TALSATOR$ICON_W + originalExtra;
        } else {
            // With a price change, the adjusted count is drawn 14px to the right, so the edge
            // follows that copy; a count of 1 is still rendered as text.
            return x + 14 + TALSATOR$ICON_W + adjustedExtra; // (x + 14) + ICON_W + adjustedExtra
        }
    }

    /* ---------- Redirect vanilla first-buy renderer + draw gem & flag offsets ---------- */
    @Redirect(
        method = "render(Lnet/minecraft/client/gui/DrawContext;IIF)V",
        at = @At(value = "INVOKE",
                 target = "Lnet/minecraft/client/gui/screen/ingame/MerchantScreen;renderFirstBuyItem(Lnet/minecraft/client/gui/DrawContext;Lnet/minecraft/item/ItemStack;Lnet/minecraft/item/ItemStack;II)V")
    )
    private void talsator$redirectRenderFirstBuyItem(
        class_492 instance, class_332 ctx, class_1799 adjustedFirstBuy, class_1799 originalFirstBuy, int x, int y
    ) {
        // Resets per-row state here because this is the first draw of each row; the flags left by
        // the previous row must not carry over.
        talsator$activeRow = true;
        talsator$rowHasTradingGem = false;
        talsator$rowHasSecondBuy = false;
        talsator$shiftSellThisRow = false;

        // 1) Vanilla first buy item/overlay
        talsator$renderFirstBuyItemVanilla(ctx, adjustedFirstBuy, originalFirstBuy, x, y);

        talsator$firstBuyRightEdge = talsator$computeFirstBuyRightEdge(x, originalFirstBuy.method_7947(), adjustedFirstBuy.method_7947());

        // 2) Compute vanilla default X slots (first buy sits 10px right of the row's left edge)
        final int vanillaLeft = x - 10;
        final int vanillaSecondBuyX = vanillaLeft + 40;
        final int vanillaSellX = vanillaLeft + 73;
        talsator$expectedSecondBuyX = vanillaSecondBuyX;
        talsator$expectedSellX = vanillaSellX;
        talsator$expectedRowY = y;

        // 3) Gem visual (only for emerald first-buy rows)
        if (!originalFirstBuy.method_31574(class_1802.field_8687)) {
            return;
        }
        talsator$rowHasTradingGem = true;

        int originalCount = originalFirstBuy.method_7947();
        int adjustedCount = adjustedFirstBuy.method_7947();

        // Divider immediately after the first-buy (shifted +TALSATOR$DIVIDER_SHIFT_X)
        int dividerX = talsator$firstBuyRightEdge + TALSATOR$DIVIDER_PAD_X + TALSATOR$DIVIDER_SHIFT_X;
        ctx.method_25301(dividerX, y + 2, y + 14, TALSATOR$DIVIDER_COLOR);
        // The gem starts after the 1px divider plus a 2px pad; with an edge of 116 the divider is
        // at 121 and the gem at 124.
        int gemX = dividerX + 1 + TALSATOR$GEM_PAD_X;

        // The gem copies both the original and the adjusted counts, so it shows the same discount
        // display as the emerald.
        final class_1799 gemAdjusted = new class_1799(ModItems.TRADING_GEM, adjustedCount);
        final class_1799 gemOriginal = new class_1799(ModItems.TRADING_GEM, originalCount);
        talsator$renderFirstBuyItemVanilla(ctx, gemAdjusted, gemOriginal, gemX, y);
        // The hover lists are filled here but are not read by the tooltip pass, which recomputes
        // positions on its own.
        hoverXs.add(gemX);
        hoverYs.add(y);
        gemTips.add(gemAdjusted.method_7972());

        // 4) New second-buy slot (shifted +4)
        int gemRightEdge = talsator$computeFirstBuyRightEdge(gemX, originalCount, adjustedCount);
        int afterGemX = gemRightEdge + TALSATOR$AFTER_GEM_PAD_X; // +4
        talsator$newSecondBuyX = afterGemX;

        // 5) Gem-row no-second fallbacks
        talsator$noSecondArrowX = afterGemX + TALSATOR$GEM_NO_SECOND_ARROW_PAD_X; // +2
        talsator$noSecondSellX  = talsator$noSecondArrowX + 13; // past the 10px arrow
    }

    /* ---------- Redirect: shift second-buy & sell item draws ---------- */
    @Redirect(
        method = "render(Lnet/minecraft/client/gui/DrawContext;IIF)V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/DrawContext;drawItemWithoutEntity(Lnet/minecraft/item/ItemStack;II)V")
    )
    private void talsator$redirectDrawItemWithoutEntity(class_332 ctx, class_1799 stack, int x, int y) {
        // Draws are matched to a row by exact Y and by the vanilla X slots computed in the
        // first-buy redirect; any item drawn elsewhere (such as the player inventory) falls
        // through unchanged.
        if (talsator$activeRow && y == talsator$expectedRowY) {
            if (x == talsator$expectedSecondBuyX) {
                // The second-buy flag is recorded even when the slot holds an empty stack, so an
                // empty second buy reads as "no second buy".
                talsator$rowHasSecondBuy = !stack.method_7960();
                if (talsator$rowHasTradingGem && !stack.method_7960()) {
                    // Only a non-empty second buy in a gem row slides right to sit after the gem;
                    // an empty stack keeps its vanilla X, which changes nothing visible.
                    ctx.method_51445(stack, talsator$newSecondBuyX, y);
                } else {
                    ctx.method_51445(stack, x, y);
                }
                return;
            }
            if (x == talsator$expectedSellX) {
                // The sell X is decided by the arrow redirect, which must run before the sell item
                // is drawn in this row; if it has not run, the shift flag is still false from the
                // first-buy redirect and the vanilla X is used.
                int sx = talsator$shiftSellThisRow ? talsator$shiftedSellX : x;
                ctx.method_51445(stack, sx, y);
                // Tracking ends with the sell overlay that follows, which must land on the same X.
                return;
            }
        }
        ctx.method_51445(stack, x, y);
    }

    /* ---------- Redirect: mirror stack-overlay for second-buy & sell ---------- */
    @Redirect(
        method = "render(Lnet/minecraft/client/gui/DrawContext;IIF)V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/DrawContext;drawStackOverlay(Lnet/minecraft/client/font/TextRenderer;Lnet/minecraft/item/ItemStack;II)V")
    )
    private void talsator$redirectDrawStackOverlay(class_332 ctx, class_327 tr, class_1799 stack, int x, int y) {
        // Mirrors the item-draw redirect so that count text lands on the same shifted X as its
        // icon; a mismatch would leave numbers floating at vanilla slots.
        if (talsator$activeRow && y == talsator$expectedRowY) {
            if (x == talsator$expectedSecondBuyX) {
                if (talsator$rowHasTradingGem && !stack.method_7960()) {
                    ctx.method_51431(tr, stack, talsator$newSecondBuyX, y);
                } else {
                    ctx.method_51431(tr, stack, x, y);
                }
                return;
            }
            // The sell overlay is the last shifted draw of a row, so tracking ends here.
            if (x == talsator$expectedSellX) {
                int sx = talsator$shiftSellThisRow ? talsator$shiftedSellX : x;
                ctx.method_51431(tr, stack, sx, y);
                talsator$activeRow = false;
                return;
            }
        }
        ctx.method_51431(tr, stack, x, y);
    }

    /* ---------- Redirect arrow drawing; also decide where the sell item goes ---------- */
    @Redirect(
        method = "render(Lnet/minecraft/client/gui/DrawContext;IIF)V",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screen/ingame/MerchantScreen;renderArrow(Lnet/minecraft/client/gui/DrawContext;Lnet/minecraft/village/TradeOffer;II)V")
    )
    private void talsator$redirectRenderArrow(class_492 screen, class_332 ctx, class_1914 offer, int x, int y) {
        // A disabled trade uses the second texture; this choice is the same for shifted and
        // unshifted arrows.
        class_2960 tex = offer.method_8255() ? field_45487 : field_45488;

        if (talsator$activeRow && y == talsator$expectedRowY) {
            // Reads the second buy from the offer rather than from the item redirect, because the
            // arrow may be drawn before the second-buy item is.
            talsator$rowHasSecondBuy = !offer.method_8247().method_7960();

            int placeX;
            int placeY = y + 3;
            int shiftedSellX = Integer.MIN_VALUE;

            if (talsator$rowHasTradingGem) {
                if (talsator$rowHasSecondBuy) {
                    // Arrow sits 4px past the 16px second-buy icon; the sell goes 33px after the
                    // second buy (16 icon + 4 pad + 10 arrow + 3 gap).
                    placeX = talsator$newSecondBuyX + TALSATOR$ICON_W + 4;
                    shiftedSellX = talsator$newSecondBuyX + 33;
                } else {
                    placeX = talsator$noSecondArrowX;
                    shiftedSellX = talsator$noSecondSellX;
                }
            } else {
                if (talsator$rowHasSecondBuy) {
                    // Same as the vanilla arrow X used at the end of this method, so non-gem rows
                    // with a second buy keep the vanilla layout.
                    placeX = x + 5 + 35 + 20;
                    shiftedSellX = Integer.MIN_VALUE;
                } else {
                    // For example, a first buy at x=100 with a one-digit count has its edge at
                    // 116, so the arrow goes at 121 and the sell at 134.
                    placeX = talsator$firstBuyRightEdge + 5;
                    shiftedSellX = placeX + 13;
                }
            }

            // Only a non-gem row with a second buy keeps the vanilla sell X; every other case uses
            // the computed X.
            if (talsator$rowHasTradingGem || !talsator$rowHasSecondBuy) {
                talsator$shiftSellThisRow = true;
                talsator$shiftedSellX = shiftedSellX;
            } else {
                talsator$shiftSellThisRow = false;
            }

            // The 10x9 size must stay in step with the +13 sell offsets, which assume a 10px arrow
            // and a 3px gap.
            ctx.method_52706(class_1921::method_62277, tex, placeX, placeY, 10, 9);
            return;
        }
        ctx.method_52706(class_1921::method_62277, tex, x + 5 + 35 + 20, y + 3, 10, 9);
    }

    /* ---------- Aligned tooltips for all interactive areas ---------- */
    @Inject(method = "render", at = @At("RETURN"))
    private void talsator$renderAlignedTradeTooltips(class_332 ctx, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Tooltip positions are recomputed from the offers instead of being taken from the render
        // redirects; the constants and offsets here must stay equal to those used there.
        class_1916 offers = this.field_2797.method_17438();
        if (offers == null || offers.isEmpty()) return;

        // These must match vanilla getters used in render()
        final int backgroundX = (this.field_22789 - this.field_2792) / 2;
        final int backgroundY = (this.field_22790 - this.field_2779) / 2;

        final int startX = backgroundX + 10;            // vanilla voffset
        final int startYTop = backgroundY + 16 + 1;     // vanilla yOffset
        final int indexStartOffset = ((MerchantScreenIndexStartOffsetAccessor)this).talsator$getIndexStartOffset();
        // Seven rows fit on screen; only with more offers does the scroll offset pick which seven
        // are laid out.
        final boolean showScrollbar = offers.size() > 7;

        int renderedRow = 0;
        for (int index = 0; index < offers.size(); index++) {
            if (showScrollbar) {
                if (index < indexStartOffset || index >= indexStartOffset + 7) {
                    continue;
                }
            }

            class_1914 offer = offers.get(index);
            // Rows are 20px apart, counted by rendered rows rather than by offer index, so
            // scrolled-away offers take no space.
            int y = startYTop + (renderedRow * 20) + 2;

            class_1799 originalFirst = offer.method_8246();
            class_1799 adjustedFirst = offer.method_19272();
            class_1799 second        = offer.method_8247();
            class_1799 sell          = offer.method_8250();

            // 1) Hover the visible first-buy
            if (mouseX >= startX && mouseX < startX + TALSATOR$ICON_W && mouseY >= y && mouseY < y + 16) {
                ctx.method_51446(this.field_22793, adjustedFirst, mouseX, mouseY);
                // Only one tooltip is drawn per frame; the first region that matches wins.
                return;
            }

            boolean isEmeraldRow = originalFirst.method_31574(class_1802.field_8687);

            if (isEmeraldRow) {
                // 2) Discover visible first-buy’s right edge (handles count change), then divider & gem slot
                int firstRight = talsator$computeFirstBuyRightEdge(startX, originalFirst.method_7947(), adjustedFirst.method_7947());
                int dividerX = firstRight + TALSATOR$DIVIDER_PAD_X + TALSATOR$DIVIDER_SHIFT_X;
                int gemX = dividerX + 1 + TALSATOR$GEM_PAD_X;

                // The tooltip shows the adjusted count, the same as the stack drawn on the right.
                class_1799 gemStack = new class_1799(ModItems.TRADING_GEM, adjustedFirst.method_7947());

                if (mouseX >= gemX && mouseX < gemX + TALSATOR$ICON_W && mouseY >= y && mouseY < y + 16) {
                    ctx.method_51446(this.field_22793, gemStack, mouseX, mouseY);
                    return;
                }

                // 3) Slide second-buy right if present; else compute where arrow+sell would be (constant effective spacing)
                int gemRightEdge = talsator$computeFirstBuyRightEdge(gemX, originalFirst.method_7947(), adjustedFirst.method_7947());
                int afterGemX = gemRightEdge + TALSATOR$AFTER_GEM_PAD_X;

                boolean hasSecond = !second.method_7960();
                int secondX  = hasSecond ? afterGemX : Integer.MIN_VALUE;
                int sellX    = hasSecond
                    ? (afterGemX + 33)                                                  // second buy, arrow, then sell
                    : (afterGemX + TALSATOR$GEM_NO_SECOND_ARROW_PAD_X + 13); // constant effective spacing

                if (hasSecond && mouseX >= secondX && mouseX < secondX + TALSATOR$ICON_W && mouseY >= y && mouseY < y + 16) {
                    ctx.method_51446(this.field_22793, second, mouseX, mouseY);
                    return;
                }

                if (mouseX >= sellX && mouseX < sellX + TALSATOR$ICON_W && mouseY >= y && mouseY < y + 16) {
                    ctx.method_51446(this.field_22793, sell, mouseX, mouseY);
                    return;
                }
            } else {
                // 4) Non-gem rows: second if present; sell at vanilla base; else constant effective spacing
                boolean hasSecond = !second.method_7960();
                // Non-gem hit boxes are fixed from the background edge; for second-buy rows this
                // matches vanilla placement.
                int secondX = backgroundX + 40;
                int sellX   = hasSecond
                    ? (backgroundX + 73)
                    : (talsator$computeFirstBuyRightEdge(startX, originalFirst.method_7947(), adjustedFirst.method_7947())
                       + TALSATOR$NON_GEM_NO_SECOND_ARROW_PAD_X + 13);

                if (hasSecond && mouseX >= secondX && mouseX < secondX + TALSATOR$ICON_W && mouseY >= y && mouseY < y + 16) {
                    ctx.method_51446(this.field_22793, second, mouseX, mouseY);
                    return;
                }
                if (mouseX >= sellX && mouseX < sellX + TALSATOR$ICON_W && mouseY >= y && mouseY < y + 16) {
                    ctx.method_51446(this.field_22793, sell, mouseX, mouseY);
                    return;
                }
            }

            // The counter only moves on when no tooltip was shown, since every hit returns early.
            renderedRow++;
        }
    }
}
