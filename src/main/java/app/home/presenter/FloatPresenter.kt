/*
 * Fetches a floating popup for a position and optional id, and hands it to the view's onFloatPopup
 * through a LiveData observed from createModel. That observer is added only when a lifecycle owner
 * is set, and it skips delivery when no view is attached. loadFloat throws if attachedContext or
 * model is null. With a network, the request runs on IO and delivers on the main thread; without
 * one, onError runs immediately and an EventMessage with code 99 is posted to the default
 * EventBus.
 */
package app.home.presenter

import android.content.Context
import android.net.ConnectivityManager
import app.read.contract.FloatRepository
import app.read.contract.FloatView
import app.read.contract.ReadEvents
import app.read.network.FloatRepositoryImpl
import tools.base.BasePresenter
import androidx.lifecycle.MutableLiveData
import tools.base.ObserverAdapter
import tools.base.ResultObserver
import tools.base.ViewModelBase
import tools.event.EventMessage
import com.mhqf.comic.mvvm.model.bean.FloatBean
import com.shulin.tools.bean.Bean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus

class FloatPresenter : BasePresenter<FloatView, FloatRepository>(), ReadEvents {

    val floatData = MutableLiveData<Bean<FloatBean>>()

    override fun createModel(): ViewModelBase {
        // Only observe while a lifecycle owner is attached
        lifecycleOwner?.let { owner -> floatData.observe(owner, Observer { view?.onFloatPopup(it) }) }
        return FloatRepositoryImpl()
    }


    fun loadFloat(position : Int,id: Int?) {
        val context = attachedContext!!
        val observable = model!!.getFloatPopup(position,id)
        val observer = object : ResultObserver<Bean<FloatBean>> {
            override fun onSuccess(t: Bean<FloatBean>) {
                floatData.value = t
            }

            override fun onError(e: Throwable) {
                view?.onError(e)
            }
        }

        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (manager.activeNetworkInfo?.isAvailable == true) {
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(ObserverAdapter(observer))
        } else {
            // Offline, no request is made, and the view gets a bare Throwable on the calling
            // thread.
            observer.onError(Throwable())
            EventBus.getDefault().post(EventMessage(99, null))
        }
    }
}
