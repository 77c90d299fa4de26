/*
 * Builds the home news screen as one RecyclerView that stacks four sections: a banner, a
 * four-column grid of menu buttons, a title row and a paged news list. The banner and grid read
 * the company config stored through MySpUtil, and their taps go to ClickLinkUtils or openNewPage.
 * The news list is filled through HttpCommon. Pull-to-refresh and load-more send news requests for
 * a page number kept in newPage. The shared httpCallBack then puts each result into mNewsAdapter.
 * A startup memo popup appears when the config holds one.
 */
package com.qs.userapp.fragment.news;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lxj.xpopup.XPopup;
import com.qs.userapp.R;
import com.qs.userapp.adapter.base.delegate.SimpleDelegateAdapter;
import com.qs.userapp.adapter.base.delegate.SingleDelegateAdapter;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.common.HttpCommon;
import com.qs.userapp.http.model.others.ClickLink;
import com.qs.userapp.http.model.others.GridMenu;
import com.qs.userapp.http.model.others.MainBannerItem;
import com.qs.userapp.http.model.res.Res_CompanyConfig;
import com.qs.userapp.http.model.res.Res_News;
import com.qs.userapp.utils.ClickLinkUtils;
import com.qs.userapp.utils.MySpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.imageview.IconImageView;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

/**
 * 首页资讯
 */
@Page(anim = CoreAnim.none)
public class NewsFragment extends BaseFragment {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	
	private SimpleDelegateAdapter<Res_News> mNewsAdapter;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	private HttpCommon httpCommon;
	private Res_CompanyConfig companyConfig;
	/**
	 * Page number of the next news request; a refresh resets it to 1 and each load-more adds one.
	 */
	private int newPage=1;

	@Override
	protected void initArgs() {
		// The callback passed here is the field defined further down, so all news responses come
		// back through httpCallBack. Both fields must be set before the refresh listeners fire,
		// because the listeners use them.
		httpCommon=new HttpCommon(httpCallBack);
		companyConfig=MySpUtil.getCompanyConfig();
	};
	@Override
	protected void initViews() {
		
		// 设置布局管理器
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());

        recyclerView.setLayoutManager(virtualLayoutManager);

        // 设置回收复用池的大小, （如果一个屏幕内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Only view type 0 gets a larger pool of 10 cached views; other types keep the pool's
        // default size.
        viewPool.setMaxRecycledViews(0,10);
		
		//顶部banner
		SingleDelegateAdapter bannerAdapter = new SingleDelegateAdapter(R.layout.include_head_view_banner) {
            @Override
            public void onBindViewHolder(RecyclerViewHolder holder, int position) {
                SimpleImageBanner simpleImageBanner=holder.findViewById(R.id.sib_simple_usage);
                
                Res_CompanyConfig companyConfig= MySpUtil.getCompanyConfig();
                // The banner shows bannerItemList, but a tap looks up its link in bannerImgList by
                // the same index. The two lists must therefore be in the same order and the same
                // length.
                List<? extends BannerItem> bannerItemList=companyConfig.getBannerItemList();
                List<MainBannerItem> bannerImgList=companyConfig.getBannerImgList();
                
                simpleImageBanner.setSource(bannerItemList)
                .setOnItemClickListener((view, item, position1) -> {
                	ClickLinkUtils.handleClickLink(getContext(), bannerImgList.get(position1).getLink());
                }).startScroll();
            }
        };

		//首部宫格按钮
		GridLayoutHelper gridLayoutHelper=new GridLayoutHelper(4);
		gridLayoutHelper.setPadding(0,16,0,0);
		gridLayoutHelper.setVGap(10);
		gridLayoutHelper.setHGap(0);

		// The grid items come from createGridItems. Each bound position also indexes
		// getGridMenuList(), so the menu list must have at least as many entries as there are
		// items.
		SimpleDelegateAdapter<AdapterItem> gridAdapter=new SimpleDelegateAdapter<AdapterItem>(R.layout.adapter_common_grid_item,gridLayoutHelper,MySpUtil.getCompanyConfig().createGridItems(getContext())) {
			@Override
			protected void bindData(RecyclerViewHolder holder, int position, AdapterItem item) {
				if (item!=null){
					IconImageView iconImageView=holder.findViewById(R.id.riv_item);
					RadiusImageView bgImageView=holder.findViewById(R.id.riv_item_back);
					bgImageView.setCircle(true);
					GridMenu gridMenu=MySpUtil.getCompanyConfig().getGridMenuList().get(position);
					// When the menu supplies its own icon, that icon goes in the front view and
					// the item's icon becomes the circular background. Otherwise the item's icon
					// goes in the front view and the background is not loaded.
					if (!StringUtils.isEmpty(gridMenu.getIcon())){
						ImageLoader.get().loadImage(iconImageView,gridMenu.getIcon());
						ImageLoader.get().loadImage(bgImageView,item.getIcon());
					}else{
						ImageLoader.get().loadImage(iconImageView,item.getIcon());
					}
					// The title row is only overwritten when the menu has an icon title, so an
					// empty one leaves whatever the layout holds.
					if (!StringUtils.isEmpty(gridMenu.getIconTitle())){
						holder.text(R.id.tv_title,gridMenu.getIconTitle());
					}
					holder.text(R.id.tv_sub_title,item.getTitle());

					holder.click(R.id.ll_container,v->{
						openNewPage(gridMenu.getPageName());
					});
				}
			}
		};

		//title
		SingleDelegateAdapter titleAdapter=new SingleDelegateAdapter(R.layout.adapter_title_item) {
			@Override
			public void onBindViewHolder(RecyclerViewHolder holder, int position) {
				holder.text(R.id.tv_title,"资讯");
			}
		};

		//资讯
		mNewsAdapter=new SimpleDelegateAdapter<Res_News>( R.layout.adapter_news_card_view_list_item, new LinearLayoutHelper()) {
			@Override
            protected void bindData(RecyclerViewHolder holder, int position, Res_News model) {
                if (model != null) {
                    RadiusImageView iv_avatar = holder.findViewById(R.id.iv_avatar);
                    ImageLoader.get().loadImage(iv_avatar, model.getCreatorAvatarUrl());
                    holder.text(R.id.tv_user_name, model.getCreator());
                    holder.text(R.id.tv_tag, model.getTag());
                    holder.text(R.id.tv_title, model.getTitle());
                    holder.text(R.id.tv_summary, model.getShortContent());
					holder.text(R.id.iv_image,model.getTitleIconUrl());
					RadiusImageView iv_image=holder.findViewById(R.id.iv_image);
					ImageLoader.get().loadImage(iv_image, model.getTitleIconUrl());
                    // Tapping a card copies the news item's click type, content and detail into a
                    // ClickLink, so news taps go through the same handler as banner links.
                    holder.click(R.id.card_view, v -> {
						ClickLink clickLink=new ClickLink();
						clickLink.setLinkType(model.getClickType());
						clickLink.setLinkContent(model.getClickContent());
						clickLink.setLinkTypeDetail(model.getClickDetail());
                    	ClickLinkUtils.handleClickLink(getContext(), clickLink);
                    });
                }
            }
        };

        // 设置 Adapter
       DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
		delegateAdapter.addAdapter(bannerAdapter);
		delegateAdapter.addAdapter(gridAdapter);
		delegateAdapter.addAdapter(titleAdapter);
        delegateAdapter.addAdapter(mNewsAdapter);
        recyclerView.setAdapter(delegateAdapter);
}
    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
        	// The refresh indicator closes after a fixed 1000 ms delay, whether or not the news
        	// response has arrived.
        	refreshLayout1.getLayout().postDelayed(() -> 
            refreshLayout1.finishRefresh()
            , 1000);
        	
        	newPage=1;
        	httpCommon.getNews(companyConfig.getNewsUrl(),newPage);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
        	refreshLayout1.getLayout().postDelayed(() -> 
            refreshLayout1.finishLoadMore()
            , 1000);
       
        	// For news URLs that contain this fixed host string, load-more only closes the footer
        	// and neither changes newPage nor sends a request.
        	if (companyConfig.getNewsUrl().contains("203.0.113.10:58888")){
        		return;
			}

        	newPage++;
        	httpCommon.getNews(companyConfig.getNewsUrl(),newPage);
        });
        // autoRefresh runs the refresh listener above, so the first page of news is requested as
        // soon as the listeners are attached.
        refreshLayout.autoRefresh();
        
        showMainMemo(companyConfig.getMainMemo());
    }
    
    private void showMainMemo(String mainMemo) {
		// Empty or null memo text means no popup; otherwise a confirm dialog shows the text with
		// cancel and confirm buttons and no listeners.
		if(StringUtils.isEmpty(mainMemo)) {
			return;
		}
		 new XPopup.Builder(getContext())
                 .asConfirm("提示：",mainMemo, "取消", "确定"
                         , null, null, true)
                 .show();
	}
	/**
	 * Only HTTP_NM_NEWS responses are handled, and obj is cast unchecked to a list of Res_News.
	 * The success flag decides between replacing the adapter's list and appending to it.
	 */
	HttpCallBack httpCallBack=new HttpCallBack() {
    	@Override
    	public void handleHttp(HttpCallBackType type, boolean success, Object obj) {
    		switch (type) {
    		case HTTP_NM_NEWS:
    			List<Res_News> list=(List<Res_News>) obj;
    			if(success) {
    				mNewsAdapter.refresh(list);
    			}else {
    				mNewsAdapter.loadMore(list);
    			}
    			break;

    		default:
    			break;
    		}
    		
    	}
    };
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }
    
    @Override
	protected TitleBar initTitle() {
		// No title bar is created for this page.
		return null;
	}
}
