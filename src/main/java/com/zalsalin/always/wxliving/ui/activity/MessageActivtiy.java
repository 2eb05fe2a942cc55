/*
 * Message screen that shows the signed-in user's notices in a paged pull-to-refresh list and lets
 * the user mark one or all as read and delete one or all. bindList sets up the adapter and the
 * list's listeners, then puts the list into refreshing state. Pull-to-refresh and load-more share
 * getList, which reads the page index and size from the list view and either replaces or appends
 * rows. Tapping an item marks it read, long-pressing offers deletion, and the header's right
 * button opens a menu with read-all and clear-all. Every request sends the user id from
 * UserUtils.getVerify, and the read and delete calls act only on status 1.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.bridarex.library.View.LrRecycleview.interfaces.OnLoadMoreListener;
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.bean.respond.MessageBean;
import com.zalsalin.always.wxliving.bean.respond.SimpleBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.utils.DateFormatUtils;
import com.zalsalin.always.wxliving.weight.BaseDialog;
import com.zalsalin.always.wxliving.weight.MakeSureDialog;

import java.util.List;

import okhttp3.Call;

public class MessageActivtiy extends BaseActivity {
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.listview)
    LRecyclerView listview;


    /**
     * Holds the loaded notices: getList clears or extends it, the read calls redraw rows through
     * it, and clear-all empties it.
     */
    private RCommonAdapter<MessageBean.DatasBean> adapter;
    /**
     * Set to true only after a successful read-all; while true, convert hides every unread dot
     * whatever each item's own isread value, and nothing in this activity sets it back to false.
     */
    boolean isReadAll = false;//记录是否阅读所有

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        setRightImageRes(R.drawable.choose);
        setTitle("消息");
        bindList();
    }

    @Override
    protected void setData() {

    }

    private void bindList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        listview.setLayoutManager(layoutManager);
        // convert runs for each bound row; create_time is shown as a relative time through
        // DateFormatUtils.
        adapter = new RCommonAdapter<MessageBean.DatasBean>(mActivity, R.layout.item_activity_message) {
            @Override
            protected void convert(ViewHolder viewHolder, MessageBean.DatasBean item, int position) {
                viewHolder.setText(R.id.tv_content, item.getInfo());
                viewHolder.setText(R.id.tv_time, DateFormatUtils.getHowTimeBefore(item.getCreate_time()));
                // The unread dot shows only when isread is not 1 and read-all has not succeeded.
                // For example, an item with isread 0 shows the dot while isReadAll is false, and
                // the same item hides it once isReadAll is true.
                if (item.getIsread() != 1 && !isReadAll) {
                    viewHolder.setVisible(R.id.viewIsRead, true);
                } else {
                    viewHolder.setVisible(R.id.viewIsRead, false);
                }
            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<MessageBean.DatasBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, MessageBean.DatasBean data, int position) {
                readMessage(data);
            }
        });
        // A long press opens the delete confirmation for that item.
        adapter.setOnItemLongClickListener(new RMultiItemTypeAdapter.OnItemLongClickListener<MessageBean.DatasBean>() {
            @Override
            public boolean onItemLongClick(RecyclerView.ViewHolder holder, MessageBean.DatasBean data, int position) {
                showRemove(data);
                return false;
            }
        });
        // The list view receives the LRecyclerViewAdapter wrapper, while data changes and redraws
        // are still made on the inner adapter.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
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
        // removeMessage makes this same call to reload the list after a single delete.
        listview.setRefreshing(true);
    }

    /**
     * Only the right button deletes. It passes the item's id with isRemoveAll false, so the list
     * is reloaded from the server instead of being edited locally.
     */
    private void showRemove(final MessageBean.DatasBean data) {
        final MakeSureDialog dialog = new MakeSureDialog(mActivity);
        dialog.show();
        dialog.setTitleText("是否删除该条消息？");
        dialog.setbtn_rightText("是");
        dialog.setbtn_leftText("否");
        dialog.setOnLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMessage(data.getId(), false);
                dialog.dismiss();
            }
        });
    }

    /**
     * The page number and size come from the list view's own paging state. Refresh and load-more
     * both use this method, and isRefresh tells the response handler which of the two it is.
     */
    private void getList() {
        OkHttpUtils
                .post()
                .url("http://live-api.example/index.php/user/Livewuxi/getMyNoticeList")
                .addParams("user_id", UserUtils.getVerify(mContext).getId())
                .addParams("page", listview.getPageIndex() + "")
                .addParams("size", listview.getPageSize() + "")
                .build().execute(new GenericsCallback<MessageBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // setDone ends the loading state on failure too.
                listview.setDone();
            }

            @Override
            public void onResponse(MessageBean response, int id) {
                // A refresh drops the old rows before adding the new page; a load-more appends to
                // them.
                if (listview.isRefresh()) {
                    adapter.clear();
                }
                List<MessageBean.DatasBean> list = response.getDatas();
                // A null or empty page leaves the rows and the next-page flag unchanged and only
                // ends the loading state.
                if (list != null && list.size() != 0) {
                    adapter.add(list);
                    // More pages remain while the number of loaded rows differs from the server's
                    // total count. For example, count 25 with 20 rows loaded gives true, and count
                    // 25 with 25 rows loaded gives false.
                    listview.hasNextPage(response.getCount() != adapter.getList().size());
                    adapter.notifyDataSetChanged();
                }
                listview.setDone();
            }
        });
    }

    /**
     * 阅读消息通知
     */
    private void readMessage(final MessageBean.DatasBean data) {
        // The server marks the single notice read. On status 1 the local item is also set to
        // isread 1 and the list redrawn, so its dot disappears without a refetch.
        showProgressDialog("");
        OkHttpUtils
                .post()
                .url("http://live-api.example/index.php/user/Livewuxi/readMyNoticeOne")
                .addParams("user_id", UserUtils.getVerify(mContext).getId())
                .addParams("id", data.getId())
                .build().execute(new GenericsCallback<MessageBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(MessageBean response, int id) {
                hideProgressDialog();
                showToast(response.getMsg());
                if (response.getStatus() == 1) {
                    data.setIsread(1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 阅读全部
     */
    private void readAllMessage() {
        // On success no item is changed; isReadAll is set instead, and convert checks it to hide
        // every dot.
        showProgressDialog("");
        OkHttpUtils
                .post()
                .url("http://live-api.example/index.php/user/Livewuxi/readMyNoticeAll")
                .addParams("user_id", UserUtils.getVerify(mContext).getId())
                .build().execute(new GenericsCallback<MessageBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(MessageBean response, int id) {
                hideProgressDialog();
                showToast(response.getMsg());
                if (response.getStatus() == 1) {
                    isReadAll = true;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 删除消息通知
     */
    private void removeMessage(String ids, final boolean isRemoveAll) {
        // Clear-all sends ids "0" in place of a real id, so the caller's ids value is ignored in
        // that case.
        if (isRemoveAll) {
            ids = "0";
        }
        showProgressDialog("");
        OkHttpUtils
                .post()
                .url("http://live-api.example/index.php/user/Livewuxi/delMyMyNotice")
                .addParams("user_id", UserUtils.getVerify(mContext).getId())
                .addParams("ids", ids)
                .build().execute(new GenericsCallback<SimpleBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(SimpleBean response, int id) {
                hideProgressDialog();
                showToast(response.getMsg());
                if (response.getStatus() == 1) {
                    // After clear-all the local list is emptied directly; after a single delete
                    // the list is refreshed from the server to reflect the removal.
                    if (isRemoveAll) {
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        listview.setRefreshing(true);
                    }
                }
            }
        });
    }

    /**
     * Menu opened from the header's right button. Read-all and clear-all each start their request
     * and close the dialog right away, without waiting for the result.
     */
    private void showDialog() {
        final BaseDialog dialog = new BaseDialog(mActivity, R.layout.dialog_activity_message);
        dialog.show();
        dialog.setOnClickListener(R.id.tv_cannel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("no more");
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_allreadyread, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readAllMessage();
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_clearall, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty id is replaced by "0" inside removeMessage because isRemoveAll is
                // true.
                removeMessage("", true);
                dialog.dismiss();
            }
        });
    }

    /**
     * Bound to ll_right; its only job is to open the menu dialog.
     */
    @Override
    @OnClick(R.id.ll_right)
    public void setOnclick(View v) {
        showDialog();
    }
}
