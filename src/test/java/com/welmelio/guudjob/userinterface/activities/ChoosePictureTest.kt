/*
 * Follows a picture and then a video from the idea form through ChoosePictureActivity and back.
 * The form's button opens a chooser dialog, and the chosen row makes the form start
 * ChoosePictureActivity, which the test builds from that started intent. Each screen's result is
 * carried back by hand with receiveResult, so the order is gallery, then crop, then chooser to
 * form, and likewise for the camera. Finally the idea is shared and the fake backend's stored idea
 * is checked.
 */
package com.welmelio.guudjob.userinterface.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.rowsOf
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A picture chosen from the gallery for an idea and cropped, then a video recorded instead and sent with it. */
@RunWith(RobolectricTestRunner::class)
class ChoosePictureTest {
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * These three permissions are granted together in the main test, and all three are reported as
     * denied in the permission test.
     */
    private val mediaPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    /** The chooser that [form]'s button opens with its [option]th picture and video option (the gallery's is 1, recording a video 3). */
    private fun openChooser(form: SubmitIdeaActivity = openIdeaForm(host), option: Int = 1): Pair<SubmitIdeaActivity, ChoosePictureActivity> {
        val choose = form.findViewById<View>(R.id.choose_picture)
        host.settleUntil { choose.isShown }
        choose.performClick()
        // The dialog row at the chosen position is clicked, which makes the form start the
        // chooser. Robolectric does not launch started activities, so the chooser is built from
        // the form's next started intent.
        rowsOf((ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView())[option].performClick()
        return form to Robolectric.buildActivity(ChoosePictureActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
    }

    @Test fun aGalleryPictureIsCroppedAndAVideoRecordedInsteadIsSentWithTheIdea() {
        shadowOf(app).grantPermissions(*mediaPermissions)
        val (form, chooser) = openChooser()
        // Once its permissions are present, the chooser opens the gallery at once with
        // ACTION_GET_CONTENT.
        val gallery = shadowOf(chooser).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val picked = File(app.cacheDir, "beach.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The gallery's answer is simulated with the picked file's URI as the result data.
        shadowOf(chooser).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, shadowOf(chooser).nextStartedActivity).setup().get()
        // The crop screen's own result code and intent are handed back to the chooser, which then
        // finishes.
        shadowOf(chooser).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        assertTrue(chooser.isFinishing)
        // The chooser's result goes back to the form, which shows the picture preview.
        shadowOf(form).receiveResult(chooser.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.preview_submit_picture).visibility)
        // The path returned in picture_absolute_path must hold the picked file's bytes 1, 2 and 3.
        assertEquals(byteArrayOf(1, 2, 3).toList(), File(shadowOf(chooser).resultIntent.getStringExtra("picture_absolute_path")!!).readBytes().toList())

        // A video recorded with the camera takes the picture's place.
        val camera = openChooser(form, 3).second
        val recording = shadowOf(camera).nextStartedActivity
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, recording.action)
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(4, 5)) }
        shadowOf(camera).receiveResult(recording, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        assertTrue(camera.isFinishing)
        shadowOf(form).receiveResult(camera.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // After the video result, the picture preview is gone and the video preview title is
        // shown.
        assertEquals(listOf(View.GONE, View.VISIBLE),
            listOf(R.id.preview_submit_picture, R.id.video_preview_title).map { form.findViewById<View>(it).visibility })

        // A title is filled in before sharing the idea.
        form.findViewById<EditText>(R.id.input_title).setText("Team trip")
        form.findViewById<View>(R.id.share_idea).performClick()
        // The form tells that the video is on its way, and closes once told so.
        host.settleUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        val told = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(app.getString(R.string.idea_video_submit_message) in host.texts(told.window!!.decorView))
        told.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(form.isFinishing)
        val idea = host.backend.ideaStore.ideas.single()
        // The stored idea has no image, and its video name starts with "picked".
        assertEquals(listOf(null, true), listOf(idea.image, idea.video?.startsWith("picked")))
    }

    /**
     * A permission result with request code 50 and every permission denied makes the chooser
     * finish and show the edit_user_permission_error toast.
     */
    @Test fun withoutMediaPermissionsNothingIsPicked() {
        val (_, chooser) = openChooser()
        chooser.onRequestPermissionsResult(50, mediaPermissions, IntArray(mediaPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(chooser.isFinishing)
        assertEquals(app.getString(R.string.edit_user_permission_error), ShadowToast.getTextOfLatestToast())
    }
}
