/*
 * Shows the buy page's VIP privileges one page at a time. Each data item is a list of privileges
 * that fills one page's icon and title cells.
 */
package app.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.databinding.BuyVipPrivilegePageBinding;
import app.novel.R;
import base.adapter.BaseBindingAdapter;

import com.mhqf.comic.mvvm.model.bean.VipPrivilege;

/**
 * Pages of the buy page's VIP privilege pager: each item is one page of four privileges, shown as
 * four icon + title cells in a row.
 */
public final class VipPrivilegePagerAdapter extends BaseBindingAdapter<BuyVipPrivilegePageBinding, List<VipPrivilege>> {

    public VipPrivilegePagerAdapter(Context context) {
        // Mask 2 makes the base class start with its own empty list, whatever list is passed;
        // setData fills it later.
        super(context, null, 2);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the page the parent's layout params.
        // The page is added by hand only when attachToParent asks for it.
        View view = inflater.inflate(R.layout.buy_vip_privilege_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return BuyVipPrivilegePageBinding.bind(view);
    }

    @Override
    public ViewBinding createBinding(View view) {
        return BuyVipPrivilegePageBinding.bind(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindItem(ViewBinding holder, Object data, int position) {
        BuyVipPrivilegePageBinding binding = (BuyVipPrivilegePageBinding) holder;
        List<VipPrivilege> page = (List<VipPrivilege>) data;
        // A page may hold at most four privileges; a fifth would index past the cell arrays and
        // throw. Cells past the page's size are left as they were.
        for (int i = 0; i < page.size(); i++) {
            binding.icons[i].setImageResource(page.get(i).getIcon());
            binding.titles[i].setText(page.get(i).getTitle());
        }
    }
}
