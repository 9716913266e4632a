/*
 * An item carries its data and binds to whatever holder the adapter hands it. The adapter calls
 * bind, which stores the binding and then calls bindData. bindData, getBinding and getContext
 * therefore work only after a first bind.
 */
package lib.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * One item of a BindingMultiAdapter: it names its layout, binds its inflated view and fills it
 * from data. Items of one view type share their layout.
 */
public abstract class BindingItem<T, B extends ViewBinding> {
    public T data;
    public BindingMultiAdapter rootAdapter;
    private B binding;

    public BindingItem(T data) {
        this.data = data;
    }

    public abstract int getLayoutId();

    /**
     * Using the layout id as the view type lets items with one layout share recycled holders.
     */
    public int getViewType() {
        return getLayoutId();
    }

    public abstract ViewBinding createHolder(View view);

    /**
     * Fills the bound view from data; runs on every bind.
     */
    public abstract void bindData();

    public B getBinding() {
        return binding;
    }

    public Context getContext() {
        return binding.getRoot().getContext();
    }

    /**
     * A click on view reaches the root adapter's item-click listener with this item.
     */
    public void addClickView(View view) {
        // rootAdapter and its listener are read at click time, so a listener set after binding
        // still receives the click.
        view.setOnClickListener(v -> {
            if (rootAdapter != null && rootAdapter.onItemClickListener != null) {
                rootAdapter.onItemClickListener.onItemClick(v, this);
            }
        });
    }

    @SuppressWarnings("unchecked")
    void bind(ViewBinding viewBinding) {
        binding = (B) viewBinding;
        bindData();
    }
}
