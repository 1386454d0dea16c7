/*
 * Walks the avatar flow under Robolectric, starting from the account editor. The add-picture
 * button leads to the picture screen, its options dialog to the choose-picture screen, and from
 * there to a gallery intent and then the cropper. Robolectric does not run the activities these
 * steps start, so each screen's result is handed back by hand with receiveResult. pickedPicture
 * leaves the picture screen holding the cropped picture; the tests then press save and check
 * either the backend's user record or the error path.
 */
package com.welmelio.guudjob.userinterface.user.edit.picture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.welmelio.guudjob.userinterface.activities.ChoosePictureActivity
import com.welmelio.guudjob.userinterface.user.edit.editorOpened
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Picture editing from the account editor: a picture picked from the gallery and cropped becomes the user's avatar. */
@RunWith(RobolectricTestRunner::class)
class EditPictureTest {
    @get:Rule val host = AppHost()

    /** From the account editor, the picture screen with a picture picked from the gallery and cropped. */
    private fun pickedPicture(): EditPictureActivity {
        val app = RuntimeEnvironment.getApplication()
        // Granted up front so that no permission request interrupts the chain of screens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        host.signedInUser(loaded = true)
        val edit = editorOpened(host)
        edit.findViewById<View>(R.id.add_picture_button).performClick()
        val picture = Robolectric.buildActivity(EditPictureActivity::class.java, host.nextScreen(edit)).setup().get()

        // The picture options open at once: the gallery is the second.
        host.settleUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        val options = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        // Without a measure and layout the dialog's list has no child views, and getChildAt(1)
        // would return null.
        options.measure(0, 0)
        options.layout(0, 0, 600, 800)
        options.getChildAt(1).performClick()
        val chooseIntent = host.nextScreen(picture)
        val choose = Robolectric.buildActivity(ChoosePictureActivity::class.java, chooseIntent).setup().get()
        val gallery = shadowOf(choose).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)

        // Written to the app's cache directory so that Uri.fromFile points at a real file.
        val photo = File(app.cacheDir, "beach.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(choose).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropIntent = shadowOf(choose).nextStartedActivity
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropIntent).setup().get()
        // The cropper's own result is passed to the choose screen, which is expected to finish on
        // it.
        shadowOf(choose).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        assertTrue(choose.isFinishing)
        // The last hop: the choose screen's result reaches the picture screen, which now has the
        // cropped picture.
        shadowOf(picture).receiveResult(chooseIntent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        return picture
    }

    @Test fun aPickedPictureIsUploaded() {
        val picture = pickedPicture()
        val save = picture.findViewById<View>(R.id.editPictureSave)
        assertTrue(save.isEnabled)
        save.performClick()
        host.settleUntil { picture.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picture).resultCode)
        assertTrue(host.backend.users.values.single().avatarUrl!!.contains("/avatars/cropped"))  // the cropped copy of the picked picture
    }

    @Test fun anUploadTheServerFailsIsReportedAndCanBeSentAgain() {
        val picture = pickedPicture()
        // Set after the pick, so only the upload fails.
        host.backend.userUpdateFails = true
        val save = picture.findViewById<View>(R.id.editPictureSave)
        save.performClick()
        host.settleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(picture.getString(R.string.popup_text_generic_error), ShadowToast.getTextOfLatestToast())
        // Hidden progress, an enabled save button and an open screen together let the user send
        // the picture again.
        assertFalse(picture.findViewById<View>(R.id.editPictureProgress).isShown)
        assertTrue(save.isEnabled)
        assertFalse(picture.isFinishing)
    }
}
