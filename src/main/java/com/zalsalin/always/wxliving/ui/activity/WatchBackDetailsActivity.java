/*
 * Shows a recorded broadcast: it reads the list item passed in the intent, fills the title and
 * description, and sets up a two-page pager (live room, newest comments) whose fragments receive
 * the broadcast id and room number. If the broadcast's start time is still ahead, a countdown runs
 * first and its end triggers the request for the playback address; otherwise the request is sent
 * at once. The first address returned is handed to the player. Clicks from the bound views all go
 * through setOnclick, which switches tabs, expands the description, posts a comment or subscribes
 * to the anchor. The player is driven through the activity's pause, resume and destroy callbacks.
 */
package com.zalsalin.always.wxliving.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.KeyBoardUtils;
import com.bridarex.library.Utils.LogUtils;
import com.zalsalin.always.wxliving.BaseActivity;
import com.zalsalin.always.wxliving.BaseFragment;
import com.zalsalin.always.wxliving.R;
import com.zalsalin.always.wxliving.adapter.NoPreloadViewPagerAdapter;
import com.zalsalin.always.wxliving.bean.respond.HomeListBean;
import com.zalsalin.always.wxliving.bean.respond.LiveWatchBean;
import com.zalsalin.always.wxliving.bean.respond.SimpleBean;
import com.zalsalin.always.wxliving.db.UserUtils;
import com.zalsalin.always.wxliving.ui.fragment.vedioplayback.VedioPlayblack_LiveroomFragment;
import com.zalsalin.always.wxliving.ui.fragment.vedioplayback.VedioPlayblack_NewestFragment;
import com.zalsalin.always.wxliving.utils.FastUtils;
import com.zalsalin.always.wxliving.utils.StringUtils;
import com.zalsalin.always.wxliving.weight.MyPlayerView;
import com.zalsalin.always.wxliving.weight.MyViewPage;
import com.zalsalin.always.wxliving.weight.countdownView.CountdownView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WatchBackDetailsActivity extends BaseActivity {

    /**
     * Copied from the intent item in initData before initTable runs, because initTable puts both
     * values into the fragment arguments and would otherwise pass nulls.
     */
    private String liveId, curroomnum;
    /**
     * Bundle keys shared with the two pager fragments. The fragments read their arguments under
     * these names.
     */
    public static final String CURROOMNUM = "curroomnum";
    public static final String LIVE_ID = "live_id";
    /**
     * Kept so that a successful comment post can call refresh on the comments page.
     */
    private VedioPlayblack_NewestFragment newestFragment;
    private HomeListBean.Datas info;
    private static final String TAG = WatchBackDetailsActivity.class.getSimpleName();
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
    @Bind(R.id.countdownView)
    CountdownView countdownView;
    @Bind(R.id.llCountDownView)
    LinearLayout llCountDownView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watchback_details;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initData() {
        // The item must be stored as a Serializable under the key "info". Without extras or that
        // entry, the following calls fail on null.
        info = (HomeListBean.Datas) getIntent().getExtras().getSerializable("info");
        liveId = info.getId();
        curroomnum = info.getCurroomnum();
        initTable();//设置viewpager
        setText(tvVedioName, StringUtils.removeNull(info.getLive_title()));
        setText(tvBrief, StringUtils.removeNull(info.getLive_dec()));
        vedioPlayer.init();
        String zibotime = info.getZibotime();
        // zibotime is taken as seconds and scaled to milliseconds before subtracting the current
        // time. A start 90 seconds ahead gives about 90000 ms, so the countdown shows and runs for
        // 90 s. A start in the past gives a negative value, so the address is requested at once. A
        // non-numeric value makes parseLong throw.
        long time = Long.parseLong(zibotime) * 1000 - System.currentTimeMillis();
        if (time > 0) {
            llCountDownView.setVisibility(View.VISIBLE);
            countdownView.start(time);
            // The listener is set after start, so it is in place long before a countdown of any
            // positive length can end.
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

    /**
     * Called only from the address response. The title comes from the intent item, while the
     * header text may already show the server's title.
     */
    private void initPlayer(String watch_url) {
        vedioPlayer.setPath(watch_url);
        vedioPlayer.setVedioName(info.getLive_title());
        vedioPlayer.startPlay();
        vedioPlayer.setVedioType(MyPlayerView.NOT_LIVE);
    }

    private void getLiveUrl() {
        String watch_curroomnum = "";
        // The viewer's room number is sent when the stored user has one, and an empty string is
        // sent when FastUtils.isNull reports it missing.
        String userCurroomnum = UserUtils.getVerify(mContext).getCurroomnum();
        if (!FastUtils.isNull(userCurroomnum))
            watch_curroomnum = userCurroomnum;

        OkHttpUtils
                .post()
                .url("http://api.example/index.php/user//Livenow/getMyLiveWatch")
                .addParams("curroomnum", info.getCurroomnum())
                .addParams("live_id", info.getId())
                .addParams("watch_curroomnum", watch_curroomnum)
                .build()
                .execute(new GenericsCallback<LiveWatchBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgressDialog();
                        showToast("直播地址出错了，请重试");
                        LogUtils.i("请求失败：" + e.toString());
                    }

                    @Override
                    public void onResponse(LiveWatchBean response, int id) {
                        // Both a missing watchurl object and an empty address list end with the
                        // same error toast and nothing played. Only the first address in the list
                        // is used.
                        if (response.getWatchurl() == null) {
                            showToast("直播地址出错了，请重试");
                        } else {
                            // The server's title replaces the one taken from the intent item.
                            setText(tvVedioName, response.getWatchurl().getLive_title());
                            List<String> watch_urls = response.getWatchurl().getWatch_url();
                            if (watch_urls == null || watch_urls.size() == 0)
                                showToast("直播地址出错了，请重试");
                            else {
                                initPlayer(watch_urls.get(0));
                                LogUtils.i("直播地址： " + watch_urls.get(0));
                            }
                        }
                    }
                });
    }

    private void initTable() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Both fragments get the same Bundle instance. Page 0 is the live room and page 1 is the
        // newest comments, matching the indexes used in setOnclick.
        Bundle bundle = new Bundle();
        bundle.putString(WatchBackDetailsActivity.LIVE_ID, liveId);
        bundle.putString(WatchBackDetailsActivity.CURROOMNUM, curroomnum);
        VedioPlayblack_LiveroomFragment liveroomFragment = new VedioPlayblack_LiveroomFragment();
        liveroomFragment.setArguments(bundle);
        fragments.add(liveroomFragment);
        newestFragment = new VedioPlayblack_NewestFragment();
        newestFragment.setArguments(bundle);
        fragments.add(newestFragment);
        NoPreloadViewPagerAdapter adapter = new NoPreloadViewPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The tab colours are updated from onPageScrolled instead of onPageSelected, so they
        // change while the user drags.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge of the scroll. While dragging from page 0
                // toward page 1 it stays 0, so the live-room tab stays red until page 1 fully
                // settles.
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

    /**
     * Any position other than 0 highlights the comments tab, which fits a pager with exactly two
     * pages.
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

    private void emptyAction() {

    }

    @OnClick({R.id.tv_live_room, R.id.tv_newest_comment, R.id.tv_sendComment, R.id.ll_raw, R.id.btn_order})
    @Override
    public void setOnclick(View v) {
        switch (v.getId()) {
            case R.id.ll_raw://展开收起按钮
                // getMaxLines needs API 16. On older devices the description cannot be expanded
                // and the arrow icon is not changed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    int maxlines = tvBrief.getMaxLines();
                    // The description expands only when it is currently limited to exactly 3
                    // lines. Any other limit collapses it back to 3, and the arrow icon is
                    // switched to match.
                    if (maxlines == 3) {
                        tvBrief.setMaxLines(Integer.MAX_VALUE);
                        setImageRes(R.id.iv_raw, R.drawable.raw_up);
                    } else {
                        tvBrief.setMaxLines(3);
                        setImageRes(R.id.iv_raw, R.drawable.raw_down);
                    }
                }
                break;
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
        }
    }

    //点击订阅
    private void order() {
        // When no user is logged in, the method does nothing and sends no request.
        if (UserUtils.isLogin(mActivity)) {
            showProgressDialog("");
            OkHttpUtils
                    .post()
                    .url("http://api.example/index.php/user/Livewuxi/anchorSubscription")
                    .addParams("curroomnum", info.getCurroomnum())
                    .addParams("user_id", UserUtils.getVerify(mContext).getId())
                    .build()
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
                            // The server message is shown whatever the outcome, but the button
                            // reads as subscribed only when status is 1.
                            if (response.getStatus() == 1)
                                btnOrder.setText("已订阅");
                        }
                    });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        vedioPlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vedioPlayer.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears down the activity.
        vedioPlayer.onDestroy();
        super.onDestroy();
    }

    private void sendComment() {
        String content = etComment.getText().toString();
        // Only a null or zero-length text is rejected, so whitespace-only text is still posted.
        if (TextUtils.isEmpty(content))
            showToast("您还没有输入评论内容呢");
        else if (UserUtils.isLogin(mActivity)) {
            showProgressDialog("正在发表");
            OkHttpUtils
                    .post()
                    .url("http://api.example/index.php/user/Livewuxi/createLiveComment")
                    .addParams("user_id", UserUtils.getVerify(mContext).getId())
                    .addParams("curroomnum", curroomnum)
                    .addParams("live_id", liveId)
                    .addParams("text", content)
                    .build()
                    .execute(new GenericsCallback<SimpleBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("评论失败，请重试");
                            hideProgressDialog();
                        }

                        @Override
                        public void onResponse(SimpleBean response, int id) {
                            // Any status other than 1 counts as failure, and the typed text is
                            // kept so the user can retry.
                            if (response.getStatus() != 1) {
                                showToast("评论失败，请重试");
                                hideProgressDialog();
                                return;
                            }
                            showToast("评论成功");
                            // On success the input is cleared, the keyboard is closed and the
                            // comments page reloads to show the new comment.
                            etComment.setText("");
                            hideProgressDialog();
                            KeyBoardUtils.closeKeybord(etComment, mContext);
                            newestFragment.refresh();
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back returns the player to portrait instead of leaving
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In portrait the key is not consumed and reaches super, so back behaves normally
            // there.
            if (vedioPlayer.isPortrail()) {

            } else {
                vedioPlayer.setScreenOrientation();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the bar bound at startup. It is null after unbind has run.
     */
    public AppBarLayout getappBarLayout() {
        return appbarLayout;
    }

}
