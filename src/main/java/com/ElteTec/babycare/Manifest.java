/*
 * Holds one permission name as a string constant for reference.
 */
package com.ElteTec.babycare;

public final class Manifest {
	public Manifest() {
	}
	public static final class permission {
		public static final String C2D_MESSAGE="com.ElteTec.babycare.permission.C2D_MESSAGE";
	}
}
