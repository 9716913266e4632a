package com.mhqf.comic.read.model.bean

/**
 * One page of a chapter's text: the lines drawn on it, and the chapter it belongs to.
 */
class Page(val lines: List<String>, val chapter: Chapter)
