/*
 * Binding for NpsSelectorView: assigns the inner radio group to the target's field, throwing if it
 * is missing, and unbind nulls that field, once only.
 */
package com.welmelio.guudjob.userinterface.views.npsselector;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.guudjob.aconnect.R;

public class NpsSelectorView_ViewBinding implements Unbinder {
    private NpsSelectorView target;

    public NpsSelectorView_ViewBinding(NpsSelectorView target, View source) {
        this.target = target;

        target.parentRadioGroupView = Utils.findRequiredViewAsType(source,
                R.id.parent_nps_radio_group, "field 'parentRadioGroupView'",
                RadioGroup.class);
    }

    @Override
    public void unbind() {
        NpsSelectorView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards getSelectedItem returns 0 and selectValue does nothing, since both check for
        // a null group.
        target.parentRadioGroupView = null;
    }
}
