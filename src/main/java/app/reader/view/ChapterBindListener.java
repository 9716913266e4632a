/*
 * Handles a click on a chapter list item: the binding and data are cast to the chapter types and
 * passed, with view and position, to the chapter view's click callback if one is set, and the
 * chapter view is hidden in any case.
 */
package app.reader.view;

import android.view.View;

import app.databinding.ItemReadChapterBinding;
import base.adapter.BaseBindingAdapter;

import com.mhqf.comic.read.model.bean.Chapter;
import com.mhqf.comic.read.view.widget.ReadChapterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ChapterBindListener implements BaseBindingAdapter.OnItemClickListener {
   public final ReadChapterView chapterView;

   @Override
   public void onItemClick(View view, Object binding, Object data, int position) {
      // The casts throw if the adapter delivers any other types.
      ItemReadChapterBinding itemBinding = (ItemReadChapterBinding) binding;
      Chapter item = (Chapter) data;
      Function4<View, ItemReadChapterBinding, Chapter, Integer, Unit> onClick = chapterView.getOnClick();
      if(onClick != null) {
         onClick.invoke(view, itemBinding, item, position);
      }
      chapterView.hide();
   }

   public ChapterBindListener(ReadChapterView chapterView) {
      this.chapterView = chapterView;
   }
}
