/*
 * Contract for fetching a floating popup by type, with a nullable book id.
 */
package app.read.contract;

import com.mhqf.comic.mvvm.model.bean.FloatBean;
import com.shulin.tools.bean.Bean;

import io.reactivex.Observable;

public interface FloatRepository {
    Observable<Bean<FloatBean>> getFloatPopup(int type, Integer bookId);
}
