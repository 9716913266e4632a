/*
 * Keeps a mutable list of BindingItem objects and serves them to a RecyclerView. Each item's view
 * type is its layout id, holders are created from the first item of a type, and binding passes the
 * holder's ViewBinding to the item. Every add goes through addAll, which points each item back at
 * this adapter so that item clicks reach onItemClickListener. setItems, addItems and insertItems
 * then notify the RecyclerView and the DataListener.
 */
package lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of several kinds, each a BindingItem that binds its own view. Changes to the
 * list are reported to the data listener.
 */
public class BindingMultiAdapter extends RecyclerView.Adapter<BindingMultiAdapter.Holder> {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final List<BindingItem> items;
    public DataListener dataListener;
    public OnItemClickListener onItemClickListener;

    /**
     * Bit 2 of mask means no list was given, and the adapter starts empty.
     */
    public BindingMultiAdapter(FragmentActivity activity, List<BindingItem> items, int mask) {
        this.context = activity;
        this.lifecycleOwner = activity;
        // Example: mask 2 gives a fresh empty list even when a list is passed; mask 0 with a
        // non-null list keeps that same list object, so outside changes to it show up here.
        this.items = (mask & 2) != 0 || items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<? extends BindingItem> list) {
        // Clearing first makes the insert position 0, and a full data-set change is reported
        // because old and new items are not matched.
        items.clear();
        addAll(items.size(), list);
        notifyDataSetChanged();
        if (dataListener != null) {
            dataListener.onReplaced(list);
        }
    }

    /**
     * Adds list after the last item.
     */
    public void addItems(List<? extends BindingItem> list) {
        // The size before adding is the first new position: with 3 items and 2 added, positions 3
        // and 4 are reported as inserted.
        int start = items.size();
        addAll(start, list);
        notifyItemRangeInserted(start, list.size());
        if (dataListener != null) {
            dataListener.onAppended(list);
        }
    }

    /**
     * Puts list in at position; at 0 the items already there move back by its size.
     */
    public void insertItems(int position, List<? extends BindingItem> list) {
        // position must lie between 0 and the current size, or List.addAll throws
        // IndexOutOfBoundsException before anything is notified.
        addAll(position, list);
        notifyItemRangeInserted(position, list.size());
        if (dataListener != null) {
            dataListener.onInserted(position, list);
        }
    }

    private void addAll(int position, List<? extends BindingItem> list) {
        for (BindingItem item : list) {
            item.rootAdapter = this;
        }
        items.addAll(position, list);
    }

    public BindingItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Inflates the layout of the first item of that view type.
     */
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first matching item's createHolder is used, so all items of one view type must
        // bind views the same way. A view type with no item left in the list ends in the exception
        // below.
        for (BindingItem item : items) {
            if (item.getViewType() == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutId(), parent, false);
                return new Holder(item.createHolder(view));
            }
        }
        throw new IllegalStateException("No item of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BindingItem item = items.get(position);
        // Set again on every bind, so an item put into items without going through addAll still
        // routes its clicks here.
        item.rootAdapter = this;
        item.bind(holder.binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Told of each change to the list: it was replaced by these items, they were added at the end,
     * or put in at position; onCleared, onRemoved and add are for a cleared list, removed items and
     * one added item.
     */
    public interface DataListener {
        void onCleared();

        void onReplaced(List lists);

        void onAppended(List lists);

        void onRemoved(List lists);

        void onInserted(int position, List lists);

        void add(int position, Object item);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BindingItem<?, ?> item);
    }
}
