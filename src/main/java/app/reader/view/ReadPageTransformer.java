/*
 * Gives pages a stacked, cover-style turn on the reader's pager, where the next page stays put
 * beneath the page that slides away.
 */
package app.reader.view;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.mhqf.comic.read.view.widget.ReadView;

public final class ReadPageTransformer implements ViewPager2.PageTransformer {
   public final ReadView readView;

   @Override
   public final void transformPage(View page, float position) {
      int elevation = 0;
      // For a page to the right, e.g. position 0.5, a shift of minus half the width cancels the
      // pager's own offset, so the page does not move.
      if(position >= 0 && position <= 1) {
         float width = this.readView.getWidth();
         page.setTranslationX(-width * position);
      } else {
         page.setTranslationX(0.f);
      }

      // Pages at or left of 0 get elevation 2, the next page 1 and all others 0, so the leaving
      // page draws on top.
      if(position <= 0) {
         elevation = 2;
      } else if (position <= 1) {
         elevation = 1;
      }

      page.setTranslationZ((float)elevation);
      // Only the page sliding out to the left moves the shadow.
      if (position >= -1 && position <= 0) {
         ShadowGradientView shadowView = this.readView.shadowView;
         if(shadowView != null) {
            shadowView.setPosition(position);
         }
      }

   }

   public ReadPageTransformer(ReadView readView) {
      this.readView = readView;
   }
}
