/*
 * Passes an item click on the reader's pages to the reader's item callback, if one is set.
 */
package app.reader.view;

import android.view.View;

import com.mhqf.comic.read.view.widget.ReadView;

import kotlin.jvm.functions.Function2;

import lib.adapter.BindingItem;
import lib.adapter.BindingMultiAdapter;

public final class ReadViewItemClickListener implements BindingMultiAdapter.OnItemClickListener {
   public final ReadView readView;

   @Override
   public void onItemClick(View view, BindingItem<?, ?> viewHolder) {
      // Untyped function, so the view and holder are passed without a type check.
      Function2 onItemClick = this.readView.getOnItemClick();
      if(onItemClick != null) {
         onItemClick.invoke(view, viewHolder);
      }

   }

   public ReadViewItemClickListener(ReadView readView) {
      this.readView = readView;
   }
}
