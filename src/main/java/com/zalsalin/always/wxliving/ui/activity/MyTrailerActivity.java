/*
 * Shows a paged list of live-broadcast appointments for the room number from UserUtils.getVerify.
 * Tapping a row asks the backend for a push URL and opens LiverLivingActivity with it. initData
 * sets the title and calls bindList, which builds the adapter and listeners and puts the list into
 * its refreshing state. The refresh and load-more listeners both call getList, which sends the
 * list view's own page index and size. On each response, listview.isRefresh() decides whether rows
 * are replaced or appended.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.PushUrlBean;
import com.zalsalin.always.wxliving.bean.respond.MyTrailerBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.utils.DateFormatUtils;

import java.util.List;

import okhttp3.Call;

public class MyTrailerActivity extends BaseActivity {


    @Bind(R.id.listview)
    LRecyclerView listview;
    /**
     * Raw-typed adapter holding MyTrailerBean.DatasBean rows. It is created in bindList and used
     * later by the getList callbacks, so bindList must run before any list request.
     */
    private RMultiItemTypeAdapter adapter;
    /**
     * A one-span grid, which lays rows out like a vertical list.
     */
    private GridLayoutManager manager;

    @Override
    protected int getLayoutId() {
        return R.layout.include_header_lrrecycleview;
    }

    @Override
    protected void initData() {
        setTitle("我的预告");
        bindList();
    }

    private void bindList() {

        // Each row's type is chosen by the delegates' isForViewType. OneImageDelegate answers
        // false and NomalDalegate answers true, so every row is drawn with item_live_trailer.
        adapter = new RMultiItemTypeAdapter<MyTrailerBean.DatasBean>(mContext);
        adapter.addItemViewDelegate(1, new OneImageDelegate());
        adapter.addItemViewDelegate(2, new NomalDalegate());
        manager = new GridLayoutManager(mActivity, 1);
        listview.setLayoutManager(manager);
        // The wrapper, not the inner adapter, is what is set on listview; data changes still go
        // through adapter.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<MyTrailerBean.DatasBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, MyTrailerBean.DatasBean data, int position) {
                // The request uses only the stored room number, so the same call is made whichever
                // row is tapped.
                getPushUrl();
            }
        });
        listview.setAdapter(mLRecyclerViewAdapter);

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
        // Called after both listeners are attached. getList reads isRefresh to decide whether to
        // clear existing rows first.
        listview.setRefreshing(true);
    }

    /**
     * Posts the room number, then either shows a toast on failure or launches the broadcasting
     * screen and closes this one. The progress dialog is hidden in both callbacks.
     */
    private void getPushUrl() {
        String url = "http://backend.example/index.php/user//Livenow/startMyLiveUrl";
        showProgressDialog("正在创建直播");
        OkHttpUtils.post().url(url)
                .addParams("curroomnum", UserUtils.getVerify(mContext).getCurroomnum())
                .build()
                .execute(new GenericsCallback<PushUrlBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求失败");
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(PushUrlBean response, int id) {
                        hideProgressDialog();

                        // The push URL is passed both through the builder and again as the "url"
                        // extra; the camera is fixed at the back one.
                        LiverLivingActivity.RequestBuilder builder = new LiverLivingActivity.RequestBuilder()
                                .rtmpUrl(response.getPushurl())
                                .cameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
                        Intent intent = builder.build(mContext);
                        intent.putExtra("url", response.getPushurl());
                        // setClass runs after build, so the component is always
                        // LiverLivingActivity whatever the builder set.
                        intent.setClass(MyTrailerActivity.this, LiverLivingActivity.class);
                        startActivity(intent);
                        // finish() runs after startActivity, so going back from the broadcast
                        // screen skips this list.
                        finish();

                    }
                });
    }

    /**
     * Fetches one page for the room. The page index and size come from listview, so the list view
     * owns the paging state and this method keeps none.
     */
    private void getList() {
        OkHttpUtils.post()
                .url("http://backend.example/index.php/user/Livewuxi/getMyLiveAppointment")
                .addParams("curroomnum", UserUtils.getVerify(mContext).getCurroomnum())
                .addParams("page", "" + listview.getPageIndex())
                .addParams("size", "" + listview.getPageSize())
                .build()
                .execute(new GenericsCallback<MyTrailerBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends the refresh or load-more state even on failure, so the user can
                        // pull again to retry.
                        listview.setDone();
                        showToast("加载失败，请重试");
                    }

                    @Override
                    public void onResponse(MyTrailerBean response, int id) {
                        // On a pull-to-refresh the old rows are dropped before adding, so the page
                        // replaces the list instead of appending to it.
                        if (listview.isRefresh()) {
                            adapter.clear();
                        }
                        List<MyTrailerBean.DatasBean> list = response.getDatas();
                        // hasNextPage is only updated when a non-empty page arrives. For example,
                        // with count 25 and pages of 10, the list holds 20 after two pages and 20
                        // != 25 gives true. After the third page it holds 25 and gives false.
                        if (list != null && list.size() != 0) {
                            adapter.add(list);
                            listview.hasNextPage(response.getCount() != adapter.getList().size());
                            adapter.notifyDataSetChanged();
                        }
                        // Runs whether or not rows were added, so the loading indicator always
                        // stops.
                        listview.setDone();

                    }
                });
    }


    @Override
    protected void setData() {

    }

    /**
     * Renders title, description, a rounded image and the formatted appointment time. Because
     * isForViewType returns true, it accepts every item.
     */
    class NomalDalegate implements ItemViewDelegate<MyTrailerBean.DatasBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_live_trailer;
        }

        @Override
        public boolean isForViewType(MyTrailerBean.DatasBean item, int position) {

            return true;
        }

        @Override
        public void convert(ViewHolder holder, MyTrailerBean.DatasBean bean, int position) {
            holder.setText(R.id.tv_title, bean.getLive_title());
            holder.setText(R.id.tv_brief, bean.getLive_dec());
            // The image URL is the uploads path followed by the row's live_pic value.
            holder.setRoundImageUrl(R.id.iv_icon, "http://backend.example/uploads/" + bean.getLive_pic());
            holder.setText(R.id.tv_date, DateFormatUtils.formatYMDHM(bean.getAppointment_time()));
        }
    }

    /**
     * Shows only the row's uploaded picture. Its isForViewType returns false, so the adapter never
     * picks it.
     */
    class OneImageDelegate implements ItemViewDelegate<MyTrailerBean.DatasBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_fragment_home_living_oneimg;
        }

        @Override
        public boolean isForViewType(MyTrailerBean.DatasBean item, int position) {

            return false;
        }

        @Override
        public void convert(ViewHolder holder, final MyTrailerBean.DatasBean bean, int position) {
            holder.setImageUrl(R.id.imageView, "http://backend.example/uploads/" + bean.getLive_pic());
        }
    }

}
