/*
 * Static helpers with no shared state: string checks and conversions, some used by the other
 * utilities, plus view helpers that size a view from the screen width or style a video-state badge
 * in a list row.
 */
package com.zalsalin.always.wxliving.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.zalsalin.always.wxliving.R;

import java.util.ArrayList;
import java.util.List;

public class FastUtils {
    public static boolean isNull(Object o) {
        try {
            // The literal text "null" counts the same as a real null, and any exception from
            // toString also counts as empty.
            return o == null || "".equals(o.toString()) || "null".equals(o.toString());
        } catch (Exception e) {
            return true;
        }
    }

    public static void setViewSize(Context context, View view, int width, int height) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With no layout params yet, the view is left unchanged.
        if (layoutParams != null) {
            // width and height act as a ratio, not pixels: a 1080-pixel screen with 16 by 9 gives
            // 1080 * 9 / 16 = 607 after integer division; width 0 throws ArithmeticException.
            layoutParams.height = screenWidth * height / width;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setVedioType(ViewHolder holder, int state) {
        if (state == 1) {
            holder.setText(R.id.tv_vedioType, "预告");
            holder.setImageResource(R.id.iv_vedioType, R.drawable.laba);
            holder.setBackgroundRes(R.id.ll_vedioType, R.drawable.blue_solder);
        } else if (state == 2) {
            holder.setText(R.id.tv_vedioType, "直播");
            holder.setImageResource(R.id.iv_vedioType, R.drawable.camera);
            holder.setBackgroundRes(R.id.ll_vedioType, R.drawable.red_solder);
        } else {
            holder.setText(R.id.tv_vedioType, "回顾");
            holder.setImageResource(R.id.iv_vedioType, R.drawable.time);
            holder.setBackgroundRes(R.id.ll_vedioType, R.drawable.gray0_solder);
        }
    }

    public static void setVedioType2(ViewHolder holder, int state) {
        if (state == 1) {
            holder.setText(R.id.tv_vedioType, "预告");
            // This variant styles only the text view, with colour resources and no icon.
            holder.setBackgroundRes(R.id.tv_vedioType, R.color.blue);
        } else if (state == 2) {
            holder.setText(R.id.tv_vedioType, "直播");
            holder.setBackgroundRes(R.id.tv_vedioType, R.color.red_normal);
        } else {
            holder.setText(R.id.tv_vedioType, "回顾");
            holder.setBackgroundRes(R.id.tv_vedioType, R.color.defcolor2);
        }
    }

    public static String getImgUrl(String path) {
        // Any path containing "http" anywhere is kept as is; "a/b.jpg" becomes image_url +
        // "a/b.jpg".
        if (!path.contains("http")) {
            path = Constants.image_url + path;
        }
        return path;
    }

    public static String joinWithComma(List<String> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            // Commas go only between items, so an empty list gives "" and a single item comes back
            // unchanged.
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public static ArrayList<String> splitSign(String str, String sign) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
        } else {
            list = new ArrayList<>();
            if (str.contains(sign)) {
                // split treats sign as a regular expression, so "." or "|" must be escaped;
                // trailing empty pieces are dropped, so "a,b," gives a and b.
                String[] parts = str.split(sign);
                for (int i = 0; i < parts.length; i++) {
                    list.add(parts[i]);
                }
            } else {
                list.add(str);
            }
        }
        return list;
    }
}
