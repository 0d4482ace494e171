package com.brimetro.cpnews.model;

import java.util.List;

/**
 * 热点片段
 * 
 */
public class HotspotSegment {
	public String hsid; // 热点片段ID
	public String content; // 内容
	public String videoUrl; // 视频路径
	public String publisher; // 发布者
	public String pubLogoUrl; // 发布者LogoUrl
	public long editorDate; // 编辑发布时间
	public boolean isDel;// 是否删除
	public boolean hasPic; // 是否有图
	/**
	 * pictures may be null even when hasPic is true. The two are not kept in step here.
	 */
	public List<HotspotPicture> pictures; // 图集
}
