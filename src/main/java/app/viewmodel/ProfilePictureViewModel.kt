/*
 * Uploads a profile picture string kept in pictureState's data, which starts out in the loading
 * state. Callers must put the picture into that data before calling uploadPicture. uploadPicture
 * sets the state to sending and sends a multipart update, and PictureUpdateCallback records the
 * result.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.multipart.EditUserInfoMultipartFactory

class ProfilePictureViewModel : ViewModel() {

    private val pictureListener by lazy { PictureUpdateCallback(this) }

    val pictureState = MutableLiveData<Resource<String>>().apply {
        value = Resource.loading()
    }

    fun uploadPicture() {
        // If there is no data, nothing is sent and the state does not change.
        pictureState.value?.data?.let { picture ->
            pictureState.value = pictureState.value?.sending()
            RestServices.getInstance().updateUser(
                EditUserInfoMultipartFactory.createForUpdatePicture(picture),
                pictureListener
            )
        }
    }

}
