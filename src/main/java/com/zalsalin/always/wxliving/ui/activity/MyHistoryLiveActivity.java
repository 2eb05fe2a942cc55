/*
 * Shows the user's own past broadcasts as a paged, pull-to-refresh list with a multi-select delete
 * mode. bindList builds the row adapter and routes both refresh and load-more to getList. getList
 * posts the room number along with the list's page index and size, then replaces or appends the
 * returned rows. Selection is kept as a flag on each row bean. The edit toggle, select-all and
 * remove actions in setOnclick read and change those flags and isEditMode, then rebind the rows.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.HistoryLiveBean;
import com.zalsalin.always.wxliving.bean.respond.SimpleBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.utils.DateFormatUtils;

import java.util.List;

import okhttp3.Call;

public class MyHistoryLiveActivity extends BaseActivity {
    @Bind(R.id.listview)
    LRecyclerView listview;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;
    @Bind(R.id.btn_checkAll)
    Button btnCheckAll;
    @Bind(R.id.btn_remove)
    Button btnRemove;
    @Bind(R.id.ll_edit)
    LinearLayout llEdit;
    private GridLayoutManager manager;
    private RCommonAdapter<HistoryLiveBean.DatasBean> adapter;
    /**
     * Read by editMode each time a row is bound, so changing it only shows or hides checkboxes
     * after notifyDataSetChanged.
     */
    private boolean isEditMode = false;
    /**
     * Toggle state of the select-all button. Each press flips it and applies the new value to
     * every loaded row.
     */
    private boolean checkAll = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myhistory;
    }

    @Override
    protected void initData() {
        setTitle("历史直播");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvRight.setTextColor(getResources().getColor(R.color.red_normal));
        bindList();
    }

    private void bindList() {
        // convert runs for every row bind, including recycled holders, so all per-row state, the
        // checkbox included, is reset from the bean here.
        adapter = new RCommonAdapter<HistoryLiveBean.DatasBean>(mContext, R.layout.item_my_historywatch) {
            @Override
            protected void convert(ViewHolder holder, final HistoryLiveBean.DatasBean bean, final int position) {
                holder.setText(R.id.tv_title, bean.getLive_title());
                holder.setText(R.id.tv_date, DateFormatUtils.formatYMDHM(bean.getCt_time()));
                holder.setRoundImageUrl(R.id.imageView, "http://live.example/uploads/" + bean.getLive_pic());
                // Applied last, so the checkbox state and visibility always reflect the bean's
                // flag and the current edit mode.
                editMode(holder, bean);
            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HistoryLiveBean.DatasBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HistoryLiveBean.DatasBean data, int position) {

            }
        });
        // A grid with span count 1 lays the rows out as a single vertical column.
        manager = new GridLayoutManager(mActivity, 1);
        listview.setLayoutManager(manager);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        listview.setEmptyView(emptyView);
        listview.setAdapter(mLRecyclerViewAdapter);
        // Refresh and load-more share getList, which reads the page index from the list view, so
        // one request method serves both paths.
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
        // Starts the list in its refreshing state. The delete handler uses the same call to reload
        // after a removal.
        listview.setRefreshing(true);
    }

    /**
     * The selection flag is stored on the bean and not on the recycled view, so scrolling away and
     * back restores each row's checkbox. The click listener is replaced on every bind so it always
     * toggles the bean the holder currently shows.
     */
    private void editMode(ViewHolder holder, final HistoryLiveBean.DatasBean bean) {
        final ImageView imageView = holder.getImageView(R.id.checkImage);
        imageView.setSelected(bean.isSelected());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = !bean.isSelected();
                bean.setSelected(selected);
                imageView.setSelected(selected);
            }
        });
        if (isEditMode) {
            holder.setVisible(R.id.checkImage, true);
        } else {
            holder.setVisible(R.id.checkImage, false);
        }
    }

    /**
     * Sends the page request and, on success, merges the response into the adapter. Whether rows
     * are replaced or appended depends on the list's refresh state when the response arrives.
     */
    private void getList() {
        OkHttpUtils.post().url("http://live.example/index.php/user/Livewuxi/getMyHistoryLive")
                .addParams("curroomnum", UserUtils.getVerify(mContext).getCurroomnum())
                .addParams("page", "" + listview.getPageIndex())
                .addParams("size", "" + listview.getPageSize())
                .build()
                .execute(new GenericsCallback<HistoryLiveBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the rows already loaded stay as they are; only the loading
                        // indicator is ended.
                        listview.setDone();
                    }

                    @Override
                    public void onResponse(HistoryLiveBean response, int id) {
                        if (listview.isRefresh()) {
                            // A refresh clears the old rows before adding the new ones, so the
                            // response replaces the list instead of growing it.
                            adapter.clear();
                        }
                        List<HistoryLiveBean.DatasBean> list = response.getDatas();
                        // An empty or null page adds nothing and leaves the earlier has-next-page
                        // setting unchanged.
                        if (list != null && list.size() != 0) {
                            adapter.add(list);
                            // More pages are assumed until the loaded count equals the server
                            // total. For example, with a count of 25 and pages of 10, 20 loaded
                            // rows give true, and the third page brings 25 and false.
                            listview.hasNextPage(response.getCount() != adapter.getList().size());
                            adapter.notifyDataSetChanged();
                        }
                        // Runs on every successful response, including empty ones, so the refresh
                        // or load-more indicator always stops.
                        listview.setDone();
                    }
                });
    }

    @Override
    protected void setData() {

    }

    @Override
    @OnClick({R.id.ll_right, R.id.btn_checkAll, R.id.btn_remove})
    public void setOnclick(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                // Edit mode toggles only while rows are loaded, so an empty list cannot enter it.
                if (adapter == null || adapter.getList().size() != 0) {
                    isEditMode = !isEditMode;
                    if (isEditMode) {
                        tvRight.setText("取消");
                        llEdit.setVisibility(View.VISIBLE);
                    } else {
                        tvRight.setText("编辑");
                        llEdit.setVisibility(View.GONE);
                    }
                    // Rebinds every row so editMode shows or hides the checkboxes for the new
                    // mode.
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_checkAll:
                checkAll = !checkAll;
                checkAll(checkAll);
                if (checkAll) {
                    btnCheckAll.setText("全不选");
                } else {
                    btnCheckAll.setText("全选");
                }
                break;
            case R.id.btn_remove:
                remove();
                break;
        }
    }

    /**
     * Builds a comma-separated id string from the selected rows and asks the server to delete
     * them. For example, selected ids 3 and 7 give "3,7," and the trim leaves "3,7". With nothing
     * selected, ids stays empty and the request is still sent.
     */
    private void remove() {
        String ids = "";
        List<HistoryLiveBean.DatasBean> list = adapter.getList();
        for (int i = 0; i < list.size(); i++) {
            HistoryLiveBean.DatasBean bean = list.get(i);
            if (bean.isSelected()) {
                ids = ids + bean.getId() + ",";
            }
        }
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        LogUtils.i("ids： " + ids);
        showProgressDialog("正在删除");
        OkHttpUtils.post().url("http://live.example/index.php/user/Livewuxi/delMyHistoryLive")
                .addParams("curroomnum", UserUtils.getVerify(mContext).getCurroomnum())
                .addParams("live_id", ids)
                .build()
                .execute(new GenericsCallback<SimpleBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends any list indicator and closes the progress dialog. The selection
                        // flags stay as they were.
                        listview.setDone();
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(SimpleBean response, int id) {
                        hideProgressDialog();
                        // Only status 1 triggers a reload. The refresh path clears the adapter and
                        // fills it with new beans, which drops the old selection flags, while
                        // isEditMode keeps its value.
                        if (response.getStatus() == 1) {
                            listview.setRefreshing(true);
                        }
                    }
                });
    }

    /**
     * Only rows already fetched are changed; pages loaded later arrive with their own selection
     * flags from the response.
     */
    private void checkAll(boolean isCheckAll) {
        List<HistoryLiveBean.DatasBean> list = adapter.getList();
        for (HistoryLiveBean.DatasBean bean : list) {
            bean.setSelected(isCheckAll);
        }
        adapter.notifyDataSetChanged();
    }
}
