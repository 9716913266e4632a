/*
 * Requests banner and recommend lists from a HomeRepositoryImpl model, each into its own LiveData
 * whose consumer is registered in createModel. createModel throws if lifecycleOwner is null, so
 * the owner must be set before the model is created. Both request methods follow one pattern. They
 * check connectivity, run the call on IO and set the result on the main thread. With no network,
 * they report an error and post an EventMessage with code 99.
 */
package app.home.presenter

import android.content.Context
import android.net.ConnectivityManager
import app.read.contract.BannerListView
import app.read.contract.HomeActions
import app.read.contract.HomeRepository
import app.read.network.HomeRepositoryImpl
import tools.base.BasePresenter
import androidx.lifecycle.MutableLiveData
import tools.base.ObserverAdapter
import tools.base.ResultObserver
import tools.base.ViewModelBase
import tools.event.EventMessage
import com.mhqf.comic.mvvm.model.bean.BannerInfo
import com.mhqf.comic.mvvm.model.bean.Recommend
import com.shulin.tools.bean.Bean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class HomePresenter() : BasePresenter<BannerListView, HomeRepository>(), HomeActions {
    var bannerData = MutableLiveData<Bean<List<BannerInfo>>>()
    var recommendData = MutableLiveData<Bean<List<Recommend>>>()

    override fun createModel(): ViewModelBase {
        val model = HomeRepositoryImpl()
        bannerData.observe(lifecycleOwner!!, BannerListConsumer<Any>(this))
        recommendData.observe(lifecycleOwner!!, RecommendListConsumer<Any>(this))
        return model
    }

    override fun requestBanners(p: Int) {
        val context = attachedContext!!
        val observable = model!!.getBanners(p)
        val observer = object : ResultObserver<Bean<List<BannerInfo>>> {
            override fun onSuccess(t: Bean<List<BannerInfo>>) {
                // LiveData.setValue must run on the main thread, which the observeOn(mainThread())
                // below provides.
                bannerData.value = t
            }

            override fun onError(e: Throwable) {
                // Throws NullPointerException if no view is attached when the error arrives.
                view!!.onError(e)
            }
        }
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (manager.activeNetworkInfo?.isAvailable == true) {
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(ObserverAdapter(observer))
        } else {
            // Without a network no request is made, and the error reaches the view synchronously
            // on the caller's thread.
            observer.onError(Throwable())
            EventBus.getDefault().post(EventMessage(99, null))
        }
    }

    override fun requestRecommends(p: Int) {
        val context = attachedContext!!
        val observable = model!!.getRecommends(p)
        val observer = object : ResultObserver<Bean<List<Recommend>>> {
            override fun onSuccess(t: Bean<List<Recommend>>) {
                // Recommendations take the same path as banners, only through recommendData and
                // its consumer.
                recommendData.value = t
            }

            override fun onError(e: Throwable) {
                view!!.onError(e)
            }
        }

        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo counts as offline.
        if (manager.activeNetworkInfo?.isAvailable == true) {
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(ObserverAdapter(observer))
        } else {
            observer.onError(Throwable())
            EventBus.getDefault().post(EventMessage(99, null))
        }
    }
}
