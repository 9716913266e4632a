/*
 * Keeps the reader's pager in step with adapter data changes: a full replacement attaches the
 * adapter to the pager again, and an insertion at the front moves the current item by the inserted
 * count; other changes are ignored.
 */
package app.reader.view;

import androidx.viewpager2.widget.ViewPager2;

import com.mhqf.comic.read.view.widget.ReadView;

import lib.adapter.BindingMultiAdapter;

import java.util.List;

public final class ReadViewDataListener implements BindingMultiAdapter.DataListener {
   public final ReadView readView;

   @Override
   public void onCleared() {

   }

   @Override
   public void onReplaced(List lists) {
      ViewPager2 viewPager = this.readView.viewPager;
      if(viewPager != null) {
         // Setting the adapter again makes the pager rebuild its pages from the new list.
         viewPager.setAdapter(this.readView.adapter);
      }

   }

   @Override
   public void onAppended(List lists) {
   }

   @Override
   public void onRemoved(List lists) {
   }

   @Override
   public void onInserted(int position, List lists) {
      // Only front insertions shift indexes before the shown page; e.g. current 3 with 5 items
      // inserted becomes 8, so the same page stays visible.
      if(position == 0) {
         Integer currentItem = this.readView.getCurrentItem();
         Integer newItem = null;
         if (currentItem != null) {
            int current = currentItem.intValue();
            int added = lists.size();
            newItem = Integer.valueOf(added + current);
         }

         // Gets null when the reader had no current item.
         ReadView.updateCurrentItem(this.readView, newItem);
      }

   }

   @Override
   public void add(int position, Object item) {
   }

   public ReadViewDataListener(ReadView readView) {
      this.readView = readView;
   }
}
