/*
 * Passes ViewPager2 page events to the reader: the scroll state is stored on it, and a selected
 * page first updates the reader's current item and then goes to its page callback.
 */
package app.reader.view;

import androidx.viewpager2.widget.ViewPager2;

import com.mhqf.comic.read.view.widget.ReadView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public  final class ReadPageChangeCallback extends ViewPager2.OnPageChangeCallback {
   public final ReadView readView;

   @Override
   public void onPageScrollStateChanged(int state) {
      // Stores the pager's scroll state constant (idle, dragging or settling) as is.
      readView.scrollState = state;
   }

   @Override
   public void onPageSelected(int position) {
      // Runs before the callback so the callback sees the new index.
      ReadView.updateCurrentItem(readView, position);
      Function1<Integer, Unit> onPageSelected = readView.getOnPageSelected();
      if(onPageSelected != null) {
         onPageSelected.invoke(position);
      }

   }

   public ReadPageChangeCallback(ReadView readView) {
      super();
      this.readView = readView;
   }
}
