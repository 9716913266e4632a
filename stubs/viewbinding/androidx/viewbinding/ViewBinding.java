/*
 * Replacement for the androidx.viewbinding.ViewBinding interface: the viewbinding library is not
 * served by the package registry this build uses, so this one-method interface stands in for it.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated view binding: gives the root view of the layout it was inflated from. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
