/*
 * Holds one news item's display and click data as private String fields behind getters and
 * setters, and implements Serializable so instances can pass through Java serialization. Each
 * getter returns "" for an unset field, so callers never receive null.
 */
package com.qs.userapp.http.model.res;

import java.io.Serializable;

public class Res_News implements Serializable {

    /**
     * The fields are private, so only these accessors change them from outside the class.
     */
    private String title;

    private String titleIconUrl;

    private String shortContent;

    private String clickType;

    private String clickContent;

    private String creator;

    private String creatorAvatarUrl;

    private String clickDetail;

    private String tag;

    public String getClickDetail() {
        return this.clickDetail == null?"":this.clickDetail;
    }

    /**
     * Unlike the other setters, this one stores null as it is given. getClickDetail still returns
     * "" in that case, so only reads inside the class or the serialized form can see the null.
     */
    public void setClickDetail(String clickDetail) {
        this.clickDetail = clickDetail;
    }

    public String getTag() {
        return this.tag == null?"":this.tag;
    }

    public void setTag(String tag) {
        // Replaces null with "", so this field is never null after any call to setTag.
        this.tag = tag == null?"":tag;
    }

    public String getTitle() {
        return this.title == null?"":this.title;
    }

    public void setTitle(String title) {
        this.title = title == null?"":title;
    }

    public String getTitleIconUrl() {
        return this.titleIconUrl == null?"":this.titleIconUrl;
    }

    public void setTitleIconUrl(String titleIconUrl) {
        this.titleIconUrl = titleIconUrl == null?"":titleIconUrl;
    }

    public String getShortContent() {
        return this.shortContent == null?"":this.shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent == null?"":shortContent;
    }

    public String getClickType() {
        return this.clickType == null?"":this.clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType == null?"":clickType;
    }

    public String getClickContent() {
        return this.clickContent == null?"":this.clickContent;
    }

    public void setClickContent(String clickContent) {
        this.clickContent = clickContent == null?"":clickContent;
    }

    public String getCreator() {
        return this.creator == null?"":this.creator;
    }

    public void setCreator(String creator) {
        this.creator = creator == null?"":creator;
    }

    public String getCreatorAvatarUrl() {
        return this.creatorAvatarUrl == null?"":this.creatorAvatarUrl;
    }

    public void setCreatorAvatarUrl(String creatorAvatarUrl) {
        this.creatorAvatarUrl = creatorAvatarUrl == null?"":creatorAvatarUrl;
    }
}
