package com.welmelio.guudjob.userinterface.user.edit

import android.widget.EditText
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import org.robolectric.Robolectric

/** The account editor of [host]'s signed-in user, given a picture (a save asks for one), once it shows their data. */
fun editorOpened(host: AppHost): EditUserActivity {
    host.backend.users.values.single().avatarUrl = "http://127.0.0.1:8089/avatars/ana.jpg"
    val edit = Robolectric.buildActivity(EditUserActivity::class.java).setup().get()
    host.settleUntil { edit.findViewById<EditText>(R.id.editUserFirstNameEditText).text.toString() == "Ana" }
    return edit
}
