package com.welmelio.guudjob.userinterface.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.welmelio.guudjob.userinterface.ideas.SubmitIdeaActivity
import com.welmelio.guudjob.userinterface.ideas.openIdeaForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J88 a picture chosen from the gallery for an idea, cropped and sent with it. */
@RunWith(RobolectricTestRunner::class)
class ChoosePictureTest {
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()
    private val mediaPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    /** The idea form of a signed-in user's room, and the picture chooser its button opens. */
    private fun openChooser(): Pair<SubmitIdeaActivity, ChoosePictureActivity> {
        val form = openIdeaForm(host)
        val choose = form.findViewById<View>(R.id.choose_picture)
        host.settleUntil { choose.isShown }
        choose.performClick()
        return form to Robolectric.buildActivity(ChoosePictureActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
    }

    @Test fun aGalleryPictureIsCroppedAndSentWithTheIdea() {
        shadowOf(app).grantPermissions(*mediaPermissions)
        val (form, chooser) = openChooser()
        val gallery = shadowOf(chooser).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val picked = File(app.cacheDir, "beach.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(chooser).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, shadowOf(chooser).nextStartedActivity).setup().get()
        shadowOf(chooser).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        assertTrue(chooser.isFinishing)
        shadowOf(form).receiveResult(chooser.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.preview_submit_picture).visibility)

        form.findViewById<EditText>(R.id.input_title).setText("Team trip")
        form.findViewById<View>(R.id.share_idea).performClick()
        host.settleUntil { form.isFinishing }
        val image = host.backend.ideaStore.ideas.single().image!!
        assertEquals(byteArrayOf(1, 2, 3).toList(), File(shadowOf(chooser).resultIntent.getStringExtra("picture_absolute_path")!!).readBytes().toList())
        assertTrue(image.startsWith("cropped"))
    }

    @Test fun withoutMediaPermissionsNothingIsPicked() {
        val (_, chooser) = openChooser()
        chooser.onRequestPermissionsResult(50, mediaPermissions, IntArray(mediaPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(chooser.isFinishing)
        assertEquals(app.getString(R.string.edit_user_permission_error), ShadowToast.getTextOfLatestToast())
    }
}
