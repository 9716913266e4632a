/*
 * Drives the reader screen's data: the book cover, the chapter list, chapter text, chapter
 * purchase, unlocking a chapter by ad, the auto-buy setting and the count of remaining unlocks.
 * Every request method follows one path: it checks the active network, and if one is available it
 * subscribes to the repository Observable and hands the result to a ResultObserver, which either
 * reports the error to the view or sets a LiveData field. With no network it reports an error at
 * once and posts an EventBus message instead. Chapter reading adds a file cache under the external
 * cache directory: requestReadChapter tries the file first, and ChapterCacheCallback writes
 * successful network results back to the same path.
 */
package app.home.presenter

import android.content.Context
import android.net.ConnectivityManager
import app.common.helper.ObserveHelper
import app.read.contract.ChapterRepository
import app.read.contract.ChapterView
import app.read.contract.ReaderActions
import app.read.network.ChapterRepositoryImpl
import tools.event.EventMessage
import tools.base.BasePresenter
import androidx.lifecycle.MutableLiveData
import tools.base.ObserverAdapter
import tools.base.ResultObserver
import tools.base.ViewModelBase
import base.util.ChapterJsonUtil
import com.google.gson.Gson
import com.mhqf.comic.read.model.bean.Book
import com.mhqf.comic.read.model.bean.Chapter
import com.shulin.tools.bean.Bean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException

/**
 * Each request method fetches through the repository and publishes into one MutableLiveData.
 * The observers wired in createModel then forward that value to the view.
 */
class ChapterPresenter : BasePresenter<ChapterView, ChapterRepository>(), ReaderActions {

    /**
     * Observers are wired once here, so every later value set on a LiveData field reaches
     * the matching view callback. The returned ChapterRepositoryImpl serves as the repository for
     * all request methods.
     */
    override fun createModel(): ViewModelBase {
        // 把各数据结果转发给视图
        ObserveHelper.observe(this, bookLiveData, Observer<Bean<Book>> { viewModel ->
            view?.onBookCover(viewModel)
        })
        ObserveHelper.observe(this, chapterListLiveData, Observer<Bean<List<Chapter>>> { viewModel ->
            view?.onChapterList(viewModel)
        })
        // The index picks the view callback in ReaderIndexedConsumer: 0 sends the buy result
        // (remoteChapterLiveData) to onChapterBought, 1 sends chapterDetailLiveData to onAdUnlocked,
        // and 2 sends the read result (chapterLiveData) to onChapterDetail.
        ObserveHelper.observe(this, chapterLiveData, ReaderIndexedConsumer(2, this))
        ObserveHelper.observe(this, chapterDetailLiveData, ReaderIndexedConsumer(1, this))
        // ResultUpdater uses its own index set: 0 sends autoBuyLiveData to onAutoBuySet, and 1
        // sends unlockRemainTimesLiveData to onUnlockRemainTimes.
        ObserveHelper.observe(this, autoBuyLiveData, ResultUpdater(0, this))
        ObserveHelper.observe(this, unlockRemainTimesLiveData, ResultUpdater(1, this))
        ObserveHelper.observe(this, remoteChapterLiveData, ReaderIndexedConsumer(0, this))
        return ChapterRepositoryImpl()
    }

    /**
     * Sends the auto-buy setting key to the repository; a successful Bean<Int> lands in
     * autoBuyLiveData and reaches onAutoBuySet through ResultUpdater index 0.
     */
    override fun requestAutoBuy(key: Int) {
        // This !! and the one on the repository call throw a NullPointerException when no context
        // is attached or the model is null, before any network check happens.
        val context = attachedContext!!
        val repository = this.model
        val observable = repository?.setAutoBuy(key)!!
       val listener = object: ResultObserver<Bean<Int>> {
            override fun onError(throwable: Throwable) {
                view?.onError(throwable)
            }
           override fun onSuccess(result: Bean<Int>) {
               autoBuyLiveData.value = result
           }
        }
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNet = cm.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, so both a null network and
        // an unavailable one take the offline branch.
        if (activeNet != null && activeNet.isAvailable) {
            // The repository call runs on the io scheduler and the result arrives on the main
            // thread, so LiveData values are set on the main thread.
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(ObserverAdapter(listener))
        } else {
            // Offline, onError runs synchronously on the caller's thread with a bare Throwable, so
            // the view gets an error with no message, and an EventMessage with code 99 and no
            // payload is posted on the default EventBus.
            listener.onError(Throwable())
            EventBus.getDefault().post(EventMessage<Any?>(99, null))
        }
    }

    /**
     * Asks the repository to unlock the chapter by ad; nothing happens, not even an error, when
     * work_id or chapter_id is null.
     */
    override fun requestAdUnlock( chapter: Chapter) {
        val workId = chapter.work_id
        val chapterId = chapter.chapter_id
        if (workId != null) {
            val book_id = workId.toInt()
            if (chapterId != null) {
                val chapter_id = chapterId.toInt()
                val context = attachedContext!!
                val repository = this.model
                val observable = repository?.unlockChapterByAd(book_id, chapter_id)!!
                // The callback swaps the response data for this chapter before publishing, so
                // onAdUnlocked receives the requested chapter together with the server's code.
                val listener = ChapterDetailCallback(book_id, this, chapter)
                val cm =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNet = cm.activeNetworkInfo
                if (activeNet != null && activeNet.isAvailable) {
                    observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(ObserverAdapter(listener))
                } else {
                    listener.onError(Throwable())
                    EventBus.getDefault().post(EventMessage<Any?>(99, null))
                }
            }
        }
    }

    /**
     * Result handler for the ad unlock: errors go straight to the view, and successes go to
     * chapterDetailLiveData.
     */
    private class ChapterDetailCallback(workId: Int, val presenter: ChapterPresenter,
        private val chapter: Chapter
    ):
        ResultObserver<Bean<Chapter>> {
        override fun onError(throwable: Throwable) {
            presenter.view?.onError(throwable)
        }

        override fun onSuccess(result: Bean<Chapter>) {
            // The server's chapter payload is discarded; only the Bean's other fields, such as
            // code, come from the response.
            result.data = chapter
            presenter.chapterDetailLiveData.value = result
        }
    }

    /**
     * Loads the cover for bookId into bookLiveData, which createModel forwards to onBookCover.
     */
    override fun requestBookCover(bookId: Int) {
        val context = attachedContext!!
        val repository = this.model
        val observable = repository?.getBookCover(bookId)!!
        val listener = object: ResultObserver<Bean<Book>> {
            override fun onError(throwable: Throwable) {
                view?.onError(throwable)
            }

            override fun onSuccess(result: Bean<Book>) {
                bookLiveData.value = result
            }
        }
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNet = cm.activeNetworkInfo
        if (activeNet != null && activeNet.isAvailable) {
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(ObserverAdapter(listener))
        } else {
            listener.onError(Throwable())
            EventBus.getDefault().post(EventMessage<Any?>(99, null))
        }
    }

    /**
     * Loads the chapter list for bookId into chapterListLiveData; the list reaches onChapterList
     * unchanged.
     */
    override fun requestChapterList(bookId: Int) {
        val context = attachedContext!!
        val repository = this.model
        val observable = repository?.getChapterList(bookId)!!
        val listener = object: ResultObserver<Bean<List<Chapter>>> {
            override fun onError(throwable: Throwable) {
                view?.onError(throwable)
            }

            override fun onSuccess(result: Bean<List<Chapter>>) {
                chapterListLiveData.value = result
            }
        }
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNet = cm.activeNetworkInfo
        if (activeNet != null && activeNet.isAvailable) {
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(ObserverAdapter(listener))
        } else {
            listener.onError(Throwable())
            EventBus.getDefault().post(EventMessage<Any?>(99, null))
        }
    }

    /**
     * Buys one chapter. Like requestAdUnlock it does nothing when either id is null, and
     * ChapterRemoteCallback publishes to remoteChapterLiveData, which reaches onChapterBought.
     */
    override fun requestBuyChapter(chapter: Chapter) {
        val workId = chapter.work_id
        if (workId != null) {
            val book_id = workId.toInt()
            val chapterId = chapter.chapter_id
            if (chapterId != null) {
                val chapter_id = chapterId.toInt()
                val context = attachedContext!!
                val repository = this.model
                val observable = repository?.buyChapter(book_id, chapter_id)!!
                val listener = ChapterRemoteCallback(book_id, this, chapter)
                val cm =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNet = cm.activeNetworkInfo
                if (activeNet != null && activeNet.isAvailable) {
                    observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(ObserverAdapter(listener))
                } else {
                    listener.onError(Throwable())
                    EventBus.getDefault().post(EventMessage<Any?>(99, null))
                }
            }
        }
    }

    /**
     * Reads a chapter cache-first: a readable, parseable file under externalCacheDir is published
     * at once; otherwise the chapter detail comes from the network and ChapterCacheCallback stores
     * it for the next read.
     */
    override fun requestReadChapter(chapter: Chapter) {
        // 先尝试读取本地缓存的章节
        var cachedChapter: Chapter? = null
        // A missing context or a null external cache directory gives a null path, which skips the
        // cache and goes to the network.
        val cacheDir = attachedContext?.externalCacheDir?.absolutePath
        if (cacheDir != null) {
            var json: String? = null
            val cachedWorkId = chapter.work_id
            if (cachedWorkId != null) {
                val cachedChapterId = chapter.chapter_id
                if (cachedChapterId != null) {
                    // This is the same layout ChapterCacheCallback writes: for work_id 12 and
                    // chapter_id 5 the file is <externalCacheDir>/chapter/12/5.txt.
                    val filePath = cacheDir + "/chapter/" + cachedWorkId.toInt() + "/" + cachedChapterId.toInt() + ".txt"
                    json = try {
                        if (File(filePath).exists()) {
                            val builder = StringBuilder()
                            val reader = BufferedReader(FileReader(filePath))
                            while (true) {
                                // readLine drops line breaks, so a multi-line file is joined into
                                // one string; JSON still parses, since raw newlines in JSON can
                                // only be whitespace.
                                val line = reader.readLine() ?: break
                                builder.append(line)
                            }
                            reader.close()
                            builder.toString()
                        } else {
                            null
                        }
                    } catch (e: IOException) {
                        // A read failure is only logged, and the method falls back to the network
                        // request.
                        e.printStackTrace()
                        null
                    }
                }
            }
            if (json != null) {
                cachedChapter = try {
                    // Any exception from parsing, not just malformed JSON, yields null and so
                    // leads to a network fetch.
                    Gson().fromJson(json, Chapter::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }
        if (cachedChapter != null) {
            // position and action describe this read request rather than stored content, so the
            // cached copy's values are overwritten with the requested chapter's.
            cachedChapter.position = chapter.position
            cachedChapter.action = chapter.action
            // A cache hit is published synchronously with a code of 200 set here; LiveData's value
            // setter requires the caller to be on the main thread.
            chapterLiveData.value = Bean(200, cachedChapter)
        } else {
            val workId = chapter.work_id
            if (workId != null) {
                val book_id = workId.toInt()
                val chapterId = chapter.chapter_id
                if (chapterId != null) {
                    val chapter_id = chapterId.toInt()
                    val context = attachedContext!!
                    val repository = this.model
                    val observable = repository?.getChapterDetail(book_id, chapter_id)!!
                    // ChapterCacheCallback both saves the fetched chapter to disk and publishes it
                    // to chapterLiveData.
                    val listener = ChapterCacheCallback(book_id, this, chapter)
                    val cm =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNet = cm.activeNetworkInfo
                    if (activeNet != null && activeNet.isAvailable) {
                        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(ObserverAdapter(listener))
                    } else {
                        listener.onError(Throwable())
                        EventBus.getDefault().post(EventMessage<Any?>(99, null))
                    }
                }
            }
        }
    }

    /**
     * Fetches how many ad unlocks remain; the count reaches onUnlockRemainTimes via ResultUpdater
     * index 1.
     */
    override fun requestUnlockRemainTimes() {
        val context = attachedContext!!
        val repository = this.model
        val observable = repository?.getUnlockRemainTimes()!!
        val listener = object: ResultObserver<Bean<Int>> {
            override fun onError(throwable: Throwable) {
                view?.onError(throwable)
            }

            override fun onSuccess(result: Bean<Int>) {
                unlockRemainTimesLiveData.value = result
            }
        }
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNet = cm.activeNetworkInfo
        if (activeNet != null && activeNet.isAvailable) {
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(ObserverAdapter(listener))
        } else {
            listener.onError(Throwable())
            EventBus.getDefault().post(EventMessage<Any?>(99, null))
        }
    }

    /**
     * Routes a chapter Bean to one of three view callbacks by id; presenter is typed Any and cast
     * on each call, so it has to be a ChapterPresenter.
     */
    private class ReaderIndexedConsumer(val id: Int, val presenter: Any
    ): Observer<Bean<Chapter>> {
        override fun onChanged(t: Bean<Chapter>) {

            when (id) {
                0 -> {
                    (presenter as ChapterPresenter).view?.onChapterBought(t)
                }
                1 -> {
                    (presenter as ChapterPresenter).view?.onAdUnlocked(t)
                }
                2 -> {
                    (presenter as ChapterPresenter).view?.onChapterDetail(t)
                }
                else -> {
                    // An id outside 0 to 2 throws on the first value delivered, not at
                    // construction.
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Routes Bean<Int> results the same way, with ids 0 and 1 only; any other id throws when a
     * value arrives.
     */
    private class ResultUpdater(val id: Int, val presenter: Any): Observer<Bean<Int>> {
        override fun onChanged(t: Bean<Int>) {
            when (id) {
                0 -> {
                    (presenter as ChapterPresenter).view?.onAutoBuySet(t)
                }
                1 -> {
                    (presenter as ChapterPresenter).view?.onUnlockRemainTimes(t)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Each LiveData below holds the latest result of one request type, and the observers attached
     * in createModel pass it to the view.
     */
    val bookLiveData = MutableLiveData<Bean<Book>>()

    val chapterListLiveData = MutableLiveData<Bean<List<Chapter>>>()

    /**
     * chapterLiveData carries read results from cache or network, chapterDetailLiveData carries
     * ad-unlock results and remoteChapterLiveData carries purchase results; all three hold
     * Bean<Chapter> but feed different view callbacks.
     */
    val chapterLiveData = MutableLiveData<Bean<Chapter>>()

    val chapterDetailLiveData = MutableLiveData<Bean<Chapter>>()

    val autoBuyLiveData = MutableLiveData<Bean<Int>>()

    val unlockRemainTimesLiveData = MutableLiveData<Bean<Int>>()

    val remoteChapterLiveData = MutableLiveData<Bean<Chapter>>()

    /**
     * Result handler for a purchase; like ChapterDetailCallback, it replaces the response data
     * with the requested chapter before publishing.
     */
    private class ChapterRemoteCallback(
        bookId: Int,
        private val presenter: ChapterPresenter,
        private val chapter: Chapter
    ): ResultObserver<Bean<Chapter>> {
        override fun onError(throwable: Throwable) {
            presenter.view?.onError(throwable)
        }

        override fun onSuccess(result: Bean<Chapter>) {
            result.data = chapter
            presenter.remoteChapterLiveData.value = result
        }
    }

    /**
     * Result handler for the network read: it caches a complete chapter, then always publishes the
     * result.
     */
    private class ChapterCacheCallback( bookId: Int, private val presenter: ChapterPresenter,val chapter: Chapter):
        ResultObserver<Bean<Chapter>> {

        override fun onError(throwable: Throwable) {
            presenter.view?.onError(throwable)
        }

        override fun onSuccess(result: Bean<Chapter>) {
            val code = result.code
            // Only a code of 200 with non-null data and content is cached, so error responses and
            // chapters without text are never written and are fetched again on the next read.
            if (code == 200) {
                val data = result.data
                if (data != null && data.content != null) {
                    val savedChapter = result.data!!
                    val cacheDir = presenter.attachedContext?.externalCacheDir?.absolutePath
                    if (cacheDir != null) {
                        val workId = savedChapter.work_id
                        if (workId != null) {
                            val chapterId = savedChapter.chapter_id
                            if (chapterId != null) {
                                // One directory per work and one file per chapter, matching the
                                // path requestReadChapter checks.
                                val filePath = cacheDir + "/chapter/" + workId.toInt()
                                val fileName = chapterId.toInt().toString() + ".txt"
                                // When toJson gives null, the let block is skipped and nothing is
                                // written.
                                val content = ChapterJsonUtil.toJson(savedChapter)
                                content?.let { chapterContent ->
                                    try {
                                        // Create directories
                                        var file: File? = File(filePath)
                                        // If the directory neither exists nor can be created, file
                                        // becomes null and the write is skipped without an error.
                                        file = if (file!!.exists() || file.mkdirs()) {
                                            File(filePath + "/" + fileName)
                                        } else {
                                            null
                                        }
                                        // A null file counts as created here, but the file?.let
                                        // below skips it; an existing file is reused rather than
                                        // recreated.
                                        val isCreated = file == null || file.exists() || file.createNewFile()
                                        if (isCreated) {
                                            // Opening with append false truncates any earlier
                                            // copy, and the JSON is written as UTF-8 bytes; use
                                            // closes the stream even if write throws.
                                            file?.let { currentFile ->
                                                FileOutputStream(currentFile, false).use { fos ->
                                                    fos.write(chapterContent.toByteArray(charset("UTF-8")))
                                                }
                                            }
                                        }
                                    } catch (e: IOException) {
                                        // Cache write failures are only logged; the result is
                                        // still published below.
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Publishing happens on every outcome, non-200 codes included; position and action are
            // copied from the request only when data is present.
            result.data?.position = chapter.position
            result.data?.action = chapter.action
            presenter.chapterLiveData.value = result
        }

    }
}
