/*
 * Binds a phrase item: setPhrase stores a PhraseModel and marks a dirty bit, and executeBindings
 * reads the model's text and hands it to a text binding adapter for the item's text view.
 * mapBindings gets null for the id map, so both of its slots, the root and the text view, are
 * filled from the views' binding tags.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.wt.led.R;

public class PhraseItemBindingImpl2 extends PhraseLabelBinding {

    public long dirtyFlags = -1;
    public PhraseItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }
    private PhraseItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.wt.led.model.PhraseModel phrase = this.mPhrase;

        java.lang.String textStr = null;
        // Mask 0x3 covers a new phrase (0x1) and a full refresh (0x2). With a null phrase textStr
        // stays null, and null is what the adapter receives.
        if ((dirtyFlags & 0x3L) != 0) {
                if (phrase != null) {
                    // read phrase.text
                    textStr = phrase.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.TextBindingAdapter.setText(this.textView, textStr);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This runs from the constructor, so the first pass always writes the text view, even
            // before a phrase is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setPhrase(com.wt.led.model.PhraseModel Phrase) {
        this.mPhrase = Phrase;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
