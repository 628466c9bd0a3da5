/*
 * Packs a user deletion as a suspend block over a CoroutineScope, for coroutine builders; running
 * it calls viewModel.deleteUser with the stored url, user id and token.
 */
package app.viewmodels

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import viewmodel.ProfileViewModel

/** Deletes the user [userId] through the delete-user API at [url]. */
class DeleteUserCoroutine(
    private val viewModel: ProfileViewModel,
    private val url: String,
    private val userId: String,
    private val token: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteUser(url, userId, token)
    }
}
