/*
 * Lists the current user's subscriptions in a paged, pull-to-refresh list, in one of two modes:
 * subscribed channels or subscribed anchors. Two header buttons switch modes through
 * setCurrentType, which empties the list and refreshes it. The refresh and load-more listeners
 * both call getOrderList, which picks its endpoint by currentType. The row delegates choose their
 * layout by isSpecial, and their cancel button calls cancelOrder, which picks the unsubscribe
 * endpoint by isSpecial and removes the row on success. currentType and isSpecial both start in
 * channel mode, and setCurrentType keeps them in step.
 */
package com.zalsalin.always.wxliving.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.Bind;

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
import com.zalsalin.always.wxliving.bean.respond.SimpleBean;
import com.zalsalin.always.wxliving.bean.respond.subscribe.OrderListBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.utils.FastUtils;
import com.zalsalin.always.wxliving.weight.header.SubscibeFragmentHeader;

import java.util.List;

import okhttp3.Call;

public class SubscribeFragment extends BaseFragment{
    @Bind(R.id.listview)
    LRecyclerView listview;
    private static final int ORDER_SPECIAL=1;
    private static final int ORDER_LIVER=2;
    /**
     * Mode that getOrderList uses to pick its endpoint; the header buttons set it just before
     * calling setCurrentType.
     */
    private int currentType=ORDER_SPECIAL;
    /**
     * Read by both delegates and by cancelOrder; setCurrentType also uses it to tell whether the
     * requested mode differs from the one shown.
     */
    private boolean isSpecial=true;//默认是查看专区

    private RMultiItemTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_subscribe;
    }

    @Override
    protected void initData() {
        bindList();
    }

    @Override
    protected void setData() {

    }

    private void bindList(){
        GridLayoutManager manager =  new GridLayoutManager(mActivity, 1);
        listview.setLayoutManager(manager);

        adapter = new RMultiItemTypeAdapter<>(mContext);
        // Both delegates test only isSpecial, so exactly one matches at a time and every row
        // shares the current mode's layout.
        adapter.addItemViewDelegate(1, new SpecialDelegate());
        adapter.addItemViewDelegate(2, new LiverDalegate());

        SubscibeFragmentHeader header=new SubscibeFragmentHeader(mContext);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerViewAdapter.addHeaderView(header);

        // Hooks the header's two mode buttons to setCurrentType.
        setheader(header);

        listview.setAdapter(mLRecyclerViewAdapter);
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderList();
            }
        });
        listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getOrderList();
            }
        });

        // Starts the first load; the refresh listener then calls getOrderList.
        listview.setRefreshing(true);
    }

    private void setheader(SubscibeFragmentHeader header){
        header.btnAlreadorderAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = ORDER_LIVER;
                setCurrentType();
            }
        });
        header.btnAlreadorderSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = ORDER_SPECIAL;
                setCurrentType();
            }
        });
    }

    private void setCurrentType(){
        // Compares the requested currentType with isSpecial. Choosing the mode already shown
        // returns without touching the list, while a real switch flips isSpecial and falls through
        // to reload.
        switch (currentType){
            case ORDER_SPECIAL:
                if (!isSpecial){
                    isSpecial=true;
                }else {
                    return;
                }
                break;
            case ORDER_LIVER:
                if (isSpecial){
                    isSpecial=false;
                }else{
                    return;
                }
                break;
        }
        // Emptying the list before the refresh means no row from the old mode stays on screen
        // while the new mode loads.
        adapter.clear();
        adapter.notifyDataSetChanged();
        listview.setRefreshing(true);
    }

    private void getOrderList(){
        // Without a logged-in user id, no request is sent and the list just leaves its loading
        // state.
        if (FastUtils.isNull(UserUtils.getVerify(mContext).getId())){
            listview.setDone();
            return;
        }
        // Channel mode uses the subscribed-channel endpoint and anchor mode the anchor one; both
        // send page, size and user_id and handle the response the same way.
        if (currentType==ORDER_SPECIAL){
            OkHttpUtils.post()
                    .url("http://live-server.example/index.php/user//Livewuxi/subscriptionChannelList")
                    .addParams("page", listview.getPageIndex() + "")
                    .addParams("size", listview.getPageSize() + "")
                    .addParams("user_id",UserUtils.getVerify(mContext).getId())
                    .build()
                    .execute(new GenericsCallback<OrderListBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            listview.setDone();
                        }

                        @Override
                        public void onResponse(OrderListBean response, int id) {
                            // A refresh replaces the rows; load-more appends to them.
                            if (listview.isRefresh()) {
                                adapter.clear();
                            }
                            List<OrderListBean.Datas> list = response.getDatas();
                            if (list != null && list.size() != 0) {
                                // A full page means there may be more. With size 10, a page of 10
                                // rows gives true and a page of 7 gives false. An empty page skips
                                // this step and leaves the previous hasNextPage value.
                                listview.hasNextPage(list.size() >= listview.getPageSize());
                                adapter.add(list);
                                adapter.notifyDataSetChanged();
                            }
                            listview.setDone();
                        }
                    });
        }else {
            OkHttpUtils.post()
                    .url("http://live-server.example/index.php/user/Livewuxi/anchorSubscriptionList")
                    .addParams("page", listview.getPageIndex() + "")
                    .addParams("size", listview.getPageSize() + "")
                    .addParams("user_id",UserUtils.getVerify(mContext).getId())
                    .build()
                    .execute(new GenericsCallback<OrderListBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            listview.setDone();
                        }

                        @Override
                        public void onResponse(OrderListBean response, int id) {
                            if (listview.isRefresh()) {
                                adapter.clear();
                            }
                            List<OrderListBean.Datas> list = response.getDatas();
                            if (list != null && list.size() != 0) {
                                // Same paging rule as in the channel branch.
                                listview.hasNextPage(list.size() >= listview.getPageSize());
                                adapter.add(list);
                                adapter.notifyDataSetChanged();
                            }
                            listview.setDone();
                        }
                    });
        }
    }

    /**
     * Unsubscribes the row in the current mode. Only when the server answers status 1 does it
     * remove index position from the adapter's own list, so position must be that index and not
     * the wrapped list position.
     */
    private void cancelOrder(OrderListBean.Datas datas,final int position) {
        showProgressDialog("");
        // Channels are cancelled by sub_id, taken from the row's id; anchors are cancelled by the
        // row's curroomnum.
        if (isSpecial){
            OkHttpUtils.post()
                    .url("http://live-server.example/index.php/user/Livewuxi/unSubscriptionChannel")
                    .addParams("sub_id", datas.getId())
                    .addParams("user_id",UserUtils.getVerify(mContext).getId())
                    .build()
                    .execute(new GenericsCallback<SimpleBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("请重试");
                            hideProgressDialog();
                        }

                        @Override
                        public void onResponse(SimpleBean response, int id) {
                            hideProgressDialog();
                            // Any other status only closes the dialog and leaves the row in place.
                            if (response.getStatus()==1) {
                                showToast("取消成功！");
                                adapter.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }else {
            OkHttpUtils.post()
                    .url("http://live-server.example/index.php/user/Livewuxi/unanchorSubscription")
                    .addParams("curroomnum", datas.getCurroomnum())
                    .addParams("user_id",UserUtils.getVerify(mContext).getId())
                    .build()
                    .execute(new GenericsCallback<SimpleBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideProgressDialog();
                            showToast("请重试");
                        }

                        @Override
                        public void onResponse(SimpleBean response, int id) {
                            hideProgressDialog();
                            if (response.getStatus()==1) {
                                showToast("取消成功！");
                                adapter.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * Anchor row, used while isSpecial is false; it shows the avatar, nickname and signature.
     */
    class LiverDalegate implements ItemViewDelegate<OrderListBean.Datas> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_fragment_home_subscribe_liver;
        }

        @Override
        public boolean isForViewType(OrderListBean.Datas item, int position) {
            return !isSpecial;
        }

        @Override
        public void convert(ViewHolder holder, final OrderListBean.Datas bean, final int position) {
            holder.setCircleImageUrl(R.id.imageView,"http://live-server.example/uploads/"+bean.getPpic());
            holder.setText(R.id.tv_title,bean.getUser_nicename());
            holder.setText(R.id.tv_author,bean.getSignature());
            holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(bean,position-2);
                }
            });
            holder.setOnClickListener(R.id.btn_watch, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The watch button only shows a message and opens no screen.
                    showToast("呀，出现了问题，主播可能暂未开播");
                }
            });
        }

    }

    /**
     * Channel row, used while isSpecial is true; it shows the channel picture and title, with the
     * same cancel and watch buttons as the anchor row.
     */
    class SpecialDelegate implements ItemViewDelegate<OrderListBean.Datas> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_fragment_home_subscribe_special;
        }

        @Override
        public boolean isForViewType(OrderListBean.Datas item, int position) {
            return isSpecial;
        }

        @Override
        public void convert(ViewHolder holder, final OrderListBean.Datas bean, final int position) {
            holder.setRoundImageUrl(R.id.imageView, "http://live-server.example/uploads/" + bean.getPpic());
            holder.setText(R.id.tv_title, bean.getPtitle());
            holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(bean,position-2);
                }
            });
            holder.setOnClickListener(R.id.btn_watch, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("呀，出现了问题，主播可能暂未开播");
                }
            });

        }

    }
}
