package app.reader.view;

import android.view.View;

import app.comic.reader.databinding.ChapterItemBinding;

import com.mhqf.comic.read.model.bean.Chapter;
import com.mhqf.comic.read.view.widget.ReadChapterView;

import u.l;
import u.p.a.r_2;

/**
 * Chapter row click handler: forwards to the view's onClick if one is set.
 */
public final class ChapterBindListener implements b.b.a.c.h.a {
   public final ReadChapterView chapterView;

   @Override
   public void a(View view, Object binding, Object data, int position) {
      ChapterItemBinding itemBinding = (ChapterItemBinding) binding;
      Chapter item = (Chapter) data;
      r_2<View, ChapterItemBinding, Chapter, Integer, l> onClick = chapterView.getOnClick();
      if(onClick != null) {
         onClick.f(view, itemBinding, item, position);
      }
      // Runs even when no onClick is set, so any row click closes the list.
      chapterView.hide();
   }

   public ChapterBindListener(ReadChapterView chapterView) {
      this.chapterView = chapterView;
   }
}
