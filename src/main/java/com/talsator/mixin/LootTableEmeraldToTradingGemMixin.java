/*
 * Swaps the stack consumer given to each of the three generateLoot overloads of class_52 for a
 * wrapper at method head. The wrapper replaces every stack that passes talsator$shouldConvert with
 * a ModItems.TRADING_GEM stack of the same count, and forwards all other stacks unchanged.
 * talsator$shouldConvert tries to read a block state from the loot context through
 * talsator$getBlockStateBestEffort. It skips conversion only when that state matches one of two
 * excluded blocks. When no block state can be found, the stack is still converted.
 */
package com.talsator.mixin;

import com.talsator.ModItems;

import java.lang.reflect.Method;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_52.class)
public abstract class LootTableEmeraldToTradingGemMixin {

	/**
	 * Looks up the class_181.field_1224 parameter in three stages: a direct call when the context
	 * is a class_47, then reflective calls to a few common getter names, then any public
	 * one-argument method that accepts the key. It returns the first class_2680 found, either bare
	 * or inside a present Optional, and otherwise returns null.
	 */
	private static class_2680 talsator$getBlockStateBestEffort(Object context) {
		if (context == null) return null;

		Object param = class_181.field_1224;

		try {
			if (context instanceof class_47 ctx) {
				return ctx.method_65013(class_181.field_1224);
			}
		} catch (Throwable ignored) {
			// A failure on the direct class_47 path ends the lookup with null instead of falling
			// through to reflection.
			return null;
		}

		// Other context types: try common getter names reflectively.
		String[] likely = new String[]{"get", "getOptional", "getParameter", "getOrNull"};
		for (String name : likely) {
			try {
				// The parameter type is the key's first implemented interface, or the key's own
				// class if it has none. A name with no such method throws, and the loop moves on
				// to the next name.
				var m = context.getClass().getMethod(name, param.getClass().getInterfaces().length > 0
					? param.getClass().getInterfaces()[0]
					: param.getClass());
				Object out = m.invoke(context, param);
				if (out instanceof class_2680 bs) return bs;
				if (out instanceof Optional<?> opt && opt.isPresent() && opt.get() instanceof class_2680 bs2) return bs2;
			} catch (Throwable ignored) {
			}
		}

		// Last resort: any single-argument method accepting the parameter key.
		try {
			// The try wraps the whole loop, so the first exception from any invoked method stops
			// the scan and the method returns null.
			for (Method m : context.getClass().getMethods()) {
				if (m.getParameterCount() != 1) continue;
				var paramType = m.getParameterTypes()[0];
				if (!paramType.isInstance(param)) continue;
				Object out = m.invoke(context, param);
				if (out instanceof class_2680 bs) return bs;
				if (out instanceof Optional<?> opt && opt.isPresent() && opt.get() instanceof class_2680 bs2) return bs2;
			}
		} catch (Throwable ignored) {
		}

		return null;
	}

	/**
	 * Returns true only for a stack that is not null, fails method_7960 and matches
	 * class_1802.field_8687. The one exception is a found block state equal to one of the two
	 * excluded blocks; a null state counts as no exclusion.
	 */
	private static boolean talsator$shouldConvert(Object context, class_1799 stack) {
		if (stack == null || stack.method_7960()) return false;
		if (!stack.method_31574(class_1802.field_8687)) return false;

		class_2680 state = talsator$getBlockStateBestEffort(context);
		if (state != null && (state.method_27852(class_2246.field_10013) || state.method_27852(class_2246.field_29220))) {
			return false;
		}

		return true;
	}

	@ModifyVariable(
		method = "generateLoot(Lnet/minecraft/loot/context/LootContext;Ljava/util/function/Consumer;)V",
		at = @At("HEAD"),
		argsOnly = true
	)
	private Consumer<class_1799> talsator$wrapConsumer_context(Consumer<class_1799> originalConsumer, class_47 context, Consumer<class_1799> originalConsumerArg) {
		return stack -> {
			if (talsator$shouldConvert(context, stack)) {
				// The new stack copies only the item count, so a stack of 5 becomes 5 TRADING_GEM
				// and no other data from the original stack carries over.
				originalConsumer.accept(new class_1799(ModItems.TRADING_GEM, stack.method_7947()));
				return;
			}
			originalConsumer.accept(stack);
		};
	}

	@ModifyVariable(
		method = "generateLoot(Lnet/minecraft/loot/context/LootWorldContext;Ljava/util/function/Consumer;)V",
		at = @At("HEAD"),
		argsOnly = true
	)
	private Consumer<class_1799> talsator$wrapConsumer_worldContext(Consumer<class_1799> originalConsumer, class_8567 context, Consumer<class_1799> originalConsumerArg) {
		// Same wrapping as the class_47 overload, applied when the table is rolled from a
		// class_8567 context.
		return stack -> {
			if (talsator$shouldConvert(context, stack)) {
				originalConsumer.accept(new class_1799(ModItems.TRADING_GEM, stack.method_7947()));
				return;
			}
			originalConsumer.accept(stack);
		};
	}

	@ModifyVariable(
		method = "generateLoot(Lnet/minecraft/loot/context/LootWorldContext;JLjava/util/function/Consumer;)V",
		at = @At("HEAD"),
		argsOnly = true
	)
	private Consumer<class_1799> talsator$wrapConsumer_worldContext_seed(Consumer<class_1799> originalConsumer, class_8567 context, long seed, Consumer<class_1799> originalConsumerArg) {
		// The seed goes unused by the wrapper, so conversion works exactly as in the other two
		// overloads.
		return stack -> {
			if (talsator$shouldConvert(context, stack)) {
				originalConsumer.accept(new class_1799(ModItems.TRADING_GEM, stack.method_7947()));
				return;
			}
			originalConsumer.accept(stack);
		};
	}
}
