package app.reader.view;

import android.view.View;

import com.mhqf.comic.read.view.widget.ReadView;

import u.p.a.p_2;

/**
 * Forwards item clicks to the view's onItemClick. Nothing happens when none is set.
 */
public final class ReadViewItemClickListener implements b.b.a.c.i.b_2 {
   public final ReadView readView;

   @Override
   public void a(View view, b.b.a.c.k<?, ?> viewHolder) {
      p_2 onItemClick = this.readView.getOnItemClick();
      if(onItemClick != null) {
         onItemClick.g(view, viewHolder);
      }

   }

   public ReadViewItemClickListener(ReadView readView) {
      this.readView = readView;
   }
}
