/*
 * Latches the MediatorLiveData at true. Nothing here writes false, empty lists are ignored, and a
 * null value throws on the isEmpty() call.
 */
package app.billing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;

public final class ListObserver implements Observer {

    public final MediatorLiveData source;

    public ListObserver(MediatorLiveData source) {
        this.source = source;
    }

    @Override
    public final void onChanged(Object t) {
        // a non-empty list sets the source to true
        MutableLiveData data = this.source;
        Collection it = (List)t;
        if (!it.isEmpty()) {
            data.setValue(Boolean.TRUE);
        }
    }
}
