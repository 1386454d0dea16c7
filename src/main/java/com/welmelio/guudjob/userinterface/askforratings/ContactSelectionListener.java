/*
 * Callback through which each contact row reports a change of its check box.
 */
package com.welmelio.guudjob.userinterface.askforratings;

import com.welmelio.guudjob.android.models.Contact;

/**
 * Told each time the user checks or unchecks a contact row.
 */
interface ContactSelectionListener {
  void onContactChanged(Contact contact, boolean selected);
}
