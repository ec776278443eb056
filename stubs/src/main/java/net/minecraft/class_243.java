// Stand-in for Minecraft 1.21.5: util/math/Vec3d.
package net.minecraft;

/**
 * No equals or hashCode here, so two vectors with the same coordinates are unequal, unlike
 * Minecraft.
 */
public class class_243 {
	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		this.field_1352 = x;
		this.field_1351 = y;
		this.field_1350 = z;
	}

	/** A unit vector for a pitch and yaw in degrees. */
	public static class_243 method_1030(float pitch, float yaw) {
		double p = Math.toRadians(pitch);
		double yw = Math.toRadians(-yaw) - Math.PI;
		double cosP = -Math.cos(-p);
		return new class_243(Math.sin(yw) * cosP, Math.sin(-p), Math.cos(yw) * cosP);
	}

	public class_243 method_1029() {
		double len = Math.sqrt(method_1027());
		return len < 1.0E-5 ? new class_243(0, 0, 0) : new class_243(field_1352 / len, field_1351 / len, field_1350 / len);
	}

	public class_243 method_1019(class_243 v) {
		return new class_243(field_1352 + v.field_1352, field_1351 + v.field_1351, field_1350 + v.field_1350);
	}

	public class_243 method_1020(class_243 v) {
		return new class_243(field_1352 - v.field_1352, field_1351 - v.field_1351, field_1350 - v.field_1350);
	}

	public class_243 method_1021(double f) {
		return new class_243(field_1352 * f, field_1351 * f, field_1350 * f);
	}

	public double method_1027() {
		return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
	}

	@Override
	public String toString() {
		return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
	}
}
