/*
 * Shows one live broadcast. initData reads the HomeListBean.Datas passed as the "info" extra,
 * builds a two-page ViewPager of room and newest-comment fragments, and fetches the stream address
 * either at once or when a countdown to the start time ends. getLiveUrl then hands the first
 * returned address to initPlayer. initPlayer wires the player's side list and danmaku sending, and
 * starts a single background thread that polls for danmaku every 15 seconds until onDestroy clears
 * showDanmaku. A text and image panel, opened by tvChannel or, for the room's owner, by tapping
 * etComment, lets the user attach up to five uploaded images in llContain and post them with text.
 * Other clicks send comments, subscribe, or expand the brief, and every network call reports back
 * through a GenericsCallback that updates views and toasts.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.BitmapUtils;
import com.bridarex.library.Utils.KeyBoardUtils;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.Utils.ScreenUtils;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.BaseFragment;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.adapter.NoPreloadViewPagerAdapter;
import com.zalsalin.always.wxliving.bean.DanmaBean;
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.bean.respond.LiveWatchBean;
import com.zalsalin.always.wxliving.bean.respond.RespondDanma;
import com.zalsalin.always.wxliving.bean.respond.SimpleBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.ui.fragment.vedioplayback.VedioPlayblack_LiveroomFragment;
import com.zalsalin.always.wxliving.ui.fragment.vedioplayback.VedioPlayblack_NewestFragment;
import com.zalsalin.always.wxliving.utils.FastUtils;
import com.zalsalin.always.wxliving.utils.StringUtils;
import com.zalsalin.always.wxliving.weight.MyPlayerView;
import com.zalsalin.always.wxliving.weight.MyViewPage;
import com.zalsalin.always.wxliving.weight.countdownView.CountdownView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WatchLivingDetailsActivity extends BaseActivity {
    private static final String TAG = WatchLivingDetailsActivity.class.getSimpleName();
    @Bind(R.id.vedioPlayer)
    MyPlayerView vedioPlayer;
    @Bind(R.id.tv_live_room)
    TextView tvLiveRoom;
    @Bind(R.id.tv_newest_comment)
    TextView tvNewestComment;
    @Bind(R.id.tv_brief)
    TextView tvBrief;
    @Bind(R.id.tv_vedioName)
    TextView tvVedioName;
    @Bind(R.id.viewPager)
    MyViewPage viewPager;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.tv_sendComment)
    TextView tvSend;
    @Bind(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @Bind(R.id.btn_order)
    Button btnOrder;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.tuwenLiver)
    LinearLayout tuwenLiver;
    @Bind(R.id.llContain)
    LinearLayout llContain;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ivAlbum)
    ImageView ivAlbum;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.countdownView)
    CountdownView countdownView;
    @Bind(R.id.llCountDownView)
    LinearLayout llCountDownView;
    /**
     * Bundle keys under which initTable passes liveId and curroomnum to both fragments.
     */
    public static final String LIVE_ID = "live_id";
    public static final String CURROOMNUM = "curroomnum";
    private boolean isMaster = true;
    private String liveId;
    private String curroomnum;
    /**
     * Server paths of uploaded images, in the order their replies arrive. Each thumbnail is tagged
     * with its path so removing it deletes the matching entry, and sendTuwen joins the list with
     * commas.
     */
    private List<String> imageUrls = new ArrayList<>();
    private HomeListBean.Datas info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watchliving_details;
    }

    @Override
    protected void initData() {
        // The intent must carry a serializable HomeListBean.Datas under "info". Neither getExtras
        // nor the cast is guarded, so a missing extra fails here.
        info = (HomeListBean.Datas) getIntent().getExtras().getSerializable("info");
        liveId = info.getId();
        curroomnum = info.getCurroomnum();
        // initTable reads liveId and curroomnum, so both are assigned before it runs.
        initTable();
        setText(tvVedioName, StringUtils.removeNull(info.getLive_title()));
        setText(tvBrief, StringUtils.removeNull(info.getLive_dec()));
        // The player is initialised here, before getLiveUrl can give it an address.
        vedioPlayer.init();

        String zibotime = info.getZibotime();
        // zibotime is read as a start time in epoch seconds. For example, zibotime 1000 with the
        // clock at 995000 ms gives 1000*1000 - 995000 = 5000 ms, so the countdown runs five
        // seconds before getLiveUrl is called. A non-numeric value makes parseLong throw.
        long millisToStart = Long.parseLong(zibotime) * 1000 - System.currentTimeMillis();
        // Zero or a negative value means the start time has passed, so the address is fetched at
        // once and the countdown row keeps its layout visibility.
        if (millisToStart > 0) {
            llCountDownView.setVisibility(View.VISIBLE);
            countdownView.start(millisToStart);
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    getLiveUrl();
                }
            });
        } else {
            getLiveUrl();
        }
    }

    @Override
    protected void setData() {
        // a live's address is asked for once, by initData (now or when the countdown ends)
        if (info.getStatus() != 2) {
            // For any status other than 2, the address already in the list record is played
            // directly, with no server lookup.
            String watch_url = info.getWatch_url();//视频地址
            LogUtils.i(TAG, "\u89c6\u9891\u5730\u5740\uff1a" + watch_url);
            initPlayer(watch_url);
        }
        // Checks for the room's owner. When the user's room number equals the broadcast's,
        // etComment stops taking focus, and a tap opens the text and image panel instead of typing
        // a comment. A null room number for the user leaves the comment box unchanged.
        String userCurroomnum = UserUtils.getVerify(mContext).getCurroomnum();
        if (userCurroomnum != null && userCurroomnum.equals(info.getCurroomnum())) {
            etComment.setHint("\u53d1\u5e03\u56fe\u6587");
            etComment.setFocusable(false);
            etComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleTuwen(true, true);
                }
            });
        }
    }

    /**
     * With isToggle true the panel flips from its current visibility and isShowTuwen is ignored;
     * with isToggle false, isShowTuwen sets it directly. In every branch tuwenLiver is visible
     * exactly when llBottom and coordinatorLayout are gone, and the reverse.
     */
    private void toggleTuwen(boolean isToggle, boolean isShowTuwen) {
        if (isToggle) {
            if (tuwenLiver.getVisibility() == View.VISIBLE) {
                tuwenLiver.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.VISIBLE);
            } else {
                tuwenLiver.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.GONE);
            }
        } else {
            if (isShowTuwen) {
                tuwenLiver.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.GONE);
            } else {
                tuwenLiver.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initPlayer(String watch_url) {
        // The path and name are set before startPlay, so playback starts on this address.
        vedioPlayer.setPath(watch_url);
        vedioPlayer.setVedioName(info.getLive_title());
        vedioPlayer.startPlay();
        vedioPlayer.setVedioType(MyPlayerView.LIVE);
        // The player passes over its side popup, and setRightWindow fills it with the list of
        // other broadcasts.
        vedioPlayer.setOnShowRightWindowListener(new MyPlayerView.showRightWindowListener() {
            @Override
            public void show(PopupWindow popuWindow) {
                setRightWindow(popuWindow);
            }
        });
        // Danmaku typed in the player is posted by sendDanma.
        vedioPlayer.setOnSendDanmarkListener(new MyPlayerView.sendDanmarkListener() {
            @Override
            public void sendDamark(String danmu) {
                sendDanma(danmu);
            }
        });
        // one danmaku poll a room, though a live that counted down comes here twice
        if (polling) {
            return;
        }
        // This flag is set before the thread starts and is never reset, so a later call returns
        // above. The thread sleeps 15 seconds before each fetch, so the first danmaku arrives
        // about 15 s after setup. It reads showDanmaku only between cycles, so one more fetch can
        // follow onDestroy.
        polling = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (showDanmaku) {
                    try {
                        Thread.sleep(15000);
                        getDanmu();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * Volatile because onDestroy clears it on the UI side while the polling thread reads it.
     */
    volatile boolean showDanmaku = true;
    /**
     * Ensures initPlayer starts at most one polling thread for this activity.
     */
    private boolean polling;

    /**
     * Does nothing when the user is not logged in. A reply whose status is not 1 counts as a
     * failure and gets the same toast as a network error. Success shows nothing here.
     */
    private void sendDanma(String texts) {
        if (UserUtils.isLogin(mActivity)) {
            OkHttpUtils.post().url("http://live.example/index.php/user//Livenow/putBarrage")
                    .addParams("streamname", info.getStream_name())
                    .addParams("userid", UserUtils.getVerify(mContext).getId())
                    .addParams("texts", texts).build()
                    .execute(new GenericsCallback<RespondDanma>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }

                        @Override
                        public void onResponse(RespondDanma response, int id) {
                            if (response.getStatus() != 1) {
                                showToast("\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                            }
                        }
                    });
        }

    }

    /**
     * Runs from the polling thread. Network errors are ignored, so the next cycle simply tries
     * again. Each returned item goes to the player with a flag that is true when its userid equals
     * the logged-in user's id.
     */
    private void getDanmu() {
        OkHttpUtils.post().url("http://live.example/index.php/user//Livenow/getBarrage").addParams("streamname", info.getStream_name()).build().execute(new GenericsCallback<DanmaBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(DanmaBean response, int id) {
                List<DanmaBean.Danma> datas = response.getDatas();
                if (datas != null && datas.size() != 0) {
                    for (DanmaBean.Danma danma : datas) {
                        vedioPlayer.addDanmaku(danma.getTexts(), danma.getUserid().equals(UserUtils.getVerify(mContext).getId()));

                    }
                }
            }
        });
    }

    /**
     * The popup's content must contain a RecyclerView with id listview. Choosing an item switches
     * the player to that item's watch_url and name, updates the title and brief views, and closes
     * the popup. A new adapter is built, and its list requested, each time the player asks for the
     * window.
     */
    private void setRightWindow(final PopupWindow popuWindow) {
        final RecyclerView listview = (RecyclerView) popuWindow.getContentView().findViewById(R.id.listview);
        RCommonAdapter<HomeListBean.Datas> adapter = new RCommonAdapter<HomeListBean.Datas>(mContext, R.layout.item_rightpopwindow_text) {
            @Override
            protected void convert(ViewHolder holder, HomeListBean.Datas item, int position) {
                holder.setText(R.id.tv_content, item.getLive_title());
            }

        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<HomeListBean.Datas>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, HomeListBean.Datas data, int position) {
                vedioPlayer.setCurrentStreamPath(data.getWatch_url());
                vedioPlayer.setVedioName(data.getLive_title());
                tvBrief.setText(data.getLive_dec());
                tvVedioName.setText(data.getLive_title());
                popuWindow.dismiss();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        listview.setLayoutManager(manager);
        listview.setAdapter(adapter);
        getSpecialType2List(adapter);
    }

    /**
     * Requests the list for special_id "1" while a progress dialog shows. The adapter's rows are
     * replaced only when the list is non-empty, so a null or empty reply leaves them as they were.
     * notifyDataSetChanged runs either way.
     */
    private void getSpecialType2List(final RCommonAdapter<HomeListBean.Datas> adapter) {
        showProgressDialog("\u6b63\u5728\u83b7\u53d6");
        OkHttpUtils.post().url("http://live.example/index.php/user/Livewuxi/getAppointSpecialList").addParams("special_id", "1").build().execute(new GenericsCallback<HomeListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(HomeListBean response, int id) {
                hideProgressDialog();
                List<HomeListBean.Datas> list = response.getDatas();
                if (list != null && list.size() != 0) {
                    adapter.clear();
                    adapter.add(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * watch_curroomnum is the viewer's own room number, or an empty string when FastUtils.isNull
     * reports none. Both the watchurl object and its list must be present and non-empty; otherwise
     * the same error toast shows. On success only the first address is played.
     */
    private void getLiveUrl() {
        String watch_curroomnum = "";
        String userCurroomnum = UserUtils.getVerify(mContext).getCurroomnum();
        if (!FastUtils.isNull(userCurroomnum)) watch_curroomnum = userCurroomnum;
        OkHttpUtils.post().url("http://live.example/index.php/user//Livenow/getMyLiveWatch")
                .addParams("curroomnum", info.getCurroomnum())
                .addParams("live_id", info.getId())
                .addParams("watch_curroomnum", watch_curroomnum).build()
                .execute(new GenericsCallback<LiveWatchBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgressDialog();
                        showToast("\u76f4\u64ad\u5730\u5740\u51fa\u9519\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                    }

                    @Override
                    public void onResponse(LiveWatchBean response, int id) {
                        if (response.getWatchurl() == null) {
                            showToast("\u76f4\u64ad\u5730\u5740\u51fa\u9519\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                        } else {
                            List<String> watch_urls = response.getWatchurl().getWatch_url();
                            if (watch_urls == null || watch_urls.size() == 0) {
                                showToast("\u76f4\u64ad\u5730\u5740\u51fa\u9519\u4e86\uff0c\u8bf7\u91cd\u8bd5");
                            } else {
                                LogUtils.i("\u76f4\u64ad\u5730\u5740\uff1a " + watch_urls.toString());
                                initPlayer(watch_urls.get(0));
                            }
                        }
                    }
                });
    }

    /**
     * Both fragments get the same Bundle holding LIVE_ID and CURROOMNUM. Page 0 is the room
     * fragment and page 1 the newest-comment fragment, matching the indexes setOnclick uses. Both
     * are kept in fields so they can be refreshed after a post.
     */
    private void initTable() {
        List<BaseFragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_ID, liveId);
        bundle.putString(CURROOMNUM, curroomnum);
        liveroomFragment = new VedioPlayblack_LiveroomFragment();
        liveroomFragment.setArguments(bundle);
        fragments.add(liveroomFragment);
        newestFragment = new VedioPlayblack_NewestFragment();
        newestFragment.setArguments(bundle);
        fragments.add(newestFragment);
        NoPreloadViewPagerAdapter adapter = new NoPreloadViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The tab colours follow the position reported while scrolling, which is the page
                // at the left edge. onPageSelected is empty, so only this callback moves the
                // highlight.
                setViewPagerCurrentPosition(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private VedioPlayblack_LiveroomFragment liveroomFragment;
    private VedioPlayblack_NewestFragment newestFragment;

    /**
     * Position 0 colours tvLiveRoom red and tvNewestComment in the default colour; any other
     * position does the reverse.
     */
    private void setViewPagerCurrentPosition(int position) {
        if (position == 0) {
            tvLiveRoom.setTextColor(getResources().getColor(R.color.red_normal));
            tvNewestComment.setTextColor(getResources().getColor(R.color.defcolor0));
        } else {
            tvLiveRoom.setTextColor(getResources().getColor(R.color.defcolor0));
            tvNewestComment.setTextColor(getResources().getColor(R.color.red_normal));
        }
    }

    @Override
    @OnClick({R.id.tv_live_room, R.id.tv_newest_comment, R.id.tv_sendComment,
            R.id.btn_order, R.id.ll_raw, R.id.tvChannel, R.id.tvSendTuwen, R.id.ivAlbum})
    public void setOnclick(View v) {
        switch (v.getId()) {
            case R.id.tv_live_room:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_newest_comment:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_sendComment:
                sendComment();
                break;
            case R.id.btn_order:
                order();
                break;
            case R.id.ll_raw:
                // The getMaxLines call needs API 16, so on older devices the brief does not
                // change. Only exactly 3 counts as collapsed: a tap switches between 3 lines and
                // Integer.MAX_VALUE and swaps the arrow image on iv_raw. If the layout starts with
                // any other maxLines, the first tap collapses it to 3.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    int maxLines = tvBrief.getMaxLines();
                    if (maxLines == 3) {
                        tvBrief.setMaxLines(Integer.MAX_VALUE);
                        setImageRes(R.id.iv_raw, R.drawable.raw_up);
                    } else {
                        tvBrief.setMaxLines(3);
                        setImageRes(R.id.iv_raw, R.drawable.raw_down);
                    }
                }
                break;
            case R.id.tvChannel:
                // With isToggle true the second argument has no effect, so this flips the panel
                // open or closed.
                toggleTuwen(true, true);
                break;
            case R.id.tvSendTuwen:
                sendTuwen();
                break;
            case R.id.ivAlbum:
                openGrally();
                break;
            default:
                break;
        }
    }

    /**
     * Subscribes the logged-in user to this broadcast's room. Any reply shows the server's
     * message, and the button label changes only when the status is 1.
     */
    private void order() {
        if (UserUtils.isLogin(mActivity)) {
            showProgressDialog("");
            OkHttpUtils.post().url("http://live.example/index.php/user/Livewuxi/anchorSubscription")
                    .addParams("curroomnum", info.getCurroomnum())
                    .addParams("user_id", UserUtils.getVerify(mContext).getId()).build()
                    .execute(new GenericsCallback<SimpleBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideProgressDialog();
                            showToast("订阅失败，请重试");
                        }

                        @Override
                        public void onResponse(SimpleBean response, int id) {
                            hideProgressDialog();
                            showToast(response.getMsg());
                            if (response.getStatus() == 1) {
                                btnOrder.setText("\u5df2\u8ba2\u9605");
                            }
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        // The player is paused before super.onPause and resumed before super.onResume, keeping it
        // in step with the activity.
        vedioPlayer.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        vedioPlayer.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // showDanmaku is cleared first, so the polling thread leaves its loop after its current
        // sleep. The player is then released.
        showDanmaku = false;
        vedioPlayer.onDestroy();
        super.onDestroy();
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // Empty text stops with a toast before the login check. When the status is 1, the box is
        // cleared, the keyboard closed, and newestFragment refreshed so the new comment appears.
        // Any other status, or a network error, keeps the text for a retry.
        final String commentContent = etComment.getText().toString();
        if (TextUtils.isEmpty(commentContent)) {
            showToast("\u60a8\u8fd8\u6ca1\u6709\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9\u5462");
        } else {
            if (UserUtils.isLogin(mActivity)) {
                showProgressDialog("\u6b63\u5728\u53d1\u8868");
                OkHttpUtils.post().url("http://live.example/index.php/user/Livewuxi/createLiveComment")
                        .addParams("user_id", UserUtils.getVerify(mContext).getId())
                        .addParams("curroomnum", curroomnum)
                        .addParams("live_id", liveId)
                        .addParams("text", commentContent)
                        .build().execute(new GenericsCallback<SimpleBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("\u8bc4\u8bba\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        hideProgressDialog();
                    }

                    @Override
                    public void onResponse(SimpleBean response, int id) {
                        if (response.getStatus() != 1) {
                            showToast("\u8bc4\u8bba\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                            hideProgressDialog();
                            return;
                        }
                        showToast("\u8bc4\u8bba\u6210\u529f");
                        etComment.setText("");
                        hideProgressDialog();
                        KeyBoardUtils.closeKeybord(etComment, mContext);
                        newestFragment.refresh();
                    }
                });
            }
        }
    }

    /**
     * Returns the bound AppBarLayout, which is null after unbind.
     */
    public AppBarLayout getappBarLayout() {
        return appbarLayout;
    }

    /**
     * 图文
     */
    private void openGrally() {
        // The number of images is childCount - 1. For example, 3 children hold 2 images and allow
        // 5 - 2 = 3 more picks. The request code is taken from PersionalInfoActivity, and results
        // arrive in mOnHanlderResultCallback.
        int childCount = llContain.getChildCount();
        // the last child is the add button
        int canUpLoadNum = maxUpLoadNum - (childCount - 1);
        GalleryFinal.openGalleryMuti(PersionalInfoActivity.REQUEST_CODE_GALLERY, canUpLoadNum, mOnHanlderResultCallback);
    }

    /**
     * Upper limit on images in llContain, used by openGrally to cap picks and by checkImageNumber
     * to hide ivAlbum.
     */
    private int maxUpLoadNum = 5;
    /**
     * A null or empty result is ignored. On failure, the library's message is shown as the toast.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null && resultList.size() != 0) {
                LogUtils.i("resultList:" + resultList.get(0).getPhotoPath());
                upLoad(resultList);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            showToast(errorMsg);
        }
    };

    /**
     * Compresses each picked photo and starts one upload per photo without waiting, all under a
     * single progress dialog. The dialog is hidden when the reply for the last index arrives, or
     * on any error. Each reply's imgpath is recorded and shown as a thumbnail in the order replies
     * arrive.
     */
    private void upLoad(final List<PhotoInfo> imageList) {
        showProgressDialog("\u6b63\u5728\u4e0a\u4f20");
        for (int i = 0; i < imageList.size(); i++) {
            // A 1-based index is captured for each request so its callback can tell whether it
            // belongs to the last photo. For example, with 3 photos only the reply for imageNumber
            // 3 hides the dialog.
            final int imageNumber = i + 1;
            PhotoInfo photo = imageList.get(i);
            String imagePath = BitmapUtils.getCompressImagePath(mContext, photo.getPhotoPath());
            OkHttpUtils.post().url("http://live.example/index.php/user/Livewuxi/binary_to_file")
                    .addParams("curroomnum", curroomnum).addParams("type", "3")
                    .addFile("head_portrait", "always.jpg", new File(imagePath)).build()
                    .execute(new GenericsCallback<SimpleBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.i("UpLoad", "Exception: " + e.toString());
                            showToast("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                            hideProgressDialog();
                        }

                        @Override
                        public void onResponse(SimpleBean response, int id) {
                            LogUtils.i("UpLoad", "onResponse: " + response.toString());
                            if (imageNumber == imageList.size()) {
                                hideProgressDialog();
                            }
                            String imgpath = response.getImgpath();
                            imageUrls.add(imgpath);
                            addHorizontalImages(imgpath);
                        }
                    });
        }
    }

    /**
     * Inflates a removable thumbnail tagged with its server path and inserts it at childCount - 1,
     * just before the add button, so the button stays last. The side is (screen width - 40dp) / 4;
     * for example, 1080 px at density 3 gives (1080 - 120) / 4 = 240 px, with a 5dp right margin.
     */
    private void addHorizontalImages(final String imageUrl) {
        int childCount = llContain.getChildCount();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.item_square_imageview, null);
        view.findViewById(R.id.btn_remove).setVisibility(View.VISIBLE);
        view.setTag(imageUrl);
        view.findViewById(R.id.btn_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(Object) drops only the first equal path, so with duplicate paths one
                // entry stays for each remaining thumbnail.
                imageUrls.remove((String) view.getTag());
                llContain.removeView(view);
                checkImageNumber();
            }
        });
        int itemSize = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 40)) / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
        params.rightMargin = ScreenUtils.dp2px(mContext, 5);
        view.setLayoutParams(params);
        ImageView squareImageview = view.findViewById(R.id.squareImageview);
        // The stored path is joined to the uploads base only for display; imageUrls keeps the bare
        // path that sendTuwen sends.
        imageManager.loadUrlImage("http://live.example/uploads/" + imageUrl, squareImageview);
        llContain.addView(view, childCount - 1);
        checkImageNumber();
    }

    /**
     * Requires non-empty text. Images are optional and are sent as a comma-joined list of uploaded
     * paths, or as an empty string. Only status 1 gives feedback: the room fragment refreshes, the
     * panel flips, and the text and thumbnails are reset. Other statuses show nothing.
     */
    private void sendTuwen() {
        String sendContent = editText.getText().toString();
        if (TextUtils.isEmpty(sendContent)) {
            showToast("\u8bf7\u8f93\u5165\u5185\u5bb9");
        } else {
            String images = "";
            if (!(imageUrls == null || imageUrls.size() == 0)) {
                images = FastUtils.joinWithComma(imageUrls);
                LogUtils.i("images:\u3000" + images);
            }
            LogUtils.i("curroomnum\uff1a" + info.getCurroomnum() + "  live_id:" + info.getId() + "info :" + sendContent + " pics: " + images);
            OkHttpUtils.post().url("http://live.example/index.php/user/Livewuxi/createGraphicMessage")
                    .addParams("curroomnum", info.getCurroomnum())
                    .addParams("user_id", UserUtils.getVerify(mContext).getId())
                    .addParams("live_id", info.getId())
                    .addParams("info", sendContent)
                    .addParams("pics", images)
                    .build()
                    .execute(new GenericsCallback<SimpleBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }

                        @Override
                        public void onResponse(SimpleBean response, int id) {
                            if (response.getStatus() == 1) {
                                showToast("\u53d1\u9001\u6210\u529f");
                                liveroomFragment.refresh();
                                toggleTuwen(true, true);
                                resetTuwen();
                            }
                        }
                    });
        }
    }

    private void resetTuwen() {
        // Clears both the path list and the thumbnails, so the two stay in step for the next post.
        editText.setText("");
        imageUrls.clear();
        // 保留最后一个子视图（添加图片按钮），从后往前移除其余图片
        for (int i = llContain.getChildCount() - 2; i >= 0; i--) {
            llContain.removeViewAt(i);
        }
    }


    // 检查线性布局里面的图片数，等于5个就隐藏添加图片按钮
    private void checkImageNumber() {
        if (llContain.getChildCount() - 1 == maxUpLoadNum) {
            ivAlbum.setVisibility(View.GONE);
        } else {
            ivAlbum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back while the player is not in portrait calls setScreenOrientation and consumes the key, so
     * the activity stays open. Any other key, or back in portrait, gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && !vedioPlayer.isPortrail()) {
            vedioPlayer.setScreenOrientation();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


}
