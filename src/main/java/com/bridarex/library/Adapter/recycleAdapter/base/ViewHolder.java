/*
 * Holds one RecyclerView row, caches the child views it looks up by id, and offers chainable
 * setters that fill them. createViewHolder inflates a layout into a new holder, and getView is the
 * shared lookup behind every setter. Image setters hand the url and the target ImageView to an
 * ImageManager that each holder creates once and reuses across binds.
 */
package com.bridarex.library.Adapter.recycleAdapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.library.manager.ImageManager;

/**
 * RecyclerView row holder that caches the views it looks up and fills them by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;
    /**
     * Created on the first image call and kept for later binds of this same holder.
     */
    private ImageManager mImageManager;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Passing parent with false gives the row the parent's layout params without attaching it;
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // The first lookup of an id searches the row with findViewById and caches the view; later
        // lookups come from the SparseArray. If the id is missing, the cached null makes the next
        // call search again.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Fails with ClassCastException if the id names a view that is not an ImageView.
     */
    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    /**
     * The image loader of this row, made on first use.
     */
    public ImageManager getImageLoader() {
        if (mImageManager == null) {
            // Uses the context the holder was created with, which comes from the adapter's
            // mContext.
            mImageManager = new ImageManager(mContext);
        }
        return mImageManager;
    }

    public ViewHolder setText(int viewId, String text) {
        // The view must be a TextView, or the assignment throws ClassCastException.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * true shows the view, false hides it without keeping its space (GONE).
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        // Loading of the url into the view is left to ImageManager; the round and circle variants
        // below differ only in the loader method called.
        getImageLoader().loadUrlImage(url, getImageView(viewId));
        return this;
    }

    public ViewHolder setRoundImageUrl(int viewId, String url) {
        getImageLoader().loadRoundImage(url, getImageView(viewId));
        return this;
    }

    public ViewHolder setCircleImageUrl(int viewId, String url) {
        getImageLoader().loadCircleImage(url, getImageView(viewId));
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // A listener set on each bind replaces the one from the row's previous bind, so the
        // listener always matches the item now shown.
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
