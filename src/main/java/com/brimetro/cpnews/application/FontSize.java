package com.brimetro.cpnews.application;

public enum FontSize{
	大,中,小;
	private static FontSize[] constants = FontSize.values();
	public static FontSize fromOrdinal(int type){
		if (type >= constants.length)
			type = 0;
		return constants[type];
	}
}
