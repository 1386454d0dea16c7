/*
 * Retrofit Callback that turns each reply into one Resource set on the holder. onResponse hands
 * the reply to ResponseParser; non-null data becomes SuccessResource, otherwise NetworkErrorMapper
 * maps the parsed error, with an UnknownDataException carrying the HTTP code as fallback.
 * onFailure posts ConnectionException without using the throwable.
 */
package callback

import androidx.lifecycle.MutableLiveData
import app.data.repository.ErrorState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import com.welmelio.guudjob.data.network.NetworkErrorMapper
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.UnknownDataException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Publishes the outcome of a call to the given holder: SuccessResource with the mapped body, or
 * ErrorState with the DataException that the server's error code stands for. A mapper that throws
 * (for example on a missing field) ends in UnknownDataException.
 */
class ResultObserver<T, R>(
    private val result: MutableLiveData<Resource>,
    private val parser: ResponseParser<T, R>,
) : Callback<T> {

    private val errorMapper = NetworkErrorMapper()

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val resource = try {
            val parsed = parser.parse(response)
            val data = parsed.data
            if (data != null) {
                SuccessResource(data)
            } else {
                ErrorState(
                    errorMapper.mapToDataException(parsed)
                        ?: UnknownDataException(Exception("unexpected response: ${response.code()}"))
                )
            }
        } catch (e: Exception) {
            ErrorState(UnknownDataException(e))
        }
        // setValue only works on the main thread, so this observer relies on its callbacks being
        // delivered there.
        result.setValue(resource)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        result.setValue(ErrorState(ConnectionException()))
    }
}
