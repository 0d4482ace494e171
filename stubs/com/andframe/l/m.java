// Stands in for AndFrame's class com.andframe.l.m (a background task with no result to show), written from the app's calls.
package com.andframe.l;

/** 只在后台做事的任务：不处理结果（b(Message) 保持默认） */
public abstract class m extends i {
}
