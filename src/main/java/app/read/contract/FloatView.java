/*
 * Callback contract that receives a floating popup result or an error.
 */
package app.read.contract;

import com.mhqf.comic.mvvm.model.bean.FloatBean;
import com.shulin.tools.bean.Bean;

public interface FloatView {
    void onError(Throwable e);

    void onFloatPopup(Bean<FloatBean> result);
}
