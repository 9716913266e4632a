/*
 * attach is the one setup call: until it runs, view, context, owner and model are all null.
 */
package tools.base

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * A presenter holds its view, the context and lifecycle owner it works for, and the model it
 * creates once they are set.
 */
abstract class BasePresenter<V, M> {
    @JvmField
    var view: V? = null
    var model: M? = null
    var attachedContext: Context? = null
    var lifecycleOwner: LifecycleOwner? = null

    abstract fun createModel(): ViewModelBase

    /**
     * Sets the view, context and lifecycle owner first, then creates the model, which may observe
     * on the lifecycle owner.
     */
    @Suppress("UNCHECKED_CAST")
    fun attach(view: V, context: Context, owner: LifecycleOwner) {
        this.view = view
        attachedContext = context
        lifecycleOwner = owner
        // The cast to M is not checked here; a model of another type fails only where it is used
        // as M.
        model = createModel() as M
    }
}
