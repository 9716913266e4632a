/*
 * A RecyclerView adapter base with one row kind. Subclasses inflate a row's ViewBinding and fill
 * it. This class keeps the data list, wraps each binding in a Holder and sends row clicks to one
 * listener. A holder is made by inflateBinding and filled by onBindItem with the item at its
 * position.
 */
package base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one row kind, each row held by its ViewBinding.
 */
public abstract class BaseBindingAdapter<B extends ViewBinding, D> extends RecyclerView.Adapter<BaseBindingAdapter.Holder> {
    public final Context context;
    /**
     * The list given to the constructor is kept itself, not copied, so setData clears and refills
     * the caller's list too.
     */
    public final List<D> data;
    public OnItemClickListener<B, D> onItemClickListener;

    /**
     * Bit 2 of mask means no list was given, and the adapter starts empty.
     */
    public BaseBindingAdapter(Context context, List<D> data, int mask) {
        this.context = context;
        // For example, (null, 2) and (list, 2) both give a new empty ArrayList, while (list, 0)
        // keeps list.
        this.data = (mask & 2) != 0 || data == null ? new ArrayList<>() : data;
    }

    /**
     * Inflates a row, adding it to parent only when attachToParent is set.
     */
    public abstract ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent);

    /**
     * The binding of a row view already inflated.
     */
    public abstract ViewBinding createBinding(View view);

    public abstract void onBindItem(ViewBinding binding, Object data, int position);

    public void setData(List<D> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A click on view goes to the listener set at the time of the click.
     */
    @SuppressWarnings("unchecked")
    public void bindItemView(View view, ViewBinding binding, Object item, int position) {
        // The listener and the casts are taken at click time, so a listener set after binding
        // still gets clicks. With no listener set, a click does nothing.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, (B) binding, (D) item, position);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row is built the same way. false is passed because
        // the RecyclerView attaches the row itself.
        return new Holder(inflateBinding(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        onBindItem(holder.binding, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener<B, D> {
        void onItemClick(View view, B binding, D data, int position);
    }
}
