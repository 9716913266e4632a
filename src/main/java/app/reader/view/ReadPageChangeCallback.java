package app.reader.view;

import androidx.viewpager2.widget.ViewPager2;

import com.mhqf.comic.read.view.widget.ReadView;

import u.p.a.l;

/**
 * Keeps ReadView's scroll state and current item in step with the pager.
 */
public  final class ReadPageChangeCallback extends ViewPager2.g {
   public final ReadView readView;

   @Override
   public void a(int state) {
      readView.scrollState = state;
   }

   @Override
   public void c(int position) {
      // Set before onPageSelected is called.
      ReadView.updateCurrentItem(readView, position);
      l<Integer, u.l> onPageSelected = readView.getOnPageSelected();
      if(onPageSelected != null) {
         onPageSelected.invoke(position);
      }

   }

   public ReadPageChangeCallback(ReadView readView) {
      super();
      this.readView = readView;
   }
}
