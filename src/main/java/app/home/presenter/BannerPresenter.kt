/*
 * Loads a recommended banner list from a HomeRepositoryImpl model and publishes it through a
 * LiveData that a BannerResultConsumer observes. createModel registers that consumer only if a
 * lifecycle owner is already set, and loadBanners throws if attachedContext or model is null. With
 * a network, the request runs on the IO scheduler and delivers on the main thread; without one,
 * the error path fires at once and an EventMessage with code 99 goes to the default EventBus.
 */
package app.home.presenter

import android.content.Context
import android.net.ConnectivityManager
import app.read.contract.BannerView
import app.read.contract.HomeRepository
import app.read.network.HomeRepositoryImpl
import tools.base.BasePresenter
import androidx.lifecycle.MutableLiveData
import tools.base.ObserverAdapter
import tools.base.ResultObserver
import tools.base.ViewModelBase
import tools.event.EventMessage
import com.mhqf.comic.mvvm.model.bean.BannerInfo
import com.shulin.tools.bean.Bean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class BannerPresenter() : BasePresenter<BannerView, HomeRepository>() {
    /**
     * Successful results land here, and the consumer sees them while its owner's lifecycle is
     * active.
     */
    var bannerData = MutableLiveData<Bean<List<BannerInfo>>>()

    override fun createModel(): ViewModelBase {
        val model = HomeRepositoryImpl()
        // Only observe while a lifecycle owner is attached
        lifecycleOwner?.let { bannerData.observe(it, BannerResultConsumer<Any>(this)) }
        return model
    }

    fun loadBanners(id: String, p: Int, r: Int) {
        val context = attachedContext!!
        val observable = model!!.getRecommendList(id, p, r)
        val observer = object : ResultObserver<Bean<List<BannerInfo>>> {
            override fun onSuccess(t: Bean<List<BannerInfo>>) {
                bannerData.value = t
            }

            override fun onError(e: Throwable) {
                view?.onError(e)
            }
        }

        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo fails this comparison, so it takes the offline branch.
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
