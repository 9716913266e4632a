/*
 * Builds the whole catalogue sheet in its constructor: the chapter list inflated into the
 * BottomSheetLayout body, its adapter and layout manager, and listeners for chapter taps, the
 * order button and drags. layoutManager and adapter are public and final so the reader can fill
 * the list, mark the chapter shown and scroll to it. onClick is held here with a getter and
 * setter, and ReadActivity sets it.
 */
package com.mhqf.comic.read.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mhqf.comic.read.model.bean.Chapter;

import java.util.ArrayList;
import java.util.Collections;

import app.databinding.ItemReadChapterBinding;
import app.novel.R;
import app.read.adapter.ReadChapterAdapter;
import app.reader.view.BottomSheetLayout;
import app.reader.view.ChapterBindListener;
import app.reader.view.ChapterViewClickListener;
import app.reader.view.ExcludedViewsListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The catalogue: a sheet holding the chapter list, whose order button flips the order. A press on
 * the list scrolls it and never drags the sheet. A tap on a chapter goes to onClick and hides the
 * sheet.
 */
public class ReadChapterView extends BottomSheetLayout {
    public final LinearLayoutManager layoutManager;
    public final ReadChapterAdapter adapter;
    public boolean reverseOrder;
    private Function4<View, ItemReadChapterBinding, Chapter, Integer, Unit> onClick;

    public ReadChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate with attachToRoot true returns getBody(), so the list is looked up inside the
        // sheet's body.
        View content = LayoutInflater.from(context).inflate(R.layout.reader_chapter_sheet, getBody(), true);
        RecyclerView list = content.findViewById(R.id.reader_chapter_list);
        layoutManager = new LinearLayoutManager(context);
        adapter = new ReadChapterAdapter(context);
        // The listener gets this view, whose getOnClick exposes the reader's callback.
        adapter.onItemClickListener = new ChapterBindListener(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // The order listener also gets this view.
        content.findViewById(R.id.reader_order).setOnClickListener(new ChapterViewClickListener(this));
        setOnEventListener(new ExcludedViewsListener(new ArrayList<>(Collections.singletonList(list))));
    }

    public Function4<View, ItemReadChapterBinding, Chapter, Integer, Unit> getOnClick() {
        return onClick;
    }

    public void setOnClick(Function4<View, ItemReadChapterBinding, Chapter, Integer, Unit> onClick) {
        this.onClick = onClick;
    }
}
