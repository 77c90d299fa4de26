/*
 * Holds one title and content pair for display; the getters and setters turn null into an empty
 * string, so a bound TextView is never given null.
 */
package com.qs.userapp.widget.pop.model;

public class Bo_WuLianXpop {
    String title;
    String content;

    /**
     * Stores the values as given; a null passed here becomes an empty string only when read
     * through the getters.
     */
    public Bo_WuLianXpop(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        if(title==null){
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        if(title==null){
            this.title = "";
        } else {
            this.title = title;
        }
    }

    public String getContent() {
        if(content==null){
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        if(content==null){
            this.content = "";
        } else {
            this.content = content;
        }
    }
}
