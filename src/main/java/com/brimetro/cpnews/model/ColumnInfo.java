package com.brimetro.cpnews.model;

/**
 * 
 * 栏目信息
 * 
 */
public class ColumnInfo {

	public String columnID; // 栏目ID
	public String columnName; // 栏目名称
	public String description; // 描述
	/**
	 * Plain holder. index is an int and is 0 when unset.
	 */
	public int index; // 顺序
}
