/*
 * Maps each tab page to its index in display order, and gives lookup by index, the page count, and
 * tab titles taken from the constant names.
 */
package com.qs.userapp.fragment.components.tabbar.tablayout;

public enum ContentPage {
    	// 定义各个页面名称及位置
	新闻(0)
	,教育(1)
	,体育(2)
	,娱乐(3);
	      
    // 定义一个变量
    private final int position;
    ContentPage(int position) {
        this.position = position;
    }

    /**
     * The index must be in 0 to size()-1 because it indexes values() directly; positions match
     * declaration order, so getPage(2) returns 体育.
     */
    public static ContentPage getPage(int currentPage) {
        return ContentPage.values()[currentPage];
    }
    
	  // 获取PAGE的个数
	  public static int size() {
		    return ContentPage.values().length;
      }
  
      public static String [] getPageNames(){
		  ContentPage [] pages = ContentPage.values();
		    String [] titles = new String[pages.length];
		    for(int i=0;i<pages.length;i++){
		    	titles[i] =  pages[i].name();
		    }
		    return titles;
      }
      // 获取页调转的位置
       public int getPosition() {
		     return position;
       }
}
