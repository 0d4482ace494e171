package com.brimetro.cpnews.model;

import java.util.List;

/**
 * 
 * 现场数据实体类
 * 
 */
public class SeeSceneNewsInfo {  
	public String snid; // 现场新闻ID
	public String uid; // 用户ID
	public String content; // 正文内容
	public String videoUrl; // 视频路径
	public int favoriteNum; // 新闻收藏数量
	public int attitudeNum; // 态度表态次数
	public int shareNum; // 新闻分享数量
	public int clickNum; // 新闻点击数量
	public String location; // 地点
	public long publicDate; // 发布时间
	public String statusID; // 状态ID
	public long editorDate; // 编辑发布时间
	public String editorID; // 编辑人ID
	public String auditID; // 审核ID
	public String favsnID; // 收藏现场明细ID
	public boolean hasPic; // 是否有照片
	public long offlineDate; // 下线时间
	public long delDate;// 删除时间
	/**
	 * userInfo and scenePictures start null. hasPic is not checked against scenePictures.
	 */
	public SceneUser userInfo; // 用户信息
	public List<ScenePicture> scenePictures;// 现场图片
}
