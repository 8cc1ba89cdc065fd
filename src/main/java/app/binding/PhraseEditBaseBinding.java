/*
 * Declares the views of the phrase-editing screen, its nested toolbar binding and two view-model
 * variables that a subclass binds. Setting either view model through the abstract setters is meant
 * to schedule a rebind, which pushes the phrase text, the confirm button state and the toolbar
 * title into the views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.wt.led.ui.MainViewModel;
import com.wt.led.ui.phrase.PhraseViewModel;

public abstract class PhraseEditBaseBinding extends ViewDataBinding {

    public final MaterialButton btnConfirm;

    public final ConstraintLayout rootLayout;

    public final AppCompatEditText phraseEdit;

    protected MainViewModel mainViewModel;

    /**
     * Supplies the input text, unsaved-change and saving LiveData that the concrete binding
     * observes; null until set.
     */
    protected PhraseViewModel phraseViewModel;

    public final ToolbarBaseBinding toolbar;

    public PhraseEditBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnConfirm, ConstraintLayout rootLayout, AppCompatEditText phraseEdit, ToolbarBaseBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.rootLayout = rootLayout;
        this.phraseEdit = phraseEdit;
        this.toolbar = toolbar;
    }

    public MainViewModel getMainViewModel() {
        return mainViewModel;
    }

    public abstract void setMainViewModel( MainViewModel MainViewModel);

    public PhraseViewModel getPhraseViewModel() {
        return phraseViewModel;
    }

    public abstract void setPhraseViewModel( PhraseViewModel PhraseViewModel);
}
