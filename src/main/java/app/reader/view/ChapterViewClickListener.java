/*
 * Flips the chapter list between normal and reversed order on click, then scrolls back to the
 * selected chapter so it stays in view.
 */
package app.reader.view;

import android.view.View;

import analytics.ViewTracker;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.read.adapter.ReadChapterAdapter;

import com.mhqf.comic.read.view.widget.ReadChapterView;

public final class ChapterViewClickListener implements View.OnClickListener {
   public final ReadChapterView chapterView;

   @Override
   public final void onClick(View it) {
      ViewTracker.trackClick(it);
      LinearLayoutManager layoutManager = this.chapterView.layoutManager;
      if (layoutManager != null) {
         // The compound assignment flips reverseOrder on the chapter view and passes the new
         // value, so both layout settings follow the same flag.
         layoutManager.setReverseLayout(this.chapterView.reverseOrder^=true);
         layoutManager.setStackFromEnd(this.chapterView.reverseOrder);
      }

      ReadChapterAdapter adapter = this.chapterView.adapter;
      if(adapter != null) {
         // Scrolling only happens when an adapter, a selected position and a layout manager all
         // exist, with zero offset.
         Number selectedPosition = adapter.selectedPosition;
         if (selectedPosition != null) {
            int position = selectedPosition.intValue();
            LinearLayoutManager manager = this.chapterView.layoutManager;
            if (manager != null) {
               // 滚动到选中章节
               manager.scrollToPositionWithOffset(position, 0);
            }
         }
      }
   }

   public ChapterViewClickListener(ReadChapterView chapterView) {
      this.chapterView = chapterView;
   }
}
