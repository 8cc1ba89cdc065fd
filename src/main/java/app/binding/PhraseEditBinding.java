/*
 * Binds the phrase-editing screen to two view models and keeps the edit field in two-way sync with
 * the phrase text. Three LiveData fields and the toolbar are tracked as local fields 0 to 3. When
 * one of them changes, onFieldChange sets its dirty bit, and the next executeBindings reads only
 * the values whose masks match. Text the user types flows back through the inverse listener into
 * the view model's inputText. The included toolbar binding is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.wt.led.R;
import com.wt.led.ui.MainViewModel;
import com.wt.led.ui.phrase.PhraseViewModel;

public class PhraseEditBinding extends app.binding.PhraseEditBaseBinding {

    /**
     * Describes the include_toolbar layout nested at the root; its binding goes into slot 3 of the
     * four-slot bindings array.
     */
    public static final IncludedLayouts includedLayouts;

    // Pushes the edited text back into the phrase view model
    public InverseBindingListener phraseEditAndroidTextAttrChanged = new PhraseEditTextAttrChanged();

    /**
     * Dirty bits: 1 input text, 2 toolbar, 4 unsaved changes, 8 saving, 16 main view model, 32
     * phrase view model, 64 full refresh.
     */
    public long dirtyFlags = -1;

    static {
        includedLayouts = new IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[] {"include_toolbar"}, new int[]{3}, new int[]{R.layout.include_toolbar});
    }

    public PhraseEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, null));
    }

    private PhraseEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 matches the four ids handled in onFieldChange; slots 0 to 2 hold the
        // root, the confirm button and the edit field.
        super(bindingComponent, root, 4, (MaterialButton) bindings[1], (ConstraintLayout) bindings[0], (AppCompatEditText) bindings[2], (ToolbarBaseBinding) bindings[3]);
        this.btnConfirm.setTag(null);
        this.rootLayout.setTag(null);
        this.phraseEdit.setTag(null);
        ViewDataBinding toolbar = this.toolbar;
        if (toolbar != null) {
            // Registers the toolbar as a child binding so it follows this binding's rebinds.
            setContainedBinding(toolbar);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone is enough, because every mask tested in executeBindings includes it, so
            // all views are written. It is also the only path that attaches the text watcher.
            dirtyFlags = 64;
        }
        // The nested toolbar is refreshed as well, so its own variables are rewritten in the same
        // round.
        toolbar
                .invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, so a caller waiting for a clean state waits for
        // both bindings.
        if (toolbar
                .hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field ids match the updateLiveDataRegistration calls in executeBindings: 0
                // is the input text, 2 unsaved changes and 3 saving; id 1 is the toolbar.
                return onChangePhraseViewModelInputText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeToolbar((ToolbarBaseBinding) object, fieldId);
            }
            case 2: {
                return onChangePhraseViewModelHasUnsavedChanges((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            }
            case 3: {
                return onChangePhraseViewModelSaving((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangePhraseViewModelInputText(androidx.lifecycle.MutableLiveData<String> phraseViewModelInputText, int fieldId) {
        // fieldId 0 signals that the whole value changed; any other property id returns false, so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBaseBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhraseViewModelHasUnsavedChanges(androidx.lifecycle.MutableLiveData<Boolean> phraseViewModelHasUnsavedChanges, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhraseViewModelSaving(androidx.lifecycle.MutableLiveData<Boolean> phraseViewModelSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the toolbar observe its own LiveData under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar
                .setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMainViewModel( MainViewModel MainViewModel) {
        this.mainViewModel = MainViewModel;
        synchronized (this) {
            // Bit 16 drives the toolbar model and title through mask 80.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setPhraseViewModel( PhraseViewModel PhraseViewModel) {
        this.phraseViewModel = PhraseViewModel;
        synchronized (this) {
            // Bit 32 is in every phrase mask, so a new view model makes all three LiveData fields
            // be read and registered again.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copy and reset under the lock, so changes that arrive during the view updates set fresh
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.ui.ResourceProvider MainViewModel = this.mainViewModel;
        PhraseViewModel PhraseViewModel = this.phraseViewModel;
        java.lang.String toolbarModelPhraseEdit = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> phraseViewModelInputHasUnsavedChangesPhraseViewModel = null;
        java.lang.String phraseViewModelInputTextPhraseViewModel1 = null;
        java.lang.Boolean phraseViewModelInputHasUnsavedChangesPhraseViewModel1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> phraseViewModelInputSavingPhraseViewModel = null;
        boolean phraseViewModelInputHasUnsavedChangesPhraseViewModelBooleanTrue = false;
        java.lang.Boolean phraseViewModelSavingBooleanTrue = null;
        boolean phraseViewModelInputTextEquailPhraseViewModel1 = false;
        androidx.lifecycle.LiveData<java.lang.String> phraseViewModelInputText = null;

        // Mask 80 is bits 16 and 64, so the title is looked up only on a main view-model change or
        // a full refresh; with a null view model it stays null.
        if ((dirtyFlags & 80) != 0) {
            if (MainViewModel != null) {
                toolbarModelPhraseEdit = MainViewModel.getString(R.string.default_phrase_edit);
            }
        }

        // Mask 109 is the union of the two inner masks: 97 for the text and 108 for the button
        // state.
        if ((dirtyFlags & 109) != 0) {


            if ((dirtyFlags & 97) != 0) {



                    phraseViewModelInputText = PhraseViewModel != null ? PhraseViewModel.inputText : null;
                    // Registering under id 0 makes later changes to the text arrive as
                    // onFieldChange(0, ...), which sets bit 1.
                    updateLiveDataRegistration(0, phraseViewModelInputText);


                if (phraseViewModelInputText != null) {
                    phraseViewModelInputTextPhraseViewModel1 = phraseViewModelInputText.getValue();
                }
            }
            if ((dirtyFlags & 108) != 0) {



                    // Unsaved changes and saving are read together because the button state needs
                    // both; a change to either sets bit 4 or bit 8, and both fall inside mask 108.
                    phraseViewModelInputHasUnsavedChangesPhraseViewModel = PhraseViewModel != null ? PhraseViewModel.hasUnsavedChanges : null;
                    updateLiveDataRegistration(2, phraseViewModelInputHasUnsavedChangesPhraseViewModel);


                if (phraseViewModelInputHasUnsavedChangesPhraseViewModel != null) {
                    phraseViewModelInputHasUnsavedChangesPhraseViewModel1 = phraseViewModelInputHasUnsavedChangesPhraseViewModel.getValue();
                }


                    phraseViewModelInputSavingPhraseViewModel = PhraseViewModel != null ? PhraseViewModel.saving : null;
                    updateLiveDataRegistration(3, phraseViewModelInputSavingPhraseViewModel);


                if (phraseViewModelInputSavingPhraseViewModel != null) {
                    phraseViewModelSavingBooleanTrue = phraseViewModelInputSavingPhraseViewModel.getValue();
                }


                // safeUnbox turns a null Boolean into false, so a missing value counts as no
                // unsaved changes.
                phraseViewModelInputHasUnsavedChangesPhraseViewModelBooleanTrue = ViewDataBinding.safeUnbox(phraseViewModelInputHasUnsavedChangesPhraseViewModel1);


                // Confirm is enabled only when not saving and there are unsaved changes. Saving
                // null with unsaved true gives true; saving true gives false whatever the other
                // value is.
                phraseViewModelInputTextEquailPhraseViewModel1 = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(phraseViewModelSavingBooleanTrue) & phraseViewModelInputHasUnsavedChangesPhraseViewModelBooleanTrue);
            }
        }
        if ((dirtyFlags & 108) != 0) {

                this.btnConfirm.setEnabled(phraseViewModelInputTextEquailPhraseViewModel1);
        }
        if ((dirtyFlags & 97) != 0) {

                // Runs on a new input text value, a new phrase view model or a full refresh; with
                // no phrase view model the text written is null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phraseEdit, phraseViewModelInputTextPhraseViewModel1);
        }
        if ((dirtyFlags & 64) != 0) {

                // The watcher is attached only on a full refresh; after that, typing reaches
                // phraseEditAndroidTextAttrChanged.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phraseEdit, null, null, null, phraseEditAndroidTextAttrChanged);
            // The toolbar text size and close icon are fixed, so they are set only on a full
            // refresh.
            this.toolbar.setTextSizeRes(R.dimen.phrase_edit_title_text_size);
            this.toolbar.setImageResId(R.drawable.ic_close);
        }
        if ((dirtyFlags & 80) != 0) {

                this.toolbar.setModel(MainViewModel);
                this.toolbar.setText(toolbarModelPhraseEdit);
        }
        // Runs the toolbar's pending bindings in the same pass, so its title and icon appear
        // together with this screen's views.
        executeBindingsOn(toolbar);
    }
    /**
     * Inverse binding callback that copies the field's current text into the view model's
     * inputText.
     */
    private class PhraseEditTextAttrChanged implements InverseBindingListener {
        @Override
        public void onChange() {
            java.lang.String callbackArg0 = ((TextView)phraseEdit).getText().toString();
            com.wt.led.ui.phrase.PhraseViewModel phraseViewModel = PhraseEditBinding.this.phraseViewModel;

            // The condition holds only when a phrase view model is set; without one, the typed
            // text is not stored anywhere.
            if ((false) != (phraseViewModel != null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> phraseViewModelInputText = phraseViewModel.inputText;

                if (phraseViewModelInputText != null) {
                    // Once inputText is registered as local field 0, this change comes back
                    // through onFieldChange, sets bit 1 and schedules a pass that writes the text
                    // into the field again.
                    phraseViewModelInputText.setValue(callbackArg0);
                }
            }
        }
    }


}
