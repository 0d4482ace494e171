/*
 * Font size choices, stored in settings by their ordinal.
 */
package com.brimetro.cpnews.application;

public enum FontSize{
	大,中,小;
	/**
	 * values() is copied once into constants instead of on each lookup.
	 */
	private static FontSize[] constants = FontSize.values();
	public static FontSize fromOrdinal(int ordinal){
		// Any ordinal at or above the length, for example 3, maps back to index 0, which is 大.
		if (ordinal >= constants.length)
			ordinal = 0;
		return constants[ordinal];
	}
}
