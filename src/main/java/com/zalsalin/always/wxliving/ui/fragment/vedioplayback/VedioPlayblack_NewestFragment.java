/*
 * Shows a live session's comments in a load-more LRecyclerView with pull-to-refresh switched off.
 * initData reads the arguments, builds the list in bindList and immediately requests the first
 * page with getCommentList. Later pages come from the load-more listener, and refresh() triggers a
 * full reload. getCommentList posts the page size, page index and live_id, appends the returned
 * comments and sets the next-page flag from the server's total. Each row shows the avatar,
 * nickname, text and a time string built from create_time.
 */
package com.zalsalin.always.wxliving.ui.fragment.vedioplayback;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.View.LrRecycleview.interfaces.OnLoadMoreListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.zalsalin.always.wxliving.BaseFragment;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.VedioCommentBean;
import com.zalsalin.always.wxliving.ui.activity.WatchBackDetailsActivity;
import com.zalsalin.always.wxliving.ui.activity.WatchLivingDetailsActivity;
import com.zalsalin.always.wxliving.utils.DateFormatUtils;

import java.util.List;

import okhttp3.Call;

public class VedioPlayblack_NewestFragment extends BaseFragment {
    @Bind(R.id.listview)
    LRecyclerView listview;
    /**
     * Created in bindList and shared with the request callback and refresh().
     */
    private RCommonAdapter<VedioCommentBean.DatasBean> adapter;
    private String live_id;

    @Override
    protected int getLayoutId() {
        return R.layout.include_only_recycleview;
    }
    private String curroomnum;
    @Override
    protected void initData() {
        // The fragment must be created with an argument Bundle; if getArguments returns null,
        // getString throws a NullPointerException.
        Bundle bundle = getArguments();
        live_id = bundle.getString("live_id");
        curroomnum = bundle.getString("curroomnum");
        // bindList has to run first, because getCommentList reads the list's paging counters and
        // its callback fills adapter, and both are set up there.
        bindList();
        getCommentList();
    }

    private void bindList() {
        adapter = new RCommonAdapter<VedioCommentBean.DatasBean>(mContext, R.layout.item_activity_livingdetails2_newestcomment) {

            @Override
            protected void convert(ViewHolder holder, VedioCommentBean.DatasBean comment, int position) {
                holder.getImageLoader().loadCircleImage("http://live.example/uploads/" + comment.getAvatar(),holder.getImageView(R.id.iv_icon));
                holder.setText(R.id.tv_name, comment.getUser_nicename());
                holder.setText(R.id.tv_content, comment.getText());
                holder.setText(R.id.tv_time, DateFormatUtils.getHowTimeBefore(comment.getCreate_time()));
            }
        };
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        listview.setLayoutManager(manager);
        // The layout must contain a view with id emptyView, which is looked up in rootView
        // (inherited from BaseFragment) and given to the list as its empty view.
        View emptyView = rootView.findViewById(R.id.emptyView);
        listview.setEmptyView(emptyView);
        // With refresh off, the list is filled by the direct call in initData, by load-more and by
        // refresh() rather than by a pull gesture.
        listview.setRefreshEnabled(false);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listview.setAdapter(lRecyclerViewAdapter);
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚回顶部时展开 AppBarLayout
                    int visiblePosition = manager.findFirstCompletelyVisibleItemPosition();
                    // When scrolling settles and adapter position 1 is the first completely
                    // visible item, the host's app bar expands. A host that is not a
                    // WatchBackDetailsActivity is cast to WatchLivingDetailsActivity.
                    if (visiblePosition == 1) {
                        if (mActivity instanceof WatchBackDetailsActivity) {
                            ((WatchBackDetailsActivity)mActivity).getappBarLayout().setExpanded(true, true );
                        } else {
                            ((WatchLivingDetailsActivity)mActivity).getappBarLayout().setExpanded(true, true );
                        }
                    }
                }

            }
        });
        listview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCommentList();
            }
        });

    }

    private void getCommentList() {

        // Only size, page and live_id are posted with this request.
        OkHttpUtils.post().url("http://live.example/index.php/user/Livewuxi/getLiveComment"
        )
                .addParams("size", "" + listview.getPageSize())
                .addParams("page", "" + listview.getPageIndex())
                .addParams("live_id", live_id)
                .build()
                .execute(new GenericsCallback<VedioCommentBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only ends the list's loading state, and the comments
                        // already shown stay.
                        listview.setDone();
                    }


                    @Override
                    public void onResponse(VedioCommentBean response, int id) {

                        // If the list reports a refresh in progress, the old comments are dropped
                        // before the new page is added.
                        if (listview.isRefresh()) {
                            adapter.clear();
                        }
                        List<VedioCommentBean.DatasBean> list = response.getDatas();
                        // A null or empty page adds nothing, sets no next-page flag and sends no
                        // change notice; the callback goes straight to setDone.
                        if (list != null && list.size() != 0) {
                            adapter.add(list);
                            // More pages are expected until the item count equals the server's
                            // count. With a count of 12 and pages of 10, the flag is true after 10
                            // items and false after 12.
                            listview.hasNextPage((adapter.getList().size()) != response.getCount());

                            adapter.notifyDataSetChanged();
                        }
                        // Runs after both the empty and the non-empty case, so the list always
                        // leaves its loading state once a response arrives.
                        listview.setDone();


                    }
                });


    }

    @Override
    protected void setData() {

    }

    /**
     * Reloads the comments. The page index is reset to 1 and the adapter emptied before the
     * request, so the returned page goes into an empty list instead of after the old comments.
     */
    public void refresh(){
        listview.setPageIndex(1);
        adapter.clear();
        getCommentList();

    }


}
