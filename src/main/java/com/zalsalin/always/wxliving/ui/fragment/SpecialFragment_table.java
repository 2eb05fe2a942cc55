/*
 * Shows the live items of one special category in a paged, pull-to-refresh list, with a header
 * grid of category chips above it. bindList wires the item adapter, the header, item clicks and
 * the refresh and load-more listeners, and initType fills the chip grid from a category request.
 * When the categories arrive, or a chip is tapped, special_id is set and the list is asked to
 * refresh. Its refresh listener then calls getSpecialType2List to load items for that id.
 * special_id and currentSelectedType are the state shared between the chip grid and the list
 * request. Tapping an item opens a live or a playback details screen, chosen by the item's status.
 */
package com.zalsalin.always.wxliving.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ItemViewDelegate;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.View.LrRecycleview.interfaces.OnLoadMoreListener;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.zalsalin.always.wxliving.BaseFragment;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.bean.respond.special.SpecialTypeBean;
import com.zalsalin.always.wxliving.ui.activity.WatchBackDetailsActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchLivingDetailsActivity;
import com.zalsalin.always.wxliving.utils.FastUtils;
import com.zalsalin.always.wxliving.weight.header.SpecialAFragmentHeader;

import java.util.List;

import okhttp3.Call;

public class SpecialFragment_table extends BaseFragment{
    @Bind(R.id.listview)
    LRecyclerView listview;

    /**
     * Holds the loaded HomeListBean.Datas rows; each page response is added to it, and a refresh
     * clears it first.
     */
    private RMultiItemTypeAdapter listAdapter;

    /**
     * Header view that carries the chip grid; it must exist before initType runs, because initType
     * reads its listviewType.
     */
    private SpecialAFragmentHeader specialAFragmentHeader;
    private GridLayoutManager manager;
    /**
     * Category id sent with every list request; it is empty until getSpecialType stores the first
     * category or a chip tap stores its own id.
     */
    private String special_id="";
    /**
     * Adapter position of the highlighted chip; 0 matches the first category, whose id
     * getSpecialType stores as the default.
     */
    private int currentSelectedType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_table;
    }

    @Override
    protected void initData() {
        bindList();
    }

    @Override
    protected void setData() {

    }

    private void bindList() {
        listAdapter = new RMultiItemTypeAdapter<>(mContext);
        // Only one delegate is registered, and it accepts every item, so all rows use the
        // single-image layout.
        listAdapter.addItemViewDelegate(1, new OneImageDelegate());

        manager = new GridLayoutManager(mActivity, 1);
        listview.setLayoutManager(manager);
        // Wraps listAdapter so the chip header can sit above the item rows.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);

        specialAFragmentHeader = new SpecialAFragmentHeader(mContext);
        mLRecyclerViewAdapter.addHeaderView(specialAFragmentHeader);

        // Runs after the header is created, since it fills the header's chip grid.
        initType();

        listAdapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HomeListBean.Datas>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HomeListBean.Datas data, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", data);
                // Status 2 opens the live details screen; any other status opens the playback
                // screen, both receiving the item under "info".
                if (data.getStatus() == 2) {
                    startActivity(WatchLivingDetailsActivity.class, bundle);
                } else {
                    startActivity(WatchBackDetailsActivity.class, bundle);
                }
            }
        });

        listview.setAdapter(mLRecyclerViewAdapter);

        // Refresh and load-more call the same loader, which tells them apart through
        // listview.isRefresh() when the response arrives.
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSpecialType2List();
            }
        });

        listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getSpecialType2List();
            }
        });

    }

    private void initType(){
        RCommonAdapter<SpecialTypeBean.DatasBean> adapter = new RCommonAdapter<SpecialTypeBean.DatasBean>(mContext,R.layout.item_living_header_type) {
            @Override
            protected void convert(ViewHolder holder, SpecialTypeBean.DatasBean type, int position) {
                holder.setBackgroundRes(R.id.tv_typecontent, R.drawable.whitsolder_graystroke);
                holder.setText(R.id.tv_typecontent, type.getSpecial_name());

                // Only the chip at currentSelectedType is shown in red; every other chip gets the
                // default colour.
                if (position==currentSelectedType){
                    holder.setTextColor(R.id.tv_typecontent,getResources().getColor(R.color.red_normal));
                }else {
                    holder.setTextColor(R.id.tv_typecontent,getResources().getColor(R.color.defcolor1));
                }

            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<SpecialTypeBean.DatasBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, SpecialTypeBean.DatasBean data, int position) {
                // Stores the new selection and rebinds all chips so the old one loses its
                // highlight, then switches special_id and restarts the list with a refresh.
                currentSelectedType=position;
                adapter.notifyDataSetChanged();
                special_id=data.getId();
                listview.setRefreshing(true);
            }
        });
        // Four chips per row.
        GridLayoutManager manager =  new GridLayoutManager(mContext, 4);
        specialAFragmentHeader.listviewType.setLayoutManager(manager);
        specialAFragmentHeader.listviewType.setAdapter(adapter);

        getSpecialType(adapter);
    }

    /**
     * Requests the category list with type 1 and fills the given chip adapter with the result.
     */
    private void getSpecialType(final RCommonAdapter<SpecialTypeBean.DatasBean> adapter){
        OkHttpUtils.post()
                .url("http://live-server.example/index.php/user/Livewuxi/getSpecialList")
                .addParams("type","1")
                .build()
                .execute(new GenericsCallback<SpecialTypeBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(SpecialTypeBean response, int id) {
                        List<SpecialTypeBean.DatasBean> list=response.getDatas();
                        // A missing or empty list leaves the chips and special_id unchanged and
                        // starts no list load.
                        if (list==null || list.size()==0){
                            return;
                        }
                        // Clearing first means a repeated load replaces the chips instead of
                        // appending to them.
                        adapter.clear();
                        adapter.add(list);
                        adapter.notifyDataSetChanged();

                        // The first category becomes the default, matching currentSelectedType 0,
                        // and the refresh then loads its items.
                        special_id=list.get(0).getId();
                        listview.setRefreshing(true);
                    }
                });
    }

    /**
     * Loads one page of items for special_id, using the list's current page index and page size,
     * and serves both refresh and load-more.
     */
    private void getSpecialType2List(){
        showProgressDialog("正在获取");
        OkHttpUtils.post()
                .url("http://live-server.example/index.php/user/Livewuxi/getAppointSpecialList")
                .addParams("special_id",special_id)
                .addParams("size",listview.getPageSize()+"")
                .addParams("page",listview.getPageIndex()+"")
                .build()
                .execute(new GenericsCallback<HomeListBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request still ends the refresh or load-more state and hides the
                        // dialog.
                        listview.setDone();
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(HomeListBean response, int id) {
                        List<HomeListBean.Datas> list=response.getDatas();
                        // On a refresh the old rows are dropped before the new page is added; on
                        // load-more the page is appended.
                        if (listview.isRefresh()){
                            listAdapter.clear();
                        }
                        if (list!=null && list.size()!=0){
                            listAdapter.add(list);
                            // More pages exist while the server's total count differs from the
                            // number of rows held. For example, count 25 with 20 loaded gives
                            // true, and after 5 more it gives false.
                            listview.hasNextPage(response.getCount()  != listAdapter.getList().size());
                            listAdapter.notifyDataSetChanged();
                        }else {
                            // A missing or empty page ends paging.
                            listview.hasNextPage(false);
                        }
                        // Runs after every successful response, empty or not, so the list always
                        // leaves its loading state.
                        listview.setDone();
                        hideProgressDialog();
                    }
                });
    }

    class NomalDalegate implements ItemViewDelegate<HomeListBean.Datas> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_fragment_home_living;
        }

        @Override
        public boolean isForViewType(HomeListBean.Datas item, int position) {
            return "0".equals(item.getRecommended());
        }

        @Override
        public void convert(ViewHolder holder, HomeListBean.Datas data, int position) {
            holder.setText(R.id.tv_title,data.getLive_title());
            holder.setText(R.id.tv_author,data.getStream_name());
            holder.setImageUrl(R.id.imageView,"http://live-server.example/uploads/"+data.getLive_pic());

            if ("4".equals(data.getStatus())){
                holder.setText(R.id.tv_vedioType,"回顾");
            }else {
                holder.setText(R.id.tv_vedioType,"直播");
            }

        }
    }

    /**
     * Single-image row used for every item, because isForViewType returns true whatever the item.
     */
    class OneImageDelegate implements ItemViewDelegate<HomeListBean.Datas> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_fragment_home_living_oneimg;
        }

        @Override
        public boolean isForViewType(HomeListBean.Datas item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, HomeListBean.Datas data, int position) {
            holder.setText(R.id.tv_title,data.getLive_title());
            holder.setText(R.id.tv_author,data.getUser_nicename());
            holder.setRoundImageUrl(R.id.imageView,"http://live-server.example/uploads/"+data.getLive_pic());
            FastUtils.setViewSize(mContext, holder.getImageView(R.id.imageView), 16, 9);
            FastUtils.setVedioType(holder,data.getStatus());
        }
    }
}
