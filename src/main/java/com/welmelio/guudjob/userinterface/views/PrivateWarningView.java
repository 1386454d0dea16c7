/*
 * Frame view that inflates its own warning layout and, when its icon is tapped, shows the privacy
 * warning string through the showMessage extension.
 */
package com.welmelio.guudjob.userinterface.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.guudjob.aconnect.R;

import app.extensions.EditTextExtKt;

public class PrivateWarningView extends FrameLayout {
    public PrivateWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_private_warning, this);
        // Binding wires the icon's clicks to onIconClick through the generated
        // PrivateWarningView_ViewBinding.
        ButterKnife.bind(this);
    }

    private void showPrivacyWarning() {
        String privacyContent = getResources().getString(R.string.privacy_warning_content);
        EditTextExtKt.showMessage(this, privacyContent);
    }

    @OnClick(R.id.private_warning_icon)
    void onIconClick() {
        showPrivacyWarning();
    }
}
