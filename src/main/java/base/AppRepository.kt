package base

import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.ApiErrorModel
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import java.io.IOException

/** Base class of the `repository.*` classes, the single repository a `ViewModelFactory` holds. */
abstract class AppRepository {
    companion object {
        /**
         * Runs one API call and wraps its result. An HTTP error gives a Failure with the status
         * code and the parsed error body, an I/O error a Failure marked as a network error, and
         * any other exception a Failure without code or body. Cancellation is rethrown.
         */
        @JvmStatic
        suspend fun <T> execute(block: suspend () -> T): Resource<T> =
            try {
                Resource.Success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Resource.Failure(false, e.code(), parseErrorBody(e))
            } catch (e: IOException) {
                Resource.Failure(true, null, null)
            } catch (e: Exception) {
                Resource.Failure(false, null, null)
            }

        private fun parseErrorBody(e: HttpException): ApiErrorModel? =
            try {
                e.response()?.errorBody()?.string()?.let { Gson().fromJson(it, ApiErrorModel::class.java) }
            } catch (parseError: Exception) {
                null
            }
    }
}
