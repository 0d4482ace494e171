package com.brimetro.cpnews.model;

/**
 * 用户栏目
 * 
 */
public class UserColumn {
	/**
	 * ucid identifies the user's choice. columnID identifies the column itself.
	 */
	public String ucid; // 用户选择栏目ID
	public String columnID; // 栏目ID
	public String columnName; // 栏目名称
	public String description; // 描述
	public int index; // 顺序
}
