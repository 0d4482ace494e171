// Stands in for AndFrame's class com.andframe.activity.a_2 (the base of the app's ordinary screens), written from the app's calls.
package com.andframe.activity;

/** 普通界面的基类：界面的一切都在 com.andframe.activity.b 里 */
public class a_2 extends b {
}
