// Stand-in for Minecraft 1.21.5: entity/LivingEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	/** The experience this entity drops when it dies. */
	protected int experiencePoints;
	protected boolean dead;

	protected class_1309(class_1937 world) {
		super(world);
	}

	public class_1799 method_6118(class_1304 slot) {
		return equipment.getOrDefault(slot, class_1799.field_8037);
	}

	public void method_5673(class_1304 slot, class_1799 stack) {
		equipment.put(slot, stack);
	}

	public class_1799 method_5998(class_1268 hand) {
		return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
	}

	public class_1799 method_6047() {
		return method_5998(class_1268.field_5808);
	}

	protected int method_6110(class_3218 world) {
		return experiencePoints;
	}

	/** onDeath: marks the entity dead, then Fabric API fires AFTER_DEATH on the server. */
	public void method_6078(class_1282 source) {
		// Fires on every call and drops nothing; Minecraft skips entities already dead and drops
		// loot.
		dead = true;
		if (!world.method_8608()) {
			ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
		}
	}
}
