/*
 * A generic RecyclerView adapter base that keeps its rows in a List and binds each row through one
 * shared holder type. Subclasses supply a layout id per view type and a bind method that receives
 * the row's datum. A full bind also installs the item click listener, while a partial bind that
 * carries payloads goes to a separate hook. The add, replace, move and remove methods edit the
 * list and fire the matching notify call, creating a list on first use when none was given.
 */
package com.c3.jbz.base.ui.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

//创建一个可以刷新数据的类
public abstract class IAdapter<DATUM>
        extends RecyclerView.Adapter<IAdapter.VH<DATUM>> {

    public interface OnItemClickListener<DATUM> {
        /**
         * Receives the adapter, the clicked holder and the holder's adapter position at the moment
         * of the click.
         */
        void onItemClickListener(IAdapter<DATUM> adapter, VH holder, int pos);
    }

    //创建List数据类型
    protected List<DATUM> mData;
    protected OnItemClickListener itemClickListener;
    protected Context context;
    /**
     * Holds Integer.MIN_VALUE until setBindPage sets it; the setter returns the adapter so calls
     * can be chained.
     */
    protected int bindPage = Integer.MIN_VALUE;

    public int getBindPage() {
        return bindPage;
    }

    public IAdapter<DATUM> setBindPage(int bindPage) {
        this.bindPage = bindPage;
        return this;
    }

    //构造器一
    public IAdapter(Context context, List<DATUM> mData) {
        this.context = context;
        this.mData = mData;
    }

    //构造器二
    public IAdapter(List<DATUM> mData) {
        this.mData = mData;
    }

    @Override
    public VH<DATUM> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            // An adapter built with the list-only constructor gets its Context here, from the
            // first parent that asks for a holder.
            context = parent.getContext();
        }
        //这里返回的是一个VH<DATUM>
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType),
                parent, false);
        VH<DATUM> vh = new VH<>(view);
        return vh;
    }


    @Override
    public void onBindViewHolder(VH<DATUM> holder, final int position, List<Object> payloads) {
        final VH<DATUM> vh = holder;
        // Position and datum are stored on the holder before binding, so code holding only the
        // holder can read them back.
        vh.setAttachPosition(position);
        vh.setAttachDatum(mData.get(position));
        // An empty payload list means a full bind, and only then is the click listener attached
        // and the subclass's three-argument bind called.
        if (payloads.isEmpty()) {
            if (itemClickListener != null) {
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is checked again because the listener can be replaced with null
                        // after the row was bound. The row's position is read now, as rows above
                        // it may have come or gone since it was bound.
                        if (itemClickListener != null) {
                            itemClickListener
                                    .onItemClickListener(IAdapter.this, vh, vh.getAdapterPosition());
                        }
                    }
                });
            }
            onBindViewHolder(vh, mData.get(position), position);
        } else {
            // Partial updates go to the payload hook, which does nothing unless a subclass
            // overrides it.
            onBindViewHolder(vh, mData.get(position), position, payloads);
        }
    }

    /**
     * Left empty because the payload overload above is overridden and does all the binding.
     */
    @Override
    public void onBindViewHolder(VH<DATUM> holder, int position) {

    }

    /**
     * Returns the layout to inflate for a view type; the row is inflated without being attached to
     * the parent.
     */
    public abstract int getItemLayoutId(int viewType);

    public abstract void onBindViewHolder(VH<DATUM> holder, DATUM datum, int position);

    public void onBindViewHolder(VH<DATUM> holder, DATUM datum, int position, List<Object> payloads) {

    }

    public void clear() {
        if (this.mData != null) {
            this.mData.clear();
        }
        // A full refresh is fired even when there was no list to clear.
        notifyDataSetChanged();
    }

    public void addData(DATUM datum) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(datum);
        notifyItemInserted(mData.size() - 1);
    }

    public void replaceData(DATUM datum, int position) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.remove(position);
            notifyItemChanged(position);
        }
        mData.add(position, datum);
        notifyItemChanged(position);

    }

    /**
     * Out-of-range positions are clamped: with 3 items, position 7 becomes 3, which appends, and
     * -2 becomes 0.
     */
    public void addData(int position, DATUM datum) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (position < 0) {
            position = 0;
        } else if (position >= mData.size()) {
            position = mData.size();
        }
        mData.add(position, datum);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Only the RecyclerView is told about the move; the backing list is not reordered here.
        notifyItemMoved(fromPosition, toPosition);
    }

    public void removeData(DATUM datum) {
        if (mData != null) {
            // indexOf gives -1 for an absent datum, and the range check in removeData(int) turns
            // that into a no-op.
            removeData(mData.indexOf(datum));
        }
    }

    public void removeData(int position) {
        if (mData != null && position >= 0 && position < getItemCount()) {
            // A removal notification is sent only when the removed element was non-null.
            if (mData.remove(position) != null) {
                notifyItemRemoved(position);
            }
        }
    }

    //清空数据后再次赋值new
    public void resetDatum(List<DATUM> datum) {
        if (mData != null) {
            mData.clear();
        }else{
            mData=new ArrayList<>();
        }
        mData.addAll(datum);
        notifyDataSetChanged();
    }

    //追加数据，原数据为空时直接使用传入的列表
    public void addDatum(List<DATUM> datum) {
        if (mData == null) {
            // From here on, edits made through this adapter also change the caller's list.
            mData = datum;
        } else {
            mData.addAll(datum);
        }
        notifyDataSetChanged();
    }

    public List<DATUM> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public DATUM getItem(int position) {
        return mData.get(position);
    }

    //判断数据集合是否为空
    public boolean isDataEmpty() {
        return mData.size() <= 0;
    }

    //设置点击事件
    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Returns RecyclerView.NO_POSITION for a null datum or a null or empty list; indexOf also
     * yields -1 when the datum is absent, so callers test one value.
     */
    public int getPosition(DATUM datum) {
        if (datum != null) {
            List<DATUM> datumList = getData();
            if (datumList != null && !datumList.isEmpty()) {
                return datumList.indexOf(datum);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Refreshes the row whose datum matches by equals through indexOf, and returns its position,
     * or NO_POSITION when no row was refreshed.
     */
    public int notifyItemChanged(DATUM datum) {
        int position = getPosition(datum);
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position);
        }
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when rows above it are inserted
        // or removed.
        return position;
    }

    public static class VH<DATUM>
            extends RecyclerView.ViewHolder {
        protected View itemView;
        private SparseArray<View> views;
        /**
         * This is the position at bind time and is not updated as rows move; getAdapterPosition
         * gives the current one.
         */
        private int attachPosition;
        private DATUM attachDatum;

        public int getAttachPosition() {
            return attachPosition;
        }

        public void setAttachPosition(int attachPosition) {
            this.attachPosition = attachPosition;
        }

        public DATUM getAttachDatum() {
            return attachDatum;
        }

        public void setAttachDatum(DATUM attachDatum) {
            this.attachDatum = attachDatum;
        }

        public VH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.views = new SparseArray<>();
        }

        public View getItemView(){
            return itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V get(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                }
            }
            return (V) view;
        }
    }
}
