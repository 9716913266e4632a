/*
 * Lists reading-background choices, each item a drawable resource id, and outlines one selected
 * position with its own border colour. setSelectedPosition redraws the affected rows, and
 * onBindItem reads selectedPosition each time a row is bound.
 */
package app.read.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.databinding.ItemReadBackgroundBinding;
import base.adapter.BaseBindingAdapter;

import java.util.Objects;

public final class ReadBackgroundAdapter extends BaseBindingAdapter {

    public Integer selectedPosition = null;

    public ReadBackgroundAdapter(Context context) {
        super(context, null, 2);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131427588, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemReadBackgroundBinding.bind(view);
    }

    @Override
    public ViewBinding createBinding(View view) {
        return ItemReadBackgroundBinding.bind(view);
    }

    @Override
    public void onBindItem(ViewBinding viewBinding, Object data, int position) {
        ItemReadBackgroundBinding binding = (ItemReadBackgroundBinding) viewBinding;
        // Each item must be a Number holding an image resource id.
        int resId = ((Number) data).intValue();
        binding.ivBackground.setImageResource(resId);
        ConstraintLayout layout = binding.root;
        bindItemView(layout, binding, resId, position);
        // The null check comes first, so the Integer is unboxed only when it is set. With no
        // selection, every row gets the second colour.
        binding.ivBackground.setBorderColor(ContextCompat.getColor(context, selectedPosition != null && position == selectedPosition ? 2131034260 : 2131034739));
    }

    public final void setSelectedPosition(Integer i) {
        // Objects.equals treats two nulls as equal, so an unchanged value notifies nothing.
        if (!Objects.equals(this.selectedPosition, i)) {
            // The old value is kept so its row is redrawn too. Moving from 2 to 5 notifies row 2
            // then row 5, and moving from null to 3 notifies only row 3.
            Integer i2 = this.selectedPosition;
            this.selectedPosition = i;
            if (i2 != null) {
                notifyItemChanged(i2.intValue());
            }
            Integer i3 = this.selectedPosition;
            if (i3 != null) {
                notifyItemChanged(i3.intValue());
            }
        }
    }
}
