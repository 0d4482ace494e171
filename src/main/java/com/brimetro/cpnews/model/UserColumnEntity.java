package com.brimetro.cpnews.model;

/**
 * 用户专栏关系表
 * 
 */
public class UserColumnEntity {

	public String ucid; // 用户选择栏目ID
	public String uid; // 用户ID
	public String columnID; // 栏目ID
	/**
	 * Plain holder. index and cuDate are 0 when unset.
	 */
	public int index; // 顺序
	public long cuDate; // 选择栏目时间
}
