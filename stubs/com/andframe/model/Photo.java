// Stands in for AndFrame's class com.andframe.model.Photo (one picture of an album), written from the app's calls.
package com.andframe.model;

public class Photo {

    /** 名称（标题） */
    public String Name;
    /** 图片地址 */
    public String Url;
    /** 描述 */
    public String Description;

    public Photo(String name, String url, String description) {
        this.Name = name;
        this.Url = url;
        this.Description = description;
    }
}
