package com.bridarex.library.Adapter.recycleAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bridarex.library.Adapter.recycleAdapter.base.ItemViewDelegate;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items whose rows are drawn by ItemViewDelegates; the
 * delegate of an item is the first one (in key order) whose isForViewType accepts it, and its key
 * is the row's view type.
 * <p>
 * The position handed to convert and to the click listeners is the row's adapter position in the
 * RecyclerView: the data index when this adapter is set on the list itself, the index inside the
 * wrapping LRecyclerViewAdapter (refresh header and header views first) when it is wrapped.
 */
public class RMultiItemTypeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<T>();
    /**
     * SparseArray keeps keys sorted, so delegates are tried from the lowest key up. Adding a
     * delegate under a used key replaces the old one.
     */
    private SparseArray<ItemViewDelegate<T>> mDelegates = new SparseArray<ItemViewDelegate<T>>();
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public RMultiItemTypeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Add delegates before the list asks for view types, since a type's key is fixed in rows
     * already created.
     */
    public RMultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        mDelegates.put(viewType, delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // position is the data index here.
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.valueAt(i).isForViewType(item, position)) {
                return mDelegates.keyAt(i);
            }
        }
        // Every item must match some delegate.
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a key returned by getItemViewType, so its delegate is found.
        ItemViewDelegate<T> delegate = mDelegates.get(viewType);
        return ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final T item = mDatas.get(position);
        // Set by the RecyclerView before binding: the row's index in the adapter the list holds.
        int adapterPosition = holder.getAdapterPosition();
        // NO_POSITION (-1) before the holder is attached; the data index is used then.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            adapterPosition = position;
        }
        mDelegates.get(holder.getItemViewType()).convert(viewHolder, item, adapterPosition);
        // Both listeners are set on every bind, so a recycled row reports its current item.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it follows rows inserted or removed
                    // since binding. It is NO_POSITION (-1) while the row is being removed.
                    mOnItemClickListener.onItemClick(viewHolder, item, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    // Returning true consumes the long press; false lets the click follow.
                    return mOnItemLongClickListener.onItemLongClick(viewHolder, item, viewHolder.getAdapterPosition());
                }
                // With no listener the long press is not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void add(T t) {
        // Doesn't notify the view; call notifyDataSetChanged or a range notify after adding.
        mDatas.add(t);
    }

    public void add(List<T> list) {
        // A null list adds nothing.
        if (list != null) {
            mDatas.addAll(list);
        }
    }

    public void remove(int position) {
        // position is the data index. The view is not notified.
        mDatas.remove(position);
    }

    /**
     * Empties the list and tells the view, so no stale row is laid out before the next page.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public List<T> getList() {
        // The live list, not a copy: changes made through it reach the adapter but are not
        // notified.
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(RecyclerView.ViewHolder holder, T data, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(RecyclerView.ViewHolder holder, T data, int position);
    }
}
