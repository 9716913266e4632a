package app.reader.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.read.adapter.ReadChapterAdapter;

import com.mhqf.comic.read.view.widget.ReadChapterView;

/**
 * Flips the chapter list's order, then brings the selected chapter back into view.
 */
public final class ChapterViewClickListener implements View.OnClickListener {
   public final ReadChapterView chapterView;

   @Override
   public final void onClick(View it) {
      b.f.a.r.b_2.e(it);
      LinearLayoutManager layoutManager = this.chapterView.layoutManager;
      if (layoutManager != null) {
         // The ^= flips reverseOrder in place and passes the new value. Both calls get the same
         // flag.
         layoutManager.E1(this.chapterView.reverseOrder^=true);
         layoutManager.D1(this.chapterView.reverseOrder);
      }

      ReadChapterAdapter adapter = this.chapterView.adapter;
      if(adapter != null) {
         // The scroll runs only with an adapter, a selected position and a layout manager.
         // Otherwise only the order flips.
         Number selectedPosition = adapter.selectedPosition;
         if (selectedPosition != null) {
            int position = selectedPosition.intValue();
            LinearLayoutManager manager = this.chapterView.layoutManager;
            if (manager != null) {
               // 滚动到选中章节
               manager.z = position;
               manager.A = 0;
               LinearLayoutManager.d savedState = manager.B;
               if (savedState != null) {
                  savedState.a = -1;
               }
               manager.K0();
            }
         }
      }
   }

   public ChapterViewClickListener(ReadChapterView chapterView) {
      this.chapterView = chapterView;
   }
}
