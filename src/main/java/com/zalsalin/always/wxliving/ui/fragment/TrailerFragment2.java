/*
 * Shows a paged list of upcoming broadcasts for one chosen month, with a header row of month tabs
 * above it. bindList builds the list adapter and the header, and initHeaderType fills the header
 * with month tabs; choosing a tab stores new yy and mm values and restarts the refresh.
 * Pull-to-refresh and load-more both call getList, which posts yy, mm and the list's page size and
 * index. It then either replaces the items (on a refresh) or appends to them. yy, mm and
 * currentTypePosition are the state shared by the tab clicks and the request.
 */
package com.zalsalin.always.wxliving.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.LrRecycleview.interfaces.OnLoadMoreListener;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.zalsalin.always.wxliving.BaseFragment;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.ui.activity.WatchLivingDetailsActivity;
import com.zalsalin.always.wxliving.utils.DateFormatUtils;
import com.zalsalin.always.wxliving.weight.header.LivingFragmentHeader;

import java.util.List;

import okhttp3.Call;

public class TrailerFragment2 extends BaseFragment {

    @Bind(R.id.listview)
    LRecyclerView listview;
    /**
     * Header view added above the list; initHeaderType hides its rlContain part and shows only the
     * month row.
     */
    private LivingFragmentHeader livingFragmentHeader;
    /**
     * Holds the loaded items; getList clears it on a refresh and appends each page it receives.
     */
    private RCommonAdapter<HomeListBean.Datas> adapter;
    /**
     * yy and mm start at the current year and month, which is tab 0, the tab currentTypePosition
     * highlights at first.
     */
    String yy = DateFormatUtils.getCurrentYear() + "";
    String mm = DateFormatUtils.getCurrentMonth() + "";
    /**
     * Index of the highlighted month tab, not a month number: if the current month is 11, tab 0 is
     * month 11 and tab 2 is month 1.
     */
    private int currentTypePosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.include_only_lrrecycleview;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initData() {
        bindList();
    }

    private void bindList() {
        // A span count of 1 gives a single-column list.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        listview.setLayoutManager(manager);
        adapter = new RCommonAdapter<HomeListBean.Datas>(mActivity, R.layout.item_activity_live_trailer) {
            @Override
            protected void convert(ViewHolder viewHolder, HomeListBean.Datas item, int position) {
                // Each row hides tv_vedioType, shows a fixed label in tv_type and puts the
                // formatted create time in tv_author. The image URL is the upload path followed by
                // live_pic.
                viewHolder.setVisible(R.id.tv_vedioType, false);
                viewHolder.setText(R.id.tv_title, item.getLive_title());
                viewHolder.setText(R.id.tv_content, item.getLive_dec());
                viewHolder.setText(R.id.tv_type, "直播预约");
                viewHolder.setText(R.id.tv_author, DateFormatUtils.formatYMDHM(item.getCreate_time()));
                viewHolder.setRoundImageUrl(R.id.imageView, "http://live.example/uploads/" + item.getLive_pic());
            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HomeListBean.Datas>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HomeListBean.Datas data, int position) {
                Bundle bundle = new Bundle();
                // The whole item goes to the details screen under the key info, so
                // HomeListBean.Datas has to stay Serializable.
                bundle.putSerializable("info", data);
                startActivity(WatchLivingDetailsActivity.class, bundle);
            }
        });
        // The item adapter is wrapped so that a header can be added; item clicks stay set on the
        // inner adapter.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        livingFragmentHeader = new LivingFragmentHeader(mContext);
        mLRecyclerViewAdapter.addHeaderView(livingFragmentHeader);

        // Needs livingFragmentHeader to exist already, since initHeaderType works directly on its
        // views.
        initHeaderType();
        listview.setAdapter(mLRecyclerViewAdapter);
        // Refresh and load-more share getList; onResponse uses listview.isRefresh() to decide
        // whether the result replaces or extends the list.
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
        listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList();
            }
        });
        // Runs last, once the adapter and both listeners are attached, to start the first load.
        listview.setRefreshing(true);
    }

    private void initHeaderType() {
        livingFragmentHeader.rlContain.setVisibility(View.GONE);
        livingFragmentHeader.rvOrdertype.setVisibility(View.VISIBLE);
        // Six columns for seven month tabs, so the row wraps: six tabs on the first line and one
        // on the second.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 6);
        livingFragmentHeader.rvOrdertype.setLayoutManager(manager);
        RCommonAdapter<String> typeAdapter = new RCommonAdapter<String>(mActivity, R.layout.item_living_header_type) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_typecontent, item + "月");
                // Only the tab at currentTypePosition gets the red background and white text;
                // every other tab is pink with defcolor1 text.
                if (currentTypePosition == position) {
                    viewHolder.setBackgroundRes(R.id.tv_typecontent, R.drawable.red_solder);
                    viewHolder.setTextColor(R.id.tv_typecontent, getResources().getColor(R.color.white));
                } else {
                    viewHolder.setBackgroundRes(R.id.tv_typecontent, R.drawable.pink_solder);
                    viewHolder.setTextColor(R.id.tv_typecontent, getResources().getColor(R.color.defcolor1));
                }
            }
        };
        typeAdapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, String data, int position) {
                currentTypePosition = position;
                // Redraws every tab, so the previous selection loses its highlight and the new one
                // gains it.
                typeAdapter.notifyDataSetChanged();
                // A single-digit month is padded to two digits ("3" becomes "03") before it is
                // sent as mm; two-digit months pass through unchanged. A month before the current
                // one lies in the next year.
                yy = DateFormatUtils.getCurrentYear() + (Integer.parseInt(data) < DateFormatUtils.getCurrentMonth() ? 1 : 0) + "";
                mm = data.length() == 1 ? "0" + data : data;
                // yy and mm are set before this call so that the reload it starts posts the newly
                // chosen month.
                listview.setRefreshing(true);
            }
        });
        // the current month and the six months after it
        int currentMonth = DateFormatUtils.getCurrentMonth();
        for (int i = currentMonth; i < currentMonth + 7; i++) {
            // Wraps past December: with the current month 11, i runs from 11 to 17 and j gives 11,
            // 12, 1, 2, 3, 4, 5, since i = 12 leaves remainder 0, which is mapped to 12.
            int j = i % 12;
            j = j == 0 ? 12 : j;
            typeAdapter.add(j + "");
        }
        livingFragmentHeader.rvOrdertype.setAdapter(typeAdapter);
    }

    private void getList() {
        LogUtils.i("yy:" + yy + "  mm: " + mm);
        // Posts the chosen year and month along with the list's page size and index, and parses
        // the reply into a HomeListBean.
        OkHttpUtils
                .post()
                .url("http://live.example/index.php/user/Livenow/getLiveTrailer")
                .addParams("yy", yy)
                .addParams("mm", mm)
                .addParams("size", listview.getPageSize() + "")
                .addParams("page", listview.getPageIndex() + "")
                .build()
                .execute(new GenericsCallback<HomeListBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the loading state ends; items already shown stay in
                        // place.
                        listview.setDone();
                    }

                    @Override
                    public void onResponse(HomeListBean response, int id) {
                        // A refresh replaces the list, while a load-more result is appended to it.
                        if (listview.isRefresh()) {
                            adapter.clear();
                        }
                        List<HomeListBean.Datas> datas = response.getDatas();
                        // A null or empty page adds nothing, but the paging check below still
                        // runs.
                        if (datas != null && datas.size() != 0) {
                            adapter.add(datas);
                        }
                        // More pages exist while the loaded count differs from the server's total:
                        // with a count of 25, 20 loaded means another page and 25 loaded means
                        // none.
                        listview.hasNextPage(adapter.getList().size() != response.getCount());

                        adapter.notifyDataSetChanged();
                        listview.setDone();
                    }
                });
    }

}
