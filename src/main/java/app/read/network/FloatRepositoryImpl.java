/*
 * Implements the float repository by passing calls straight to a FloatApi built in the
 * constructor. A null bookId is forwarded unchanged and then omitted from the request body.
 */
package app.read.network;

import app.base.BaseApplication;
import tools.base.ViewModelBase;
import app.read.contract.FloatRepository;

import com.mhqf.comic.mvvm.model.bean.FloatBean;
import com.shulin.tools.bean.Bean;

import io.reactivex.Observable;

public final class FloatRepositoryImpl extends ViewModelBase implements FloatRepository {
    public final FloatApi api;

    public FloatRepositoryImpl() {
        // Each instance creates its own service against the reader API base URL.
        this.api = BaseApplication.createRetrofit("https://api.reader.example/").create(FloatApi.class);
    }

    @Override // app.read.contract.FloatRepository
    public Observable<Bean<FloatBean>> getFloatPopup(int type, Integer bookId) {
        return this.api.getFloatPopup(type, bookId);
    }
}
